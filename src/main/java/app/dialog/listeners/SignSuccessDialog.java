/*
 * Centered dialog that shows a sign-in reward as "name +number" and cannot be closed by an outside
 * touch or the back key. Each constructor stores its reward source before calling buildContent,
 * which inflates the layout and sets the text. show() and dismiss() keep the global
 * Constant.isSignShow flag matched to whether the dialog is on screen. show() also sizes the
 * window to its content and sets a scale animation.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvadex.R;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisSignInfoBean;

public class SignSuccessDialog extends Dialog {
    public TextView coinsText;
    public WisSignInfoBean signInfo;
    public String rewardNum;
    public String rewardName;

    public final void buildContent(Context context) {
        getWindow().setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        View view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.qiandao_success_dialog, null);
        coinsText = view.findViewById(R.id.coins);
        // signInfo takes priority. When it is null, the two strings are used; for example,
        // rewardName "Coins" and rewardNum "5" give "Coins +5".
        coinsText.setText(signInfo != null ? signInfo.getReward().getName() + " +" + signInfo.getReward().getNum() : rewardName + " +" + rewardNum);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);//true点击外部和返回键让弹框消失,false返回键和外部点击让弹框不消失。
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Constant.isSignShow = false;
    }

    @Override
    public void show() {
        try
        {
            super.show();
            // Set only after super.show() returns, so a show that throws leaves the flag
            // unchanged.
            Constant.isSignShow = true;
            WindowManager.LayoutParams mLayoutParams = this.getWindow().getAttributes();
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutParams.windowAnimations = R.style.ScalDialogAnimation;
            this.getWindow().setAttributes(mLayoutParams);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public SignSuccessDialog(@NonNull Context context, int themeResId, WisSignInfoBean signInfo) {
        super(context, themeResId);
        this.signInfo = signInfo;
        // Fields are assigned before buildContent because it reads them while building the text.
        buildContent(context);
    }

    public SignSuccessDialog(@NonNull Context context, int themeResId, String rewardNum, String rewardName) {
        super(context, themeResId);
        this.rewardNum = rewardNum;
        this.rewardName = rewardName;
        buildContent(context);
    }
}
