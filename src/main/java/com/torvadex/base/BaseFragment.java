/*
 * Base for fragments. The subclass builds the view, ButterKnife binds it, and once the view exists
 * the presenter is injected and attached. The subclass's bundle, view and data steps then run, and
 * loadData is the hook a subclass overrides to delay the data step. onDestroyView detaches the
 * presenter and unbinds, and a recreated view repeats the whole setup.
 */
package com.torvadex.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvadex.application.BaseApplication;

import app.di.component.ActivityComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

/**
 * A tab or page: its view comes from getContentView, then the subclass takes its presenter from
 * the application's component, and the steps run in order once the view exists.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment
        implements BaseContract.BaseView {
    @Inject
    public T mPresenter;
    public Context mContext;
    public View mView;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept after the fragment detaches; this class never clears it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater and container are not used; getContentView builds the whole view.
        mView = getContentView();
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws IllegalStateException if the fragment is not attached; the
        // subclass is expected to set mPresenter here.
        setupActivityComponent(((BaseApplication) requireActivity().getApplication()).component);
        // Attached once per view, so after onDestroyView detaches it, a new view attaches it
        // again.
        if (mPresenter != null) mPresenter.attachView(this);
        initBundleData();
        initView();
        loadData();
    }

    /** Loads the data once the view is set up; a lazy fragment waits until it is first shown. */
    protected void loadData() {
        initData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    /** The activity this fragment is attached to, or null while it is not attached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public abstract View getContentView();

    public abstract void initBundleData();

    public abstract void initView();

    public abstract void initData();

    public abstract void setupActivityComponent(ActivityComponent activityComponent);
}
