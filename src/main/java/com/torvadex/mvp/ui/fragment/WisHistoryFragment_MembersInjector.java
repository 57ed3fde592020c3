/*
 * Sets a fragment's mPresenter through the base fragment's injector, taking a new value from
 * mPresenterProvider.get() on each injectMembers call.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.book.presenter.ReadHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisHistoryFragment_MembersInjector implements MembersInjector<WisHistoryFragment> {
  private final Provider<ReadHistoryPresenter> mPresenterProvider;

  public WisHistoryFragment_MembersInjector(Provider<ReadHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that only wraps the given provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<WisHistoryFragment> create(
      Provider<ReadHistoryPresenter> mPresenterProvider) {
    return new WisHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisHistoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
