/*
 * Shows a centered sign-in prompt with cancel and sign-in buttons, and keeps the global
 * Constant.isSignShow flag in step with its visibility. Show sets the flag to true and reports a
 * view event; dismiss clears it. The dialog keeps a reference to the sign-in button so that
 * dismiss can make it clickable again after the claim listener disables it.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvadex.R;
import com.torvadex.base.Constant;

import app.readstat.StatsReporter;

public class SignInDialog extends Dialog {

    public SignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.CENTER);

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qiandao_login_dialog, null);
        view.findViewById(R.id.cancle).setOnClickListener(new SignInCancelClickListener(this));
        signInButton = view.findViewById(R.id.sign_in);
        signInButton.setOnClickListener(new SignInClaimClickListener(this));
        setContentView(view);
        // Outside touches do not close it. The back key still cancels it, and cancelling goes
        // through dismiss, so the flag and the button are reset on that path too.
        setCanceledOnTouchOutside(false);
    }

    public TextView signInButton;

    @Override
    public void dismiss() {
        if (signInButton != null) {
            signInButton.setClickable(true);
        }
        super.dismiss();
        Constant.isSignShow = false;
    }

    @Override
    public void show() {
        // If super.show throws, the exception is logged and isSignShow stays unchanged, because
        // the flag is set only after a successful show.
        try {
            super.show();
            Constant.isSignShow = true;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            StatsReporter.reportEvent("nosignin_signintoclaim_liulan");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
