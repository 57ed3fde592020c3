/*
 * Shows a bottom sheet of report and block actions for a comment or user, and posts a chosen
 * report to a server. The constructor records the target, inflates and binds the layout, docks the
 * window to the bottom edge at full width, and gives each row a listener that holds this dialog.
 * The static submitReport sends the target id and report type as a form and passes the response to
 * a callback built from the dialog and the type. show re-colors the row text each time the dialog
 * is displayed, depending on the theme value.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.GeneralResponse;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.dialog.listeners.ComplainBlockClickListener;
import app.dialog.listeners.ComplainDismissListener;
import app.dialog.listeners.ComplainMoreClickListener;
import app.dialog.listeners.ComplainResultCallback;
import app.dialog.listeners.ComplainSilenceClickListener;
import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;

import java.util.HashMap;

public class ComplainBottomDialog extends Dialog {

    @BindView(R.id.complaints)
    public CustomTextView complaints;
    @BindView(R.id.block_comment)
    public CustomTextView block_comment;
    @BindView(R.id.block_user)
    public CustomTextView block_user;
    @BindView(R.id.view_line)
    public View view_line;

    public String targetId;
    public String reportType;
    public String bookId;
    public Context context;
    public String theme;




    public ComplainBottomDialog(@NonNull Context context, String bookId, String toUserId, String reportType,String theme) {
        super(context, R.style.dialog1);
        // The statistics event is reported on every construction, not on every show, so one dialog
        // shown twice counts once.
        StatsReporter.reportEvent("fengmianye.pinglungengduoanniu");
        //构建布局
        this.targetId = toUserId;
        this.reportType = reportType;
        this.bookId = bookId;
        this.context = context;
        this.theme = theme;

        View contentView = LayoutInflater.from(context).inflate(R.layout.complaints, null);
        //设置布局
        setContentView(contentView);
        // Binding must come before the listener wiring below, because the three text rows are read
        // from the bound fields.
        ButterKnife.bind(this,contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);

        // The cancel row has no bound field and is looked up directly, which only works once
        // setContentView has run.
        findViewById(R.id.cancel).setOnClickListener(new ComplainDismissListener(this));
        complaints.setOnClickListener(new ComplainMoreClickListener(this,context));
        block_comment.setOnClickListener(new ComplainBlockClickListener(this));
        block_user.setOnClickListener(new ComplainSilenceClickListener(this));
    }

    /**
     * Static, so callers pass the dialog in explicitly; the dialog is used only by the result
     * callback, together with the report type.
     */
    public static void submitReport(ComplainBottomDialog dialog, String targetId, String reportType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", targetId);
        params.put("type", reportType);
        // The response is parsed as GeneralResponse and handed to a ComplainResultCallback.
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("http://api.bookhub.example/shield",
                GeneralResponse.class, params), new ComplainResultCallback(dialog,reportType));
    }

    @Override
    public void show() {
        super.show();
        // theme must be non-null because equals is called on it. When it matches
        // BaseApplication.userId, the rows use alpha 0x66, which is 102 of 255 or about 40 percent
        // opacity; otherwise the text is fully opaque.
        if (theme.equals(BaseApplication.userId)){
            complaints.setTextColor(Color.parseColor("#66222222"));
            block_comment.setTextColor(Color.parseColor("#66222222"));
            block_user.setTextColor(Color.parseColor("#66222222"));
        }else {
            complaints.setTextColor(Color.parseColor("#222222"));
            block_comment.setTextColor(Color.parseColor("#222222"));
            block_user.setTextColor(Color.parseColor("#222222"));
        }
    }
}
