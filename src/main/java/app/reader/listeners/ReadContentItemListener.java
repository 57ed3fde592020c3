/*
 * Keeps the reader so that calls from the drawer's adapter can reach that one activity.
 */
package app.reader.listeners;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.adapter.ReadContentAdapter;

/**
 * The reader's chapter drawer hands a tapped row to the reader it belongs to.
 */
public final class ReadContentItemListener implements ReadContentAdapter.OnContentActionListener {
    public final WisReadNovelActivity activity;

    public ReadContentItemListener(WisReadNovelActivity activity) {
        this.activity = activity;
    }
}
