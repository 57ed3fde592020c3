/*
 * Dagger members injector that fills a WisCollectFragment's presenter from a Provider and leaves
 * the field write to BaseFragment_MembersInjector.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.book.presenter.SignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisCollectFragment_MembersInjector implements MembersInjector<WisCollectFragment> {
  private final Provider<SignPresenter> mPresenterProvider;

  public WisCollectFragment_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisCollectFragment> create(
      Provider<SignPresenter> mPresenterProvider) {
    return new WisCollectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisCollectFragment instance) {
    // get() is called on each injection, so the provider's scope decides whether fragments share
    // one presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
