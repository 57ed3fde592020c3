/*
 * A Dagger members injector for WisReviewsFragment. It holds a CommentPresenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it to the base fragment's
 * injector.
 */
package com.torvadex.mvp.ui.fragment;

import com.torvadex.base.BaseFragment_MembersInjector;

import app.book.presenter.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisReviewsFragment_MembersInjector
    implements MembersInjector<WisReviewsFragment> {
  private final Provider<CommentPresenter> mPresenterProvider;

  public WisReviewsFragment_MembersInjector(Provider<CommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisReviewsFragment> create(
      Provider<CommentPresenter> mPresenterProvider) {
    return new WisReviewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisReviewsFragment instance) {
    // The fragment's loads use whichever presenter instance the provider returns at this call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
