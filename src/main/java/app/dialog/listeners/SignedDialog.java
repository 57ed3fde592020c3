/*
 * Centered dialog that shows a reward as "name +number", with a view of id cancle that closes it.
 * Unlike SignSuccessDialog it is not made non-cancelable, so the back key can still close it,
 * though outside touches cannot. Constructors store the reward source before buildContent builds
 * the view. show() and dismiss() set and clear Constant.isSignShow, and show() also sizes the
 * window to its content.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvadex.R;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisSignInfoBean;

public class SignedDialog extends Dialog {

    public TextView coinsText;
    public WisSignInfoBean signInfo;
    public String rewardNum;
    public String rewardName;

    public final void buildContent(Context context) {
        Window window = getWindow();
        window.getDecorView().getVisibility();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        View view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qiandaoed_dialog, null);
        // The click goes through the overridden dismiss(), so the global flag is cleared as well.
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        coinsText = view.findViewById(R.id.coins);
        coinsText.setText(signInfo != null ? signInfo.getReward().getName() + " +" + signInfo.getReward().getNum() : rewardName + " +" + rewardNum);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also reached when the back key cancels the dialog, since Dialog.cancel() ends in
        // dismiss().
        Constant.isSignShow = false;
    }

    @Override
    public void show() {
        try
        {
            super.show();
            Constant.isSignShow = true;
            WindowManager.LayoutParams mLayoutParams = this.getWindow().getAttributes();
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // No window animation is set here, unlike SignSuccessDialog.
            this.getWindow().setAttributes(mLayoutParams);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public SignedDialog(@NonNull Context context, int themeResId, WisSignInfoBean signInfo) {
        super(context, themeResId);
        this.signInfo = signInfo;
        buildContent(context);
    }

    /**
     * Used when there is no WisSignInfoBean. The two strings fill the text; for example, "5" and
     * "Coins" give "Coins +5".
     */
    public SignedDialog(@NonNull Context context, int themeResId, String rewardNum, String rewardName) {
        super(context, themeResId);
        this.rewardNum = rewardNum;
        this.rewardName = rewardName;
        buildContent(context);
    }
}
