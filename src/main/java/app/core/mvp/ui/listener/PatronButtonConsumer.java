/*
 * A click-stream Consumer that turns a patron button's JSON into a route call. The name becomes
 * the route path and each params entry becomes a string extra.
 */
package app.core.mvp.ui.listener;

import org.json.JSONObject;

import app.util.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The patron button whose author_button names a route, {"name":"/route","params":{...}}: opens it
 * with the params as string extras.
 */
public final class PatronButtonConsumer implements Consumer<Object> {
    public final JSONObject button;

    public PatronButtonConsumer(JSONObject button) {
        this.button = button;
    }

    @Override
    public void accept(Object o) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        // optJSONObject returns null when params is absent or is not an object; the route then
        // opens with an empty map instead of failing.
        JSONObject values = button.optJSONObject("params");
        if (values != null) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, values.getString(key));
            }
        }
        // getString throws JSONException when name is missing, so the click fails before
        // navigation.
        RouteNavigator.navigate(button.getString("name"), params);
    }
}
