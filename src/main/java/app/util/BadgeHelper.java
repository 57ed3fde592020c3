/*
 * Makes a MsgView badge visible and writes the unread count into it, showing "99+" for any count
 * above 99.
 */
package app.util;

import android.view.View;

import com.torvadex.mvp.ui.view.MsgView;

public class BadgeHelper {
    public static void setBadgeCount(MsgView messageView, int unReadCount) {
        messageView.setVisibility(View.VISIBLE);

        if (unReadCount > 99) {

            messageView.setText("99+");
        } else {
            messageView.setText(unReadCount + "");
        }

    }
}
