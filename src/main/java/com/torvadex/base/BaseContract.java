/*
 * BaseView is an empty marker; a presenter is typed to the view it attaches to and is detached
 * when that view goes away.
 */
package com.torvadex.base;

/**
 * The MVP contract every screen follows: a view, and a presenter that the screen attaches to it.
 */
public interface BaseContract {

    interface BaseView {
    }

    interface BasePresenter<T extends BaseView> {
        void attachView(T view);

        void detachView();
    }
}
