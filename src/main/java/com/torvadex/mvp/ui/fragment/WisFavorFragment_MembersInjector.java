/*
 * Puts a BookShelfPresenter into a WisFavorFragment. Each injectMembers call takes one presenter
 * from the provider and passes it to the base fragment's presenter setter. create and the
 * constructor only store the provider, so nothing is fetched until injection.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.book.presenter.BookShelfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisFavorFragment_MembersInjector implements MembersInjector<WisFavorFragment> {
  private final Provider<BookShelfPresenter> mPresenterProvider;

  public WisFavorFragment_MembersInjector(Provider<BookShelfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisFavorFragment> create(
      Provider<BookShelfPresenter> mPresenterProvider) {
    return new WisFavorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisFavorFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
