/*
 * Sets a lazy fragment's presenter field directly, replacing any existing one, just as the
 * BaseFragment injector does.
 */
package com.torvadex.base;

/**
 * Dagger-style injector for the presenter field of LazyBaseFragment.
 */
public final class LazyBaseFragment_MembersInjector {
  private LazyBaseFragment_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(LazyBaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
