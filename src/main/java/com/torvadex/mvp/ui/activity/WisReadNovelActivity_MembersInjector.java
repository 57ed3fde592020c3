/*
 * Dagger members injector for the reader activity. injectMembers takes a ChapterPresenter from the
 * provider and hands it to the base activity's injector, which sets mPresenter. create builds the
 * injector from that provider.
 */
package com.torvadex.mvp.ui.activity;

import com.torvadex.base.BaseActivity_MembersInjector;

import app.book.presenter.ChapterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisReadNovelActivity_MembersInjector implements MembersInjector<WisReadNovelActivity> {
  private final Provider<ChapterPresenter> mPresenterProvider;

  public WisReadNovelActivity_MembersInjector(Provider<ChapterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisReadNovelActivity> create(
      Provider<ChapterPresenter> mPresenterProvider) {
    return new WisReadNovelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisReadNovelActivity instance) {
    // One get() per injection. Whether the presenter is shared depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
