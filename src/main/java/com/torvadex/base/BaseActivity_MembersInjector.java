/*
 * Sets a screen's presenter field directly, replacing any presenter already there; it is attached
 * only if set before the attach step in onCreate.
 */
package com.torvadex.base;

/**
 * Dagger-style injector for the presenter field of BaseActivity.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
