/*
 * Rx Consumer that ignores the emitted value and closes the reading-settings popup. It then
 * reports a stats event and routes to the command named by the JSON's name field, with its params
 * object flattened into a string map.
 */
package app.reader.menu;

import com.torvadex.mvp.ui.window.ReadSettingMorePopWin;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class MenuCommandConsumer implements Consumer{
    public final ReadSettingMorePopWin popup;
    public final JSONObject command;

    @Override
    public final void accept(Object p1) {
        try {
            popup.dismiss();// 解析json
            JSONObject jsonObject=command;
            JSONObject params=null;
            String com_name="";
            HashMap<String,String> pa=new HashMap<>(); // 解析params json数据
            // A missing or malformed params object is only logged, and navigation still runs with
            // whatever entries were copied, possibly none.
            try {
                StatsReporter.reportEvent("reading_menu_fund_btn");
                params = jsonObject.getJSONObject("params");
                Iterator<String> keys = params.keys(); // 遍历key 元素
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Android's getString coerces numbers and booleans to their text, so every
                    // value fits the String map.
                    String value = params.getString(key);
                    pa.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing name throws and is caught below, so no navigation happens even though the
            // popup is already dismissed.
            com_name=jsonObject.getString("name");
            RouteNavigator.navigate(com_name, pa); // 自定义解析的数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public MenuCommandConsumer(ReadSettingMorePopWin popup, JSONObject command) {
    this.popup = popup;
    this.command = command;
        }
    }
