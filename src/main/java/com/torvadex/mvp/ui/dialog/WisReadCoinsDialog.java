/*
 * Bottom dialog that shows the balance and one of two three-column grids, VIP plans or coin
 * packages, plus a row for the coin task. onCreate builds the adapters over goldInfos and
 * vipInfos, which the network callbacks fill. Every show resizes the window, resets canClick,
 * applies the current tab and calls loadData. loadData fires three or four independent requests,
 * and their callbacks update the dialog in whatever order they return. showVip is not reset in
 * show, so the chosen tab carries over between shows of the same dialog. handleAction follows a
 * task's route and closes the dialog.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.TaskBean;
import com.torvadex.mvp.model.beans.WisGoldInfo;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;
import com.torvadex.mvp.model.beans.WisVipInfo;
import com.torvadex.mvp.ui.adapter.WisGoldAdapter;
import com.torvadex.mvp.ui.adapter.WisVipAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.dialog.listeners.GoldInfoCallback;
import app.dialog.listeners.ReadCoinsBuyListener;
import app.dialog.listeners.ReadCoinsGoldListener;
import app.dialog.listeners.ReadCoinsShopListener;
import app.dialog.listeners.ReadCoinsTaskListener;
import app.dialog.listeners.TaskCallback;
import app.dialog.listeners.UserCoinsCallback;
import app.dialog.listeners.VipAdapterListener;
import app.dialog.listeners.VipInfoCallback;
import app.net.callback.HttpRequests;
import app.util.RouteNavigator;

/**
 * The coin wallet: the balance, VIP time for coins, the coin packages to buy and the coin task.
 * Every show asks the server again, so the balance and lists are current.
 */
public class WisReadCoinsDialog extends Dialog {
    /**
     * Only the balance request carries parameters, namely the book id; the other three lists are
     * requested with empty forms.
     */
    public static final String USER_COINS_URL = "http://android.bookhost.example/adajax/getgoldcoinunlock";
    public static final String GOLD_LIST_URL = "http://android.bookhost.example/Sdkajax/goldlist";
    public static final String VIP_LIST_URL = "http://android.bookhost.example/viplist";
    public static final String TASK_LIST_URL = "http://android.reader.example/task/taskList";

    public interface OnFinishListener {
        void onfinish(String time);
    }

    public final Context context;
    public final String bid;
    /**
     * Decides whether loadData also requests the task list.
     */
    public final boolean task;
    public OnFinishListener onFinishListener;

    public WisUserCoinsBean userCoinsBean;
    public WisGoldInfo goldInfo;
    /**
     * The gold adapter is built over this same list instance, so the grid shows whatever this list
     * holds.
     */
    public final List<WisGoldInfo.GoldInfo> goldInfos = new ArrayList<>();
    public WisVipInfo vipInfo;
    /**
     * Likewise shared with the VIP adapter.
     */
    public final List<WisVipInfo.VipInfo> vipInfos = new ArrayList<>();
    public TaskBean.TaskInfo taskInfo;
    public WisGoldAdapter goldAdapter;
    public WisVipAdapter vipAdapter;
    /** true while no redeem request is on its way. */
    public boolean canClick = true;
    /** true shows the VIP plans, false the coin packages. */
    public boolean showVip = true;

    public TextView tv_uergold;
    public TextView tv_chapter_coins;
    public TextView tv_title;
    public TextView tv_switch;
    public RecyclerView rv_vip;
    public RecyclerView rv_gold;
    public View ll_bottom;
    public TextView tv_taskname;
    public TextView tv_reward;
    public TextView tv_task_content;
    public TextView tv_task_type;

    /** From the web pages: task says whether the coin task is shown. */
    public WisReadCoinsDialog(@NonNull Context context, boolean task) {
        // Without a book the balance request is sent with an empty bid.
        this(context, "", task);
    }

    /** From the reader: the balance comes with the unlock price of this book. */
    public WisReadCoinsDialog(@NonNull Context context, String bid) {
        // From the reader the coin task is always requested.
        this(context, bid, true);
    }

    private WisReadCoinsDialog(Context context, String bid, boolean task) {
        super(context, R.style.dialog1);
        this.context = context;
        // A null bid becomes an empty string, so the balance request never puts null into its
        // parameters.
        this.bid = bid == null ? "" : bid;
        this.task = task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_read_coins, null);
        setContentView(view);
        tv_uergold = view.findViewById(R.id.tv_uergold);
        tv_chapter_coins = view.findViewById(R.id.tv_chapter_coins);
        tv_title = view.findViewById(R.id.tv_title);
        tv_switch = view.findViewById(R.id.tv_switch);
        rv_vip = view.findViewById(R.id.rv_vip);
        rv_gold = view.findViewById(R.id.rv_gold);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        tv_taskname = view.findViewById(R.id.tv_taskname);
        tv_reward = view.findViewById(R.id.tv_reward);
        tv_task_content = view.findViewById(R.id.tv_task_content);
        tv_task_type = view.findViewById(R.id.tv_task_type);

        // Each adapter's listener is set after construction and receives this dialog.
        vipAdapter = new WisVipAdapter(context, vipInfos);
        vipAdapter.listener = new VipAdapterListener(this);
        rv_vip.setLayoutManager(new GridLayoutManager(context, 3));
        rv_vip.setAdapter(vipAdapter);
        goldAdapter = new WisGoldAdapter(context, goldInfos);
        goldAdapter.listener = new ReadCoinsGoldListener(this);
        rv_gold.setLayoutManager(new GridLayoutManager(context, 3));
        rv_gold.setAdapter(goldAdapter);

        // The switch text, the task button and the "more coins" entry each go to a listener class
        // given this dialog.
        tv_switch.setOnClickListener(new ReadCoinsBuyListener(this));
        tv_task_type.setOnClickListener(new ReadCoinsTaskListener(this));
        view.findViewById(R.id.tv_more_coins).setOnClickListener(new ReadCoinsShopListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The bottom task row starts hidden; nothing in this class shows it.
        ll_bottom.setVisibility(View.GONE);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        // Width and height are applied after super.show() on every show: full width, height
        // wrapping the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Reset on each show, so a redeem that was still pending when the dialog was last
        // dismissed does not block clicks now.
        canClick = true;
        // The tab is applied before the data arrives, so the correct grid is visible while the
        // lists load.
        refreshTab();
        loadData();
    }

    /** Asks for the balance, the VIP plans, the coin packages and, when wanted, the coin task. */
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bid);
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(USER_COINS_URL, WisUserCoinsBean.class, params), new UserCoinsCallback(this));
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(VIP_LIST_URL, WisVipInfo.class, new HashMap()), new VipInfoCallback(this));
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(GOLD_LIST_URL, WisGoldInfo.class, new HashMap()), new GoldInfoCallback(this));
        if (task) {
            HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(TASK_LIST_URL, TaskBean.class, new HashMap()), new TaskCallback(this));
        }
    }

    /** Shows the VIP plans or the coin packages, as showVip says. */
    public void refreshTab() {
        // refreshTab can be reached before onCreate has found the views, for example through
        // switchMode. It does nothing then, and the next show applies the tab.
        if (rv_vip == null) {
            return;
        }
        rv_vip.setVisibility(showVip ? View.VISIBLE : View.GONE);
        rv_gold.setVisibility(showVip ? View.GONE : View.VISIBLE);
        // The title names the visible grid and the switch names the other one. With showVip true,
        // the title reads redeem VIP and the switch offers buy coins; after switchMode the two
        // swap.
        tv_title.setText(showVip ? R.string.coins_redeem_vip : R.string.coins_buy_coins);
        tv_switch.setText(showVip ? R.string.coins_buy_coins : R.string.coins_redeem_vip);
    }

    /** Switches between the VIP plans and the coin packages. */
    public void switchMode() {
        showVip = !showVip;
        refreshTab();
    }

    /**
     * Carries out a task's action: params is a route, {name, params{...}}, as the web pages give
     * them.
     */
    public static void handleAction(WisReadCoinsDialog dialog, String params) throws Exception {
        JSONObject action = new JSONObject(params);
        HashMap<String, String> query = new HashMap<>();
        // A missing "params" object simply leaves the query empty. A missing "name" makes
        // getString throw JSONException before navigating, so the dialog stays open.
        JSONObject values = action.optJSONObject("params");
        if (values != null) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is read with getString, so numbers and booleans arrive as their text.
                // For example, {"name":"/web/activity","params":{"url":"user/help"}} navigates to
                // /web/activity with url=user/help.
                query.put(key, values.getString(key));
            }
        }
        RouteNavigator.navigate(action.getString("name"), query);
        dialog.dismiss();
    }
}
