/*
 * Opens the reader for the bound content, passing its bid and its catename as bookname.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import java.util.HashMap;

/**
 * 立即阅读的点击事件
 */
public final class ReadNowListener implements View.OnClickListener {
    public final WisReaderThoughtsBean.DataBean.ContentBean content;

    public ReadNowListener(WisReaderThoughtsBean.DataBean.ContentBean content) {
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        WisReaderThoughtsBean.DataBean.ContentBean content = this.content;
        // The event is logged on every tap, with no throttle, before navigation starts.
        StatsReporter.reportEvent("Library_read now");
        HashMap<String, String> values = new HashMap<>();
        // content is dereferenced without a check, so a null content throws here after the event
        // has already been logged.
        values.put("bid", content.getBid());
        values.put("bookname", content.getCatename());
        RouteNavigator.navigate("/reader/activity", values);
    }
}
