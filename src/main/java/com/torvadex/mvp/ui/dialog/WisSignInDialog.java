/*
 * Shows a centred sign-in dialog from its own layout, with a close control and a bangding button,
 * both handled by listeners given this dialog. Touches outside do not close it. The static
 * Constant.isSignShow flag is set true after a successful show and false on every dismiss, so
 * other code can tell whether the dialog is on screen. show() sizes the window to its content
 * after showing and catches any exception raised while showing.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.base.Constant;

import app.dialog.listeners.SignInButtonClickListener;
import app.dialog.listeners.SignInCloseClickListener;

public class WisSignInDialog extends Dialog {

    @BindView(R.id.cancle)
    public RelativeLayout cancle;

    @BindView(R.id.bangding)
    public TextView bangding;

    /**
     * Public and only stored here; its type declares the single signClick callback.
     */
    public SignListener signListener;

    public WisSignInDialog(@NonNull Context context, int themeResId, SignListener signListener) {
        super(context, themeResId);
        this.signListener = signListener;
        Window window = getWindow();
        window.getDecorView().getVisibility();
        window.setGravity(Gravity.CENTER);
        LinearLayout rootview = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qiandao_dialog, null);
        ButterKnife.bind(this, rootview);
        cancle.setOnClickListener(new SignInCloseClickListener(this));
        bangding.setOnClickListener(new SignInButtonClickListener(this));
        setContentView(rootview);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Constant.isSignShow = false;
    }

    @Override
    public void show() {
        try {
            // The flag is set only after super.show() returns, so a show that throws leaves it
            // unchanged.
            super.show();
            Constant.isSignShow = true;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SignListener {
        void signClick();
    }
}
