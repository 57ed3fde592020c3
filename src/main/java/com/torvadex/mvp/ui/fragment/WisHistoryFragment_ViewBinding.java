/*
 * Binds three views of the history layout by id to the fragment's fields. unbind nulls them again
 * and can succeed only once.
 */
package com.torvadex.mvp.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvadex.R;

public class WisHistoryFragment_ViewBinding implements Unbinder {
    private WisHistoryFragment target;

    @UiThread
    public WisHistoryFragment_ViewBinding(WisHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // missing or the view has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.no_readhistory = Utils.findRequiredViewAsType(source, R.id.no_readhistory, "field 'no_readhistory'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WisHistoryFragment target = this.target;
        // target is nulled before the fields, so any second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.no_readhistory = null;
    }
}
