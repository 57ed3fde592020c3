/*
 * Bottom settings sheet for auto-reading that shows the current speed and wires increase, decrease
 * and stop controls. Construction only stores the context and the reader manager. The layout,
 * binding and window placement happen in onCreate, which also loads the saved speed into the speed
 * field and the label. Each listener receives this dialog and can reach speed, tv_speed and
 * readerManager through its public fields.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;

import common.util.DimenConvert;
import app.dialog.listeners.AutoReadSpeedUpListener;
import app.dialog.listeners.AutoReadSpeedUpListener2;
import app.dialog.listeners.AutoReadStopListener;

/**
 * 自动播放的设置弹窗
 */
public class WisAutoReadSettingDialog extends Dialog {

    @BindView(R.id.tv_speed)
    public TextView tv_speed;
    @BindView(R.id.ll_close)
    public LinearLayout ll_close;
    @BindView(R.id.ll_speed_add)
    public LinearLayout ll_speed_add;
    @BindView(R.id.ll_speed_subtract)
    public LinearLayout ll_speed_subtract;
    /**
     * Stays zero until onCreate copies the saved auto-play value from ReadConfig.
     */
    public int speed = 0;
    public final Context context;
    public final ReaderView.ReaderManager readerManager;

    public WisAutoReadSettingDialog(@NonNull Context context, ReaderView.ReaderManager readerManager) {
        super(context, R.style.ReadSettingDialog);
        this.context = context;
        this.readerManager = readerManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_read);
        // Binding a Dialog searches its window, so it must follow setContentView; the listeners
        // below depend on the bound rows.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);
        speed = ReadConfig.getInstance().getAutoPlayTime();
        // Pads the value with one space on each side, so a speed of 5 reads " 5 ".
        tv_speed.setText(DimenConvert.newStringBuilder(" ").append(speed).append(" ").toString());
        ll_speed_add.setOnClickListener(new AutoReadSpeedUpListener(this));
        ll_speed_subtract.setOnClickListener(new AutoReadSpeedUpListener2(this));
        ll_close.setOnClickListener(new AutoReadStopListener(this));
    }
}
