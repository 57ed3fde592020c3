/*
 * Base screen that hosts a single fragment, found by route, under a toolbar with a back arrow and
 * a title. A subclass calls hostFragment from its view setup to build the bar and to add or reuse
 * the fragment by tag. It builds its DetailPresenter through detailPresenter from the activity
 * component.
 */
package com.torvadex.mvp.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.BaseContract;

import app.book.presenter.DetailPresenter;
import app.di.component.ActivityComponent;
import app.network.api.ApiClient;

import java.util.Objects;

/**
 * A screen that hosts one routed fragment of a book under a toolbar with a back arrow and a title
 * (the chapter catalogue and the review list).
 */
public abstract class FragmentHostActivity<T extends BaseContract.BasePresenter> extends BaseActivity<T> {

    /**
     * These views are looked up only in hostFragment, so they stay null until it has run.
     */
    public ImageView wisBackImg;
    public Toolbar mWisToolbar;
    public TextView title;

    @Override
    public int wisLayoutViewId() {
        // Fills bid before the fragment is built with it.
        ARouter.getInstance().inject(this);
        return R.layout.detail_host_activity;
    }

    /**
     * Sets up the bar, then adds the fragment at path with the book's bid under tag; when the
     * screen already holds one under that tag, that one is shown.
     */
    public Fragment hostFragment(int titleRes, String path, String bid, String tag) {
        // Styling the status bar is wrapped so that a failure is only logged and the rest of the
        // setup still runs.
        try {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        wisBackImg = findViewById(R.id.iv_back);
        mWisToolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title);
        // The back arrow just finishes the activity, with no confirmation.
        wisBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titleRes);
        // Fits the toolbar to the status bar left by the immersive setup above, so the title is
        // not drawn under it.
        ImmersionBar.setTitleBar(this, mWisToolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up by tag first means that, after the activity is recreated, the fragment the
        // FragmentManager restored is reused instead of a second copy being added on top.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // navigation returns an Object; the cast assumes the path names a Fragment route.
            fragment = (Fragment) ARouter.getInstance().build(path)
                    .withString("bid", bid)
                    .navigation();
            // Adding it under tag is what lets the lookup above find it next time.
            transaction.add(R.id.framelayout, fragment, tag);
        }
        transaction.show(fragment);
        // commit is asynchronous, so the returned fragment may not be attached yet when the caller
        // first uses it.
        transaction.commit();
        return fragment;
    }

    /** The book's detail presenter, on the component's clients, for a host that loads its book. */
    static DetailPresenter detailPresenter(ActivityComponent activityComponent) {
        // Each component method is checked for null, so a missing binding fails here with a clear
        // message rather than later inside the presenter.
        ApiClient apiClient = activityComponent.apiClient();
        Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
        ApiClient otherApiClient = activityComponent.otherApiClient();
        Objects.requireNonNull(otherApiClient, "Cannot return null from a non-@Nullable component method");
        Context context = activityComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        return new DetailPresenter(apiClient, otherApiClient, context);
    }
}
