/*
 * Delays initData until the view exists, the fragment is resumed and it is not hidden, and runs it
 * once per view.
 */
package com.torvadex.base;

import androidx.fragment.app.FragmentActivity;

/**
 * A fragment that loads its data the first time it is shown, not when it is created: a pager
 * creates its neighbours before the user sees them.
 */
public abstract class LazyBaseFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> {
    private boolean dataLoaded;
    private boolean viewReady;

    @Override
    protected void loadData() {
        // Called from onViewCreated, which comes before onResume, so isResumed is still false and
        // the load normally waits for onResume.
        viewReady = true;
        loadIfShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view loads its data again.
        viewReady = false;
        dataLoaded = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfShown();
    }

    private void loadIfShown() {
        // For example, a fragment hidden by a transaction resumes with isHidden true, so nothing
        // loads until onHiddenChanged(false).
        if (viewReady && !dataLoaded && isResumed() && !isHidden()) {
            // Set before initData, so a call that re-enters from initData does not load the data
            // twice.
            dataLoaded = true;
            initData();
        }
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
