// Stand-in for SmartRefreshLayout 1.x (not served here): the 1.x class and listener types on the served 2.x kernel.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The 2.x kernel under its 1.x name. Everything but the 1.x refresh listener is the kernel's own
 * (setEnableRefresh, setEnableLoadMore, finishRefresh, autoRefresh, setHeaderMaxDragRate, ...).
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    // As in 1.x, a layout without a header of its own gets a default one when attached; the
    // kernel only refreshes (also on autoRefresh) through a header.
    static {
        // The default header here is one line of fixed text. SmartRefreshLayout 1.x instead falls
        // back to its animated BezierRadarHeader when no creator is set.
        setDefaultRefreshHeaderCreator((context, layout) -> new DefaultHeader(context));
    }

    /** The default header: a line of text over the list while it is pulled or refreshing. */
    static class DefaultHeader extends SimpleComponent implements RefreshHeader {
        DefaultHeader(Context context) {
            super(context, null, 0);
            TextView text = new TextView(context);
            text.setText("Refreshing…");
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the kernel's refresh callback on to a 1.x listener, with this layout as its argument. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }
}
