/*
 * Opens the web page for the tag at the stored position and logs two events, one named with the
 * tag id and one shared by all tags.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.TagAdapter;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import java.util.HashMap;

public class TagItemClickListener implements View.OnClickListener {

    public final TagAdapter tagAdapter;
    public final int position;

    public TagItemClickListener(TagAdapter tagAdapter, int position) {
        this.tagAdapter = tagAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> values = new HashMap<>();
        // position is fixed at construction, so it must still index tagAdapter.tags when clicked
        // or get throws.
        values.put("url", "book/tags?id=" + tagAdapter.tags.get(position).getId());
        RouteNavigator.navigate("/web/activity", values);
        StatsReporter.reportEvent("tag_" + tagAdapter.tags.get(position).getId());
        StatsReporter.reportEvent("tag_all");

    }
}
