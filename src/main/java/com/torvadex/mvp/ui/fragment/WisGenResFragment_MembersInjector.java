/*
 * Puts a GenresContentPresenter into a WisGenResFragment. Each injectMembers call takes one
 * presenter from the provider and passes it to the base fragment's presenter setter. create and
 * the constructor only store the provider, so nothing is fetched until injection.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.book.presenter.GenresContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisGenResFragment_MembersInjector implements MembersInjector<WisGenResFragment> {
  private final Provider<GenresContentPresenter> mPresenterProvider;

  public WisGenResFragment_MembersInjector(Provider<GenresContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisGenResFragment> create(
      Provider<GenresContentPresenter> mPresenterProvider) {
    return new WisGenResFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisGenResFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
