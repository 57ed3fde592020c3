/*
 * Sets a fragment's mPresenter to a ReviewPresenter through the base fragment's injector, taking a
 * new value from mPresenterProvider.get() on each injectMembers call.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.book.presenter.ReviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisInfoFragment_MembersInjector implements MembersInjector<WisInfoFragment> {
  private final Provider<ReviewPresenter> mPresenterProvider;

  public WisInfoFragment_MembersInjector(Provider<ReviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisInfoFragment> create(
      Provider<ReviewPresenter> mPresenterProvider) {
    return new WisInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
