/*
 * Builds the reader's "more" popup, which holds an auto-unlock switch, book-detail and report
 * entries, and an optional configurable button. The constructor inflates the layout, binds the
 * views, seeds the switch state and wires clicks; user actions are forwarded to the
 * MorePopWinListener set through setOnClickListener. setData stores the chapter bean and re-syncs
 * the switch through setCheck, which forces it off when no user is logged in. change2Night swaps
 * the divider colours and backgrounds, and destory disposes the click subscriptions on the two
 * fixed entries.
 */
package com.torvadex.mvp.ui.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.view.style.PageStyle;
import com.torvadex.mvp.ui.widget.switchbutton.SwitchButton;

import app.reader.menu.MenuCommandConsumer;
import app.reader.menu.MenuOpenUrlConsumer;
import app.readstat.StatsReporter;
import app.util.ResourceUtils;
import app.util.RouteNavigator;

import com.jakewharton.rxbinding2.view.RxView;

import app.rx.binding.view.RxViewUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ReadSettingMorePopWin extends PopupWindow {
    @BindView(R.id.switchbutton)
    public SwitchButton switchButton;
    @BindView(R.id.about_book)
    public TextView about_book;
    @BindView(R.id.report)
    public TextView report;


    @BindView(R.id.auto)
    public TextView auto;
    @BindView(R.id.be_a_patron)
    public TextView be_a_patron;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line3)
    public View line3;
    @BindView(R.id.view_sanjiao)
    public View view_sanjiao;

    @BindView(R.id.reader_top_more_menu)
    public LinearLayout reader_top_more_menu;
    /**
     * Chapter bean whose getAutodingyue() value of 1 means the switch should be on; setData only
     * ever replaces it with a non-null bean.
     */
    private WisChaptersBean data;

    /**
     * Receiver of the popup's actions; it may still be null when a click arrives, which the
     * throttled handlers check for.
     */
    private MorePopWinListener onClickListener;

    public ReadSettingMorePopWin(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.readercore_pop, null);
        // Binding must run before initData and initClick because both dereference the bound
        // fields; the generated binding throws if any required view id is missing from the layout.
        ButterKnife.bind(this,view);
        // At this point data has not been set yet, so initData always starts the switch unchecked;
        // setData corrects it later.
        initData();
        initClick();
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background is what lets PopupWindow dismiss on outside touches and the back
        // key on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
    }


    private void initClick() {
        // This fires only for user toggles, because every programmatic change in this class goes
        // through setCheckedNoEvent.
        switchButton.setOnCheckedChangeListener(this::onAutoUnlockChecked);
        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap opens the detail page once.
        RxView.clicks(about_book).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (onClickListener != null) {
                onClickListener.goBookDetail();
            }
        });

        RxView.clicks(report).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (onClickListener != null) {
                onClickListener.reportError();
            }
        });
    }

    private void initData() {
        if (data != null && data.getAutodingyue() == 1) {
            switchButton.setCheckedNoEvent(true);
        } else {
            switchButton.setCheckedNoEvent(false);
        }
        // Only the night case is applied here; in any other style the views keep the styling the
        // layout gives them.
        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
            change2Night(true);
        }
    }

    /**
     * The stats event is reported on every toggle, even when the user turns out to be logged out.
     */
    public void onAutoUnlockChecked(CompoundButton buttonView, boolean isChecked) {
        StatsReporter.reportEvent("reading_menu_autounlock_btn");
        if (TextUtils.isEmpty(BaseApplication.userCode)) {
            // not logged in: open the login page and undo the toggle
            HashMap<String, String> param = new HashMap<>();
            param.put("url", "login");
            RouteNavigator.navigate("/web/activity", param);
            // Setting the switch back to !isChecked restores its state from before the tap, and
            // the no-event setter keeps this method from being re-entered.
            switchButton.setCheckedNoEvent(!isChecked);
            return;
        }
        // Only logged-in users reach this point, so the listener only ever receives a switch state
        // that the user chose while signed in.
        onClickListener.autoLock(isChecked);
    }


    /**
     * Both branches restyle the same five views, so switching back and forth leaves no leftover
     * night styling.
     */
    public void change2Night(boolean isNight) {
        if (isNight) {
            line1.setBackgroundColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            line2.setBackgroundColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            line3.setBackgroundColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            view_sanjiao.setBackground(ResourceUtils.getDrawable(R.drawable.sanjiao_night));
            reader_top_more_menu.setBackground(ResourceUtils.getDrawable(R.drawable.pop_bg_night));


        } else {
            line1.setBackgroundColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            line2.setBackgroundColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            line3.setBackgroundColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            view_sanjiao.setBackground(ResourceUtils.getDrawable(R.drawable.sanjiao));
            reader_top_more_menu.setBackground(ResourceUtils.getDrawable(R.drawable.pop_bg));

        }
    }

    public void destory() {
        if (about_book != null)
            RxViewUtils.dispose(about_book);
        if (report != null)
            RxViewUtils.dispose(report);

    }

    /**
     * Treats an empty or null value as "no button" and hides both the button and its divider.
     * Otherwise the value is parsed as JSON, and a "name" equal to openOtherBrowser, in any letter
     * case, picks the open-URL consumer; every other name picks the command consumer.
     */
    public void setAuthor_button(String author_button) {
        try {
            if (TextUtils.isEmpty(author_button)) {
                line3.setVisibility(View.GONE);
                be_a_patron.setVisibility(View.GONE);
                return;
            }
            JSONObject jsonObject = new JSONObject(author_button);
            if (jsonObject.getString("name").equalsIgnoreCase("openOtherBrowser")) {
                RxView.clicks(be_a_patron).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new MenuOpenUrlConsumer(this,jsonObject));
            } else {
                RxView.clicks(be_a_patron).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new MenuCommandConsumer(this,jsonObject));
            }
            // These lines run only after parsing and subscribing succeed; a bad JSON value or a
            // missing "name" key throws into the catch and leaves the visibility unchanged.
            line3.setVisibility(View.VISIBLE);
            be_a_patron.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login check comes first, so a logged-out user sees the switch off even when the bean
     * says 1.
     */
    public void setCheck() {
        if (TextUtils.isEmpty(BaseApplication.userCode)) {
            switchButton.setCheckedNoEvent(false);
            return;
        }
        if (data != null && data.getAutodingyue() == 1) {
            switchButton.setCheckedNoEvent(true);
        } else {
            switchButton.setCheckedNoEvent(false);
        }
    }

    public void setData(WisChaptersBean data) {
        // A null argument keeps the previous bean and does not re-sync the switch.
        if (data == null) return;
        this.data = data;
        setCheck();
    }

    public void setOnClickListener(MorePopWinListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public interface MorePopWinListener {
        void goBookDetail();

        void reportError();

        void autoLock(boolean isChecked);

    }


}
