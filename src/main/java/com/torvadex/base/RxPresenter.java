/*
 * Keeps the attached view in mView and gathers the subscriptions that subclasses start into one
 * CompositeDisposable, so detachView both drops the view and cancels whatever requests are still
 * running.
 */
package com.torvadex.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter that holds its view while attached and disposes of its requests when detached.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    public T mView;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // clear rather than dispose: the same composite still accepts disposables added after a
        // later attachView.
        disposables.clear();
    }
}
