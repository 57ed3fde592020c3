/*
 * Shows a bottom-sheet report form whose reason options are loaded from a server and added as
 * radio buttons at runtime. onCreate binds the layout, sizes the window, applies the night or day
 * colours from ReadConfig, wires the submit, text, option and close listeners, and starts the
 * request for problem types. Each checked option writes its key into selectedType, which the
 * listeners can read along with the other public fields. dismiss() returns the form to an empty
 * state so the same instance can be shown again. show() reapplies the colours in case the page
 * style changed in between.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisReportBean;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.view.style.PageStyle;

import app.dialog.listeners.ReportDismissListener;
import app.dialog.listeners.ReportOptionListener;
import app.dialog.listeners.ReportSubmitClickListener;
import app.dialog.listeners.ReportTextWatcher;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.util.ResourceUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WisReportDialog extends Dialog {

    @BindView(R.id.report_group)
    public RadioGroup reportGroup;

    @BindView(R.id.seven)
    public RadioButton seven;

    @BindView(R.id.other_v)
    public EditText other_v;
    @BindView(R.id.close)
    public TextView close;

    @BindView(R.id.report)
    public Button report;

    @BindView(R.id.rootview)
    public LinearLayout rootview;

    /**
     * "-1" is the value before any option is chosen and again after each dismiss(); otherwise it
     * holds the key of the last checked server option.
     */
    public String selectedType = "-1";

    /**
     * Stays null until a response with status 1 arrives; then it maps each option key, stored as a
     * button tag, to its display text.
     */
    public Map<String, String> reportTypes;

    public String bookId;
    public String chapterId;

    public Context context;

    /**
     * Only stores the Activity; views are bound later in onCreate, so the bound fields are null
     * until the dialog is first created.
     */
    public WisReportDialog(Activity context) {
        super(context, R.style.ReadSettingDialog1);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The bound views exist only after onCreate has run, so a dismiss before the first show
        // skips the reset instead of touching null views. Clearing the group, dimming the report
        // button to half opacity, emptying and hiding the text field and restoring "-1" leave no
        // choice or text behind for the next show.
        if (other_v != null) {
            reportGroup.clearCheck();
            report.setAlpha(0.5f);
            other_v.setText("");
            selectedType = "-1";
            other_v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportdialog);
        // Binding must follow setContentView, since the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);
        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // the sheet is full width and as tall as its content
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Night mode uses a grey close label, dark backgrounds and a dark hint; any other page
        // style gets the light set. show() repeats the same choice.
        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
            close.setTextColor(ResourceUtils.getColor2(R.color.color_83838f));
            rootview.setBackground(ResourceUtils.getDrawable2(R.drawable.share_back_night));
            other_v.setBackground(ResourceUtils.getDrawable2(R.drawable.report_edit_night));
            other_v.setHintTextColor(Color.parseColor("#3b3b3d"));
        } else {
            close.setTextColor(ResourceUtils.getColor2(R.color.color_222222));
            rootview.setBackground(ResourceUtils.getDrawable2(R.drawable.share_back));
            other_v.setBackground(ResourceUtils.getDrawable2(R.drawable.report_edit));
            other_v.setHintTextColor(Color.parseColor("#ABABBB"));
        }
        report.setOnClickListener(new ReportSubmitClickListener(this));
        other_v.addTextChangedListener(new ReportTextWatcher(this));
        seven.setChecked(false);
        reportGroup.setOnCheckedChangeListener(new ReportOptionListener(this));
        close.setOnClickListener(new ReportDismissListener(this));

        // With REQUEST_FAILED_READ_CACHE the request goes to the network first and falls back to
        // the copy cached under the key "problemtype" only when that request fails, so the options
        // can still load after one earlier success.
        HttpRequests.subscribeOnMainThread(HttpRequests.postCachedRequest("http://android.readerapp.example/problemtype.do", WisReportBean.class, null, "problemtype", CacheMode.REQUEST_FAILED_READ_CACHE), new ResponseCallback<WisReportBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Response<WisReportBean> response) {
                // Any status other than 1 leaves the group with only the buttons from the layout.
                if (response.body().getStatus() == 1) {
                    //解析数据
                    reportTypes = response.body().getData();
                    // Buttons are created in the map's key iteration order. For example, if the
                    // group starts with two children, the first option goes in at index 1 and the
                    // count becomes 3; the next goes in at index 2. The options keep their loop
                    // order, and the original last child stays last.
                    for (String key : reportTypes.keySet()) {
                        // Inflating with the group as parent but attachToRoot false gives the
                        // button the group's layout params without adding it yet; the addView
                        // below places it.
                        RadioButton r1 = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radiobutton, reportGroup, false);
                        String desc = reportTypes.get(key);
                        r1.setText(desc);
                        r1.setTag(key);
                        r1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // Only the checked state is acted on; the previous button's
                                    // uncheck needs no handling because the new key overwrites
                                    // selectedType.
                                    selectedType = (String) r1.getTag();
                                }
                            }
                        });
                        // each option goes in before the group's last child
                        reportGroup.addView(r1, reportGroup.getChildCount() - 1);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure nothing is retried, and the group keeps only its layout buttons.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void show() {
        try {
            // On the first show the views are not bound yet, because Dialog.show() runs onCreate
            // only inside super.show(). The exception that follows is caught and printed, and
            // onCreate then applies the same colours itself.
            if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
                close.setTextColor(ResourceUtils.getColor2(R.color.color_83838f));
                rootview.setBackground(ResourceUtils.getDrawable2(R.drawable.share_back_night));
                other_v.setBackground(ResourceUtils.getDrawable2(R.drawable.report_edit_night));
                other_v.setHintTextColor(Color.parseColor("#3b3b3d"));
            } else {
                close.setTextColor(ResourceUtils.getColor2(R.color.color_222222));
                rootview.setBackground(ResourceUtils.getDrawable2(R.drawable.share_back));
                other_v.setBackground(ResourceUtils.getDrawable2(R.drawable.report_edit));
                other_v.setHintTextColor(Color.parseColor("#ABABBB"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
    }
}
