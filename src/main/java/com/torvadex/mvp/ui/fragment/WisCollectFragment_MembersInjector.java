package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.core.mvp.presenter.WisCollectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: it sets the presenter on a fragment from the provider.
 */
public final class WisCollectFragment_MembersInjector implements MembersInjector<WisCollectFragment> {
  private final Provider<WisCollectPresenter> mPresenterProvider;

  public WisCollectFragment_MembersInjector(Provider<WisCollectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisCollectFragment> create(
      Provider<WisCollectPresenter> mPresenterProvider) {
    return new WisCollectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisCollectFragment instance) {
    // Each injection calls get() on the provider, which may give a new presenter each time.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
