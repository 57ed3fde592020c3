/*
 * Puts a ChapterListPresenter into a WisContentFragment. Each injectMembers call takes one
 * presenter from the provider and hands it to the lazy base fragment's presenter setter. create
 * and the constructor only store the provider, so nothing is fetched until injection.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.LazyBaseFragment_MembersInjector;

import app.book.presenter.ChapterListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisContentFragment_MembersInjector implements MembersInjector<WisContentFragment> {
  private final Provider<ChapterListPresenter> mPresenterProvider;

  public WisContentFragment_MembersInjector(Provider<ChapterListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisContentFragment> create(
      Provider<ChapterListPresenter> mPresenterProvider) {
    return new WisContentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisContentFragment instance) {
    LazyBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
