/*
 * Toggles a genre tag and passes the ids of all selected tags to the adapter's listener as one
 * comma-separated string.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisGenresHeadBean;
import com.torvadex.mvp.ui.adapter.GenresTagAdapter;

public class GenresTagClickListener implements View.OnClickListener {
    public final GenresTagAdapter adapter;
    public final int position;
    public final WisGenresHeadBean.Tag tag;

    public GenresTagClickListener(GenresTagAdapter adapter, int position, WisGenresHeadBean.Tag tag) {
        this.adapter = adapter;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The tag at position 0 never toggles.
        if (position == 0)
            return;
        // The toggle and the redraw happen even when no listener is set.
        tag.setSelect(!tag.isSelect());
        adapter.notifyDataSetChanged();

        StringBuffer sb = new StringBuffer();
        if (adapter.listener != null) {
            for (WisGenresHeadBean.Tag temp : adapter.tags) {
                if (temp.isSelect()) {
                    sb.append(temp.getId() + ",");
                }

            }
            // When no tag is selected, the listener is not called.
            if (sb.toString().length() == 0) {
                return;
            }
            // Drops the trailing comma: ids 3 and 7 build "3,7," and send "3,7".
            String value = sb.substring(0, sb.toString().length() - 1);
            adapter.listener.tagClickListener(value);
        }
    }
}
