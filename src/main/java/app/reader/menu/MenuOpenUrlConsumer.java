/*
 * Rx Consumer that ignores the emitted value, reports a stats event and closes the popup. It then
 * opens the url at params.url of the command JSON from the current activity.
 */
package app.reader.menu;

import com.torvadex.mvp.ui.window.ReadSettingMorePopWin;

import app.navigation.ActivityStack;
import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class MenuOpenUrlConsumer implements Consumer{
    public final ReadSettingMorePopWin popup;
    public final JSONObject command;

    @Override
    public final void accept(Object p1) {
        try {
            StatsReporter.reportEvent("reading_menu_fund_btn");
            popup.dismiss();
            JSONObject jsonObject=command;
            // A missing params or url throws, and the catch only logs it, so nothing opens but the
            // popup stays dismissed.
            JSONObject params = jsonObject.getJSONObject("params");
            String  url = params.getString("url");
            // The current activity is held weakly, so the navigator does not keep it alive.
            RouteNavigator.openUrl(new WeakReference<>(ActivityStack.getInstance().getCurrentActivity()),url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public MenuOpenUrlConsumer(ReadSettingMorePopWin popup, JSONObject command) {
    this.popup = popup;
    this.command = command;
        }
    }
