/*
 * Opens a web page through the web activity route. It is the rating page for the current book, or
 * the login page with a toast when no user is signed in.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.util.RouteNavigator;
import app.util.ToastUtil;

import java.util.HashMap;

// 评分跳转，未登录时跳转登录
public final class InfoRateClick implements View.OnClickListener {
    public final WisInfoFragment fragment;

    public InfoRateClick(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();

        // TextUtils.isEmpty treats both null and "" as signed out.
        if (TextUtils.isEmpty(BaseApplication.userCode)) {
            ToastUtil.showShortMessage(fragment.getText(R.string.log_in_tip));
            params.put("url", "login");
        } else {
            // For bid 42, the url becomes "book/rate?bid=42".
            params.put("url", "book/rate?bid="+fragment.bid);
        }
        RouteNavigator.navigate("/web/activity", params);
    }
}
