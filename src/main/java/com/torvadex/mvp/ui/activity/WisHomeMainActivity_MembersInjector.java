/*
 * Dagger members injector for the home main activity. Each injectMembers call takes a
 * WisHomeMainPresenter from the provider and passes it to the base activity's injector, which
 * stores it as mPresenter. create is a static factory equivalent to the constructor.
 */
package com.torvadex.mvp.ui.activity;

import com.torvadex.base.BaseActivity_MembersInjector;

import app.book.presenter.WisHomeMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisHomeMainActivity_MembersInjector implements MembersInjector<WisHomeMainActivity> {
  private final Provider<WisHomeMainPresenter> mPresenterProvider;

  public WisHomeMainActivity_MembersInjector(Provider<WisHomeMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WisHomeMainActivity> create(
      Provider<WisHomeMainPresenter> mPresenterProvider) {
    return new WisHomeMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WisHomeMainActivity instance) {
    // get() is called once per injection. Whether instances are shared depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
