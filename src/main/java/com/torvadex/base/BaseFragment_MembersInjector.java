/*
 * Sets a fragment's presenter field directly; only a presenter set before the attach step in
 * onViewCreated is attached by the base class.
 */
package com.torvadex.base;

/**
 * Dagger-style injector for the presenter field of BaseFragment.
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
