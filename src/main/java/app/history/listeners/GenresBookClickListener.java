/*
 * Opens the book detail route, passing the genre item's bid as its only parameter.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.ui.adapter.GenresAdapter;

import app.util.RouteNavigator;

import java.util.HashMap;

public class GenresBookClickListener implements View.OnClickListener {
    public final GenresAdapter adapter;
    public final WisGenresContentBean.DataBean genre;

    public GenresBookClickListener(GenresAdapter adapter, WisGenresContentBean.DataBean genre) {
        this.adapter = adapter;
        this.genre = genre;
    }

    @Override
    public void onClick(View v) {
        long dd = System.currentTimeMillis();
        // Taps within 300 ms of the last accepted one are dropped. lastClickTime lives on the
        // adapter, so every item it binds shares one window: a tap at 1000 ms followed by one at
        // 1250 ms opens the page once.
        if (dd - adapter.lastClickTime <= 300) return;
        adapter.lastClickTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", genre.getBid());
        RouteNavigator.navigate("/bookdetail/activity", map);
    }
}
