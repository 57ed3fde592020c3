/*
 * Bottom sheet offering English and Spanish as app languages. The constructor inflates and binds
 * the layout, then wires cancel and the two language rows to listeners that receive this dialog.
 * It then highlights the row that matches the current device locale and records that choice in
 * isEnglish. setAppLocale, updateLanguageViews and restartApp are public helpers that those
 * listeners can call; the constructor itself calls only updateLanguageViews.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.dialog.listeners.EnglishLanguageClickListener;
import app.dialog.listeners.SpanishLanguageClickListener;
import app.dialog.listeners.SwitchLanguageCloseListener;
import app.util.DeviceInfo;

import java.util.Locale;

/**
 * App切换语言的dialog
 */
public class SwitchLanguageDialog extends Dialog {

    @BindView(R.id.tv_english)
    public CustomTextView tv_english;
    @BindView(R.id.tv_español)
    public CustomTextView tv_español;
    @BindView(R.id.iv_engish)
    public ImageView iv_engish;
    @BindView(R.id.iv_español)
    public ImageView iv_español;
    @BindView(R.id.ll_engish)
    public RelativeLayout ll_engish;
    @BindView(R.id.ll_español)
    public RelativeLayout ll_español;

    /**
     * True unless the locale read at construction is Spanish, so any other language, French for
     * example, counts as English here.
     */
    public boolean isEnglish ;


    public SwitchLanguageDialog(@NonNull Context context) {
        super(context, R.style.dialog1);
        //构建布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_language, null);
        //设置布局
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        findViewById(R.id.cancel).setOnClickListener(new SwitchLanguageCloseListener(this));

        ll_engish.setOnClickListener(new EnglishLanguageClickListener(this,context));
        ll_español.setOnClickListener(new SpanishLanguageClickListener(this,context));

        Locale locale = DeviceInfo.getLocale(context);
        // Only bare language codes are compared, so es-ES and es-MX both select Spanish, because
        // Locale.forLanguageTag("es").getLanguage() is "es".
        if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())){
            updateLanguageViews(false);
            isEnglish = false;
        }else {
            updateLanguageViews(true);
            isEnglish = true;
        }
    }

    /**
     * Changes the locale in the configuration of the dialog context's resources: English goes
     * through setLocale, Spanish through a direct assignment to the locale field. Strings already
     * set on views are not reloaded by this call.
     */
    public final void setAppLocale(boolean isEnglish) {
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        if (isEnglish) {
            config.setLocale(Locale.ENGLISH);
        } else {
            config.locale = Locale.forLanguageTag("es");
        }

        // Pushes the changed configuration, with the current display metrics, into this Resources
        // object.
        resources.updateConfiguration(config, dm);
    }

    /**
     * The chosen row gets blue text and a visible check image. The other row gets dark text and an
     * INVISIBLE image, which keeps its space so the layout does not shift between states.
     */
    public final void updateLanguageViews(boolean isEnglish) {
        if (isEnglish) {
            tv_english.setTextColor(Color.parseColor("#2E84FB"));
            tv_español.setTextColor(Color.parseColor("#222222"));
            iv_engish.setVisibility(View.VISIBLE);
            iv_español.setVisibility(View.INVISIBLE);
        } else {
            tv_english.setTextColor(Color.parseColor("#222222"));
            tv_español.setTextColor(Color.parseColor("#2E84FB"));
            iv_engish.setVisibility(View.INVISIBLE);
            iv_español.setVisibility(View.VISIBLE);
        }

    }



    /**
     * The new task is requested before the process is killed. NEW_TASK together with CLEAR_TASK
     * removes the existing activity stack, and killProcess followed by System.exit ends the
     * current process so none of its state carries over.
     */
    public void restartApp(Context context) {
        // 重启应用的逻辑
        Intent intent = new Intent(context, WisHomeMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Adds nothing to Dialog.show.
     */
    @Override
    public void show() {
        super.show();
    }
}
