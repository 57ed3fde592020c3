/*
 * Helpers for detail-screen tests: they log a fresh guest in through the app's own API client and
 * copy the session into the application's static fields, then find started intents, laid-out
 * recycler rows and the texts inside them.
 */
package com.torvadex.detail;

import static com.torvadex.TestSupport.takeStarted;
import static com.torvadex.TestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisUserBean;

import org.robolectric.RuntimeEnvironment;

import server.State;

/** Logging in through the app's API client, the screens it starts, and the rows and texts it shows. */
final class DetailTestSupport {
    private DetailTestSupport() {
    }

    /** Logs in as a new guest the way the app does (autoregister.do, whose cookie the API client keeps). */
    static State.User logIn() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // blockingGet runs autoregister on the calling thread, so the user code and id exist
        // before the static fields below are set.
        WisUserBean bean = app.component.getApi().signService.autoRegister("robolectric", "").blockingGet();
        BaseApplication.userCode = bean.getWis_usercode();
        BaseApplication.userId = bean.getUid();
        // Runs after userCode and userId are set, so the common parameters pick up this guest.
        BaseApplication.refreshCommonParams();
        // The server-side record for the same user code lets callers check what the server holds
        // for this guest.
        return State.get().user(bean.getWis_usercode());
    }

    /** The next started activity with this action, or null. */
    static Intent nextStartedAction(String action) {
        return takeStarted(i -> action.equals(i.getAction()));
    }

    /** The row view at an adapter position, once laid out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // The lookup below relies on this wait; without it the holder could still be null and the
        // call would throw.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in the row at an adapter position, or null while that row isn't laid out. */
    static String textAt(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, id);
    }

    static String text(View root, int id) {
        // Throws if the id is missing under root or does not name a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
