/*
 * Notified by a FastScroller when a fast scroll begins and when it ends.
 */
package app.widget.seekbar.scroll;

import com.torvadex.mvp.ui.widget.scroll.FastScroller;

/**
 * 滑动监听
 */
public interface FastScrollListener {
    void onScrollStart(FastScroller fastScroller);

    void onScrollEnd(FastScroller fastScroller);

}
