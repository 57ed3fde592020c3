/*
 * Shows an update prompt built from a WisUpdatesBean. The constructor inflates the layout, binds
 * the views through ButterKnife, fills in the note and title, and uses the force-update flag to
 * decide whether the user can dismiss the dialog. show and dismiss keep the shared
 * Constant.isUpdateShow flag in step with the dialog, and show also sizes the window to its
 * content. Clicks go to two listener objects that each receive this dialog.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisUpdatesBean;

import app.navigation.ActivityStack;
import app.dialog.listeners.UpdateTipCloseListener;
import app.dialog.listeners.OpenGooglePlayListener;

public class WisUpdateTipDialog extends Dialog {
    public WisUpdatesBean updateBean;
    @BindView(R.id.cancle)
    public RelativeLayout cancel;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.ver_name)
    public TextView ver_name;

    public WisUpdateTipDialog(Context context, int themeResId, WisUpdatesBean up) {
        super(context, themeResId);
        updateBean = up;

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().getVisibility();
        dialogWindow.setGravity(Gravity.CENTER);

        // inflate with the current top activity rather than the passed context
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(ActivityStack.getInstance().getTopActivity())
                .inflate(R.layout.update_dialog, null);
        this.setContentView(rootView);

        // This must run before the lines below, since content, ver_name and cancel stay null until
        // the binding fills them.
        ButterKnife.bind(this, rootView);
        // Runs of two or more spaces collapse into one, so "new   features" becomes "new
        // features".
        content.setText(updateBean.getData().getUp_note().replaceAll(" {2,}", " "));
        ver_name.setText(updateBean.getData().getUp_to_title());
        // Only "1", in any letter case, makes the update mandatory: outside taps and back presses
        // are ignored and the close control is hidden.
        if (updateBean.getData().getForceupdate().equalsIgnoreCase("1")) {
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
            cancel.setVisibility(View.GONE);
        } else {
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);
            cancel.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new UpdateTipCloseListener(this));

        // The bangding view has no bound field, so it is looked up directly in the inflated root.
        rootView.findViewById(R.id.bangding).setOnClickListener(new OpenGooglePlayListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared after the window is dismissed, so every dismiss path resets it,
        // including cancellation.
        Constant.isUpdateShow = false;
    }

    @Override
    public void show() {
        super.show();
        Constant.isUpdateShow = true;
        // 获取窗口对象及参数对象
        Window dialogWindow = this.getWindow();
        // The attributes are changed after super.show(), so they apply to the window that is
        // already showing.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置对话框布局宽高
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 为获取器设置新的参数
        dialogWindow.setAttributes(lp);
    }
}
