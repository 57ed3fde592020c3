/*
 * Opens the reader screen for one chapter when its row is tapped, unless ClickThrottle reports the
 * tap as too soon after the previous one. The chapter's bid and chapter id go into a Bundle,
 * together with the adapter's titleText as bookname when it is set, and that Bundle is attached to
 * an ARouter Postcard for the reader route.
 */
package app.history.listeners;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.ui.adapter.ContentAdapter;

import app.util.ClickThrottle;

import java.util.HashMap;

public class ChapterClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final WisChaptersBean.ListBean chapter;

    public ChapterClickListener(ContentAdapter adapter, WisChaptersBean.ListBean chapter) {
        this.adapter = adapter;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            HashMap<String, String> values = new HashMap<>();
            values.put("bid", chapter.getBid());
            values.put("cid", chapter.getChapterid());
            Bundle bundle = new Bundle();
            bundle.putString("bid", chapter.getBid());
            bundle.putString("cid", chapter.getChapterid());
            bundle.putString("isOpen", chapter.getChapterid());
            chapter.getChapterid();
            // When titleText is null the bookname key is left out entirely, so the reader receives
            // no such key.
            if (adapter.titleText != null) {
                bundle.putString("bookname", adapter.titleText);
            }

            Postcard postcard = ARouter.getInstance()
                    .build("/reader/activity");
            postcard.with(bundle);
            postcard.navigation();
        }
    }
}
