/*
 * Injects the presenter into WisGPayActivityNew. injectMembers asks the provider for an
 * ApiPresenter on each call and stores it through BaseActivity_MembersInjector. create builds the
 * injector exactly as the constructor does.
 */
package com.torvadex.mvp.ui.activity;

import com.torvadex.base.BaseActivity_MembersInjector;

import app.book.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisGPayActivityNew_MembersInjector implements MembersInjector<WisGPayActivityNew> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public WisGPayActivityNew_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisGPayActivityNew> create(Provider<ApiPresenter> mPresenterProvider) {
    return new WisGPayActivityNew_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisGPayActivityNew instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
