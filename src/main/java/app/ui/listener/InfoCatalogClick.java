/*
 * Records a catalog stats event, then opens the catalog activity for the info fragment's current
 * book. The book's bid is the only route parameter.
 */
package app.ui.listener;

import android.view.View;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import java.util.HashMap;

// 目录页跳转
public final class InfoCatalogClick implements View.OnClickListener {
    public final WisInfoFragment fragment;

    public InfoCatalogClick(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 上报事件
        StatsReporter.reportEvent("Fengmianye-mulu");

        HashMap<String, String> params = new HashMap<>();
        params.put("bid", fragment.bid);
        RouteNavigator.navigate("/activity/muluactivity", params);
    }
}
