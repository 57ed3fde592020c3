/*
 * Turns a click into a route navigation described by the fragment's JSON config. Each entry of the
 * "params" object is copied into a string map, and the map is passed to the navigator with the
 * route taken from "name".
 */
package app.ui.listener;

import android.view.View;

import com.torvadex.mvp.ui.fragment.WisGenResFragment;

import app.util.RouteNavigator;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 按配置的参数跳转
public final class GenResParamsClick implements View.OnClickListener {
    public final WisGenResFragment fragment;

    public GenResParamsClick(WisGenResFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            HashMap<String, String> params = new HashMap<>();
            JSONObject param = fragment.jsonObject.getJSONObject("params");
            for (Iterator<String> iterator = param.keys(); iterator.hasNext();) {
                String key = iterator.next();
                // Each value is read with getString, so the navigator gets only string values.
                params.put(key, param.getString(key));
            }
            RouteNavigator.navigate(fragment.jsonObject.getString("name"), params);
        } catch (JSONException e) {
            // A missing "params" or "name" key ends up here: no navigation happens and a short
            // toast is shown instead.
            ToastUtil.showShortMessage("somethings error");
            e.printStackTrace();
        }
    }
}
