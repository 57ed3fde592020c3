/*
 * Records a stats event, then sends the user to the system notification settings through
 * NoticeChecker.
 */
package app.ui.listener;

import android.view.View;

import app.readstat.StatsReporter;
import app.util.NoticeChecker;

// 消息推送点击
public final class LibraryPushClick implements View.OnClickListener {
    public static final LibraryPushClick INSTANCE = new LibraryPushClick();

    @Override
    public final void onClick(View v) {
        // 上报事件
        StatsReporter.reportEvent("library_push_enable_btn");
        // 打开通知
        NoticeChecker.openNotificationSettings();
    }
}
