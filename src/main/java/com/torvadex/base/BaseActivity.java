/*
 * Base for every screen. onCreate pushes the screen onto the activity stack, sets and binds its
 * layout, and lets the subclass inject its presenter. It then attaches the presenter and calls the
 * subclass's bundle, view and data steps in that order. onDestroy detaches the presenter, unbinds
 * the views and takes the screen off the stack.
 */
package com.torvadex.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvadex.application.BaseApplication;

import app.di.component.ActivityComponent;
import app.navigation.ActivityStack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

/**
 * A screen: sets its layout, binds its views, lets the subclass take its presenter from the
 * application's component, attaches the presenter, then runs the subclass's steps in order.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity
        implements BaseContract.BaseView {
    @Inject
    public T mPresenter;
    public Context mContext;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // the screens in the order they opened; the top one is the current screen
        ActivityStack.getInstance();
        // Removed again in onDestroy, so the stack holds only screens that have not been
        // destroyed.
        ActivityStack.activities.push(this);
        initWindow();
        setContentView(wisLayoutViewId());
        // Must follow setContentView, since binding looks up views in the layout that was just
        // set.
        unbinder = ButterKnife.bind(this);
        // The subclass is expected to fill mPresenter here; a presenter set after the attach below
        // is never attached by this class.
        setWisActivityComponent(((BaseApplication) getApplication()).component);
        // Unchecked because T is bound to the raw BasePresenter type and this screen is passed in
        // as its view.
        if (mPresenter != null) mPresenter.attachView(this);
        initWisBundle();
        initWisView();
        initWisData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the views are unbound and the screen leaves the stack;
        // super runs last.
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    /** Runs before the layout is set. */
    public void initWindow() {
    }

    public abstract int wisLayoutViewId();

    public abstract void initWisBundle();

    public abstract void initWisView();

    public abstract void initWisData();

    public abstract void setWisActivityComponent(ActivityComponent activityComponent);
}
