/*
 * Fills WisGPayActivity's presenter. Each injectMembers call takes an ApiPresenter from the held
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter. The static create
 * method wraps the same constructor.
 */
package com.torvadex.mvp.ui.activity;

import com.torvadex.base.BaseActivity_MembersInjector;

import app.book.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisGPayActivity_MembersInjector implements MembersInjector<WisGPayActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public WisGPayActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisGPayActivity> create(Provider<ApiPresenter> mPresenterProvider) {
    return new WisGPayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisGPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
