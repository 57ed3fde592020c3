/*
 * A click-stream Consumer for a patron button that opens a link outside the app, using the button
 * JSON stored at construction.
 */
package app.core.mvp.ui.listener;

import android.app.Activity;

import org.json.JSONObject;

import app.util.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * The patron button whose author_button is {"name":"openOtherBrowser","params":{"url":...}}: opens
 * the url in the phone's browser.
 */
public final class PatronBrowserConsumer implements Consumer<Object> {
    public final Activity activity;
    public final JSONObject button;

    public PatronBrowserConsumer(Activity activity, JSONObject button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void accept(Object o) throws Exception {
        // params.url is read on each click. getJSONObject and getString throw JSONException if
        // either is missing, and accept lets that exception propagate.
        RouteNavigator.openOtherBrowser(new WeakReference<>(activity), button.getJSONObject("params").getString("url"));
    }
}
