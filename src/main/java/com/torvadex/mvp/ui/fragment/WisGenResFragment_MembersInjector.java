package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.novel.mvp.presenter.GenResPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives the genre-result fragment its presenter through the base-fragment injector.
 */
public final class WisGenResFragment_MembersInjector implements MembersInjector<WisGenResFragment> {
  private final Provider<GenResPresenter> mPresenterProvider;

  public WisGenResFragment_MembersInjector(Provider<GenResPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisGenResFragment> create(
      Provider<GenResPresenter> mPresenterProvider) {
    return new WisGenResFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisGenResFragment instance) {
    // The provider is asked on each injection, so a repeated call may set a new presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
