/*
 * Bottom sheet that offers VIP membership and shows prices from a WisGetVipBean. The constructor
 * inflates the layout, wires the cancel, notice, terms, pay and checkbox-label listeners, and pins
 * the window to the bottom at full width. Each show() requests VIP info and passes the reply to
 * VipInfoCallback2 along with this dialog. Once vipBean holds data, toggling the checkbox reprices
 * the sheet through updatePrices. The static payHandler, bound to the main looper, opens
 * WisGPayActivity from the top activity when it gets message 329.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGetVipBean;
import com.torvadex.mvp.ui.activity.WisGPayActivity;
import com.torvadex.mvp.ui.view.CustomTextView;

import java.util.HashMap;

import app.net.callback.HttpRequests;
import app.navigation.ActivityStack;
import app.util.ResourceUtils;

public class VipMembershipDialog extends Dialog {
    /**
     * Static and tied to the main looper, so messages posted from any thread start the activity on
     * the UI thread. It holds no reference to a dialog.
     */
    public static Handler payHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 329) {
                // The message obj must be a Bundle. Its extras are copied into the intent for the
                // pay screen.
                Bundle extras = (Bundle) message.obj;
                Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), WisGPayActivity.class);
                intent.putExtras(extras);
                ActivityStack.getInstance().getTopActivity().startActivity(intent);
            }
        }
    };
    public CheckBox agreeCheckBox;
    public Context context;
    public LoadingDialog presenter;
    public CustomTextView originPriceView;
    public TextView realPriceView;
    public CustomTextView nowPriceView;
    public TextView checkChangeView;
    /**
     * Null until assigned elsewhere. While it or its data is null, checkbox changes leave the
     * prices as they are.
     */
    public WisGetVipBean vipBean = null;

    public VipMembershipDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        this.context = context;
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vip_membership, null);
        this.originPriceView = (CustomTextView) inflate.findViewById(R.id.yuanjia);
        this.realPriceView = (TextView) inflate.findViewById(R.id.money_real);
        this.nowPriceView = (CustomTextView) inflate.findViewById(R.id.xianjia);
        // 原价显示删除线
        this.originPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.agreeCheckBox = (CheckBox) inflate.findViewById(R.id.checkbox);
        this.checkChangeView = (TextView) inflate.findViewById(R.id.checkchange);
        inflate.findViewById(R.id.cancel).setOnClickListener(new VipCancelClickListener(this));
        inflate.findViewById(R.id.notice).setOnClickListener(new VipNoticeClickListener(this));
        inflate.findViewById(R.id.vipbz).setOnClickListener(new VipTermsClickListener(this));
        Drawable drawable = ResourceUtils.getDrawable2(R.drawable.vip_membership_checkbox);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (this.agreeCheckBox != null) {
            this.agreeCheckBox.setCompoundDrawables(drawable, null, null, null);
        }
        inflate.findViewById(R.id.pay).setOnClickListener(new GooglePayClickListener(this));
        this.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Guards updatePrices, which reads vipBean data without null checks.
                if (VipMembershipDialog.this.vipBean != null && VipMembershipDialog.this.vipBean.getData() != null) {
                    VipMembershipDialog.updatePrices(VipMembershipDialog.this);
                }
            }
        });
        // Tapping the text beside the checkbox is handled by CheckBoxToggleListener.
        this.checkChangeView.setOnClickListener(new CheckBoxToggleListener(this));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // the sheet spans the full window width
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setContentView(inflate);
    }

    /**
     * Requires vipBean and its data to be set. When checked, the struck-through line shows
     * origin_money, and both the now line and the real price show auto_money. When unchecked, the
     * struck-through line is cleared and both others show origin_money. For example, origin 9.99
     * and auto 7.99 give "$7.99" checked and "$9.99" unchecked.
     */
    public static void updatePrices(VipMembershipDialog dialog) {
        if (dialog.agreeCheckBox.isChecked()) {
            dialog.originPriceView.setText(ResourceUtils.getString2(R.string.price_tip) + dialog.vipBean.getData().getOrigin_money());
            dialog.nowPriceView.setText(ResourceUtils.getString2(R.string.now_tip) + dialog.vipBean.getData().getAuto_money());
            dialog.realPriceView.setText("$" + dialog.vipBean.getData().getAuto_money());
            return;
        }
        dialog.originPriceView.setText("");
        dialog.nowPriceView.setText(ResourceUtils.getString2(R.string.now_tip) + dialog.vipBean.getData().getOrigin_money());
        dialog.realPriceView.setText("$" + dialog.vipBean.getData().getOrigin_money());
    }

    /**
     * Width and height are set again after super.show(). VIP info is requested
     * on every show, so prices refresh each time the sheet opens.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        // Sent with an empty form map. The reply is handled by VipInfoCallback2, not in this
        // class.
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("https://api.bookapp.example/getvip.do", WisGetVipBean.class, new HashMap()), new VipInfoCallback2(this));
    }
}
