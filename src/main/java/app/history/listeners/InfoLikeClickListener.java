/*
 * Opens the book detail route for the recommended book at the holder's current position.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.InfoLikeAdapter;

import app.util.RouteNavigator;

import java.util.HashMap;

public class InfoLikeClickListener implements View.OnClickListener {
    public final InfoLikeAdapter adapter;
    public final InfoLikeAdapter.InfoLikeViewHolder holder;

    public InfoLikeClickListener(InfoLikeAdapter adapter, InfoLikeAdapter.InfoLikeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        long dd = System.currentTimeMillis();
        // The adapter's stableId field holds the time of the last accepted click, so taps within
        // 300 ms of it, on any item of this adapter, are ignored.
        if (dd - adapter.stableId <= 300) return;
        adapter.stableId = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", adapter.recommendList.get(holder.getAdapterPosition()).getBid());
        RouteNavigator.navigate("/bookdetail/activity", map);
    }
}
