/*
 * Runs one purchase screen: it reads the purchase parameters from its launching Intent, handles
 * the result of the purchase request sent with code RC_REQUEST, and shows the server's
 * verification verdict. initWisBundle copies the Intent extras into fields. onActivityResult
 * parses the returned purchase JSON. verifyPaymentResult is the PaymentView callback from the
 * presenter. It dismisses the loading dialog, and on a confirmed payment it posts bid on the
 * "PaySuccess" bus and deletes the stored order. The presenter is built in setWisActivityComponent
 * from the component's two ApiClient instances and its Context.
 */
package com.torvadex.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.BaseActivity_MembersInjector;
import com.torvadex.mvp.model.entity.GoogleOrderEntity;

import app.event.EventBus;
import app.core.event.PayEvent;
import app.di.component.ActivityComponent;
import app.core.di.component.PayComponentBuilder;
import app.navigation.ActivityStack;
import app.view.contract.PaymentView;
import app.network.api.ApiClient;
import app.book.presenter.ApiPresenter;
import app.dialog.listeners.LoadingDialog;
import app.gpay.GooglePayTag;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import dagger.internal.Preconditions;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WisGPayActivity extends BaseActivity<ApiPresenter> implements PaymentView {
    private String TAG = "GooglePayActivity";
    // (arbitrary) request code for the purchase flow
    public static final int RC_REQUEST = 1001;
    /**
     * Static, so all instances of this activity share it. Each launch overwrites it in
     * initGooglepayData, and it becomes null when the "productid" extra is absent.
     */
    public static String productId = "";
    public static boolean isSandbox = false;
    public boolean iap_is_ok = false;
    /**
     * payid, bid and dingyue keep these defaults only until initGooglepayData runs. getStringExtra
     * then yields null for a missing extra, so a missing payid or bid replaces the "" with null.
     */
    private String payid = "";
    private String bid = "";
    private boolean dingyue = false;

    private LoadingDialog mWisLoadingDialog;

    @Override
    public int wisLayoutViewId() {
        return R.layout.activity_one_px_google;
    }

    @Override
    public void initWisBundle() {
        // Loading the Intent extras here means they are read during the base activity's bundle
        // step.
        initGooglepayData();
    }

    @Override
    public void initWisView() {
        init();
    }

    @Override
    public void initWisData() {
    }

    private void init() {
    }

    private void toBuyGooglepay() {
        Log.e(TAG, "开始购买");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initGooglepayData() {
        Intent iosActivity = getIntent();
        productId = iosActivity.getStringExtra("productid");

        // 传入进来的支付id
        payid = iosActivity.getStringExtra("payid");

        bid = iosActivity.getStringExtra("bid");

        // A missing "dingyue" extra reads as false.
        dingyue = iosActivity.getBooleanExtra("dingyue", false);
    }


    /**
     * @param message 输出 错误原因
     */
    public void complain(String message) {
        // The same message goes to the log with a fixed prefix and to the user as a toast,
        // unchanged.
        Log.e(TAG, "**** GooglePay Error: " + message);
        ToastUtil.showToast(message);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to super only.
        if (requestCode == RC_REQUEST) {
            // A null result Intent closes the screen without reading any purchase data.
            if (data == null) {
                finish();
                return;
            }
            // RESPONSE_CODE falls back to 0 when absent. The purchase data and signature are null
            // when absent. All three are only logged.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            Log.e("Log1", "responseCode：： " + responseCode);
            Log.e("Log1", "purchaseData：： " + purchaseData);
            Log.e("Log1", "dataSignature：： " + dataSignature);

            // Only RESULT_OK is parsed. Any other result code leaves the activity open, because
            // this branch is the only other place that calls finish.
            if (resultCode == RESULT_OK) {
                // Successfully purchased
                if (purchaseData != null) {
                    try {
                        // An empty string is skipped without parsing. A malformed payload or one
                        // lacking "productId" raises JSONException, and the catch below finishes
                        // the activity. A successful parse does not finish it.
                        if (purchaseData.length() != 0) {
                            JSONObject jo = new JSONObject(purchaseData);
                            String purchasedId = jo.getString("productId");
                            System.out.println("You have bought the " + purchasedId + ". Excellent choice,adventurer!");
                        }

                    } catch (JSONException e) {
                        Log.e("Log1", "Failed to parse purchase data.");
                        System.out.println("Failed to parse purchase data.");

                        e.printStackTrace();
                        finish();
                    }
                }
            }
        }
    }

    /**
     * 添加googlepay到数据库中
     *
     * @param recp 凭证
     */
    private void addGoolepayOrderEntityToDB(String payid, String recp, String productid, String packageName, String orderid) {

        Log.e("payid", payid + "aaa");
        GoogleOrderEntity goolgepayentity = new GoogleOrderEntity();
        goolgepayentity.setPayid(payid);
        goolgepayentity.setRecp(recp);

        goolgepayentity.setOrderid(orderid);
        goolgepayentity.setProductid(productid);
        goolgepayentity.setPackageName(packageName);
        // 添加到数据库中
        mPresenter.addGoogleOrderEntityToDB(goolgepayentity);
    }

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        // 由ActivityComponent提供的依赖创建Presenter并注入
        PayComponentBuilder builder = new PayComponentBuilder(null);
        // A null component fails here with NullPointerException, before any presenter exists.
        Objects.requireNonNull(activityComponent);
        builder.activityComponent = activityComponent;
        Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
        // The builder only carries the component through the requirement check. The repositories
        // and context are then read straight from the component, and each is required to be
        // non-null.
        ActivityComponent component = builder.activityComponent;
        ApiClient apiRepository = component.apiRepository();
        Objects.requireNonNull(apiRepository, "Cannot return null from a non-@Nullable component method");
        ApiClient dataRepository = component.dataRepository();
        Objects.requireNonNull(dataRepository, "Cannot return null from a non-@Nullable component method");
        Context context = component.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        // A new ApiPresenter is created and stored as mPresenter through the base activity's
        // injector.
        BaseActivity_MembersInjector.injectMPresenter(this, new ApiPresenter(apiRepository, dataRepository, context));
    }

    public boolean verifyDeveloperPayload(GooglePayTag googlePayTag) {
        throw null;
    }

    @Override
    public void verifyPaymentResult(final String response, final String selfpayid) {
        System.out.println("验证谷歌订单结果" + response);
        // The work is posted to ResourceUtils.mainHandler rather than run inline, so the dialog,
        // toast and finish calls run on that handler's thread whatever thread delivered the
        // response.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                dissLoadingDialog();

                // A null or empty response shows a retry toast and returns without finish, so the
                // screen stays open.
                if (response == null || response.length() == 0) {
                    ToastUtil.showToast(WisGPayActivity.this.getText(R.string.validate_fail_retry));

                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both "status" and "message" are required. If either is missing,
                    // JSONException skips every branch and finish, and only a stack trace is
                    // printed.
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("message");
                    // For example, {"status":2,"message":"ok"} sets RESULT_OK, posts
                    // PayEvent(bid), deletes the stored order, logs fb_mobile_purchase and
                    // finishes. Status 1 shows the still-verifying toast. Any other value shows
                    // the server's message.
                    if (status == 2) {
                        WisGPayActivity.this.setResult(RESULT_OK);
                        EventBus.BusHolder.INSTANCE.with("PaySuccess").postValue(new PayEvent(bid));
                        // 添加到数据库中清空
                        mPresenter.deleteGooglepayOrderEntityToDB(selfpayid);

                        ToastUtil.showToast("The deal");

                        AppEventsLogger.newLogger(WisGPayActivity.this).logEvent("fb_mobile_purchase");

                    } else if (status == 1) {// 2:充值成功 1:正在验证中，稍后点击订单记录去查询 0:充值失败。
                        ToastUtil.showToast(getResources().getString(R.string.isverifying_please_later_search));
                    } else {
                        ToastUtil.showToast(msg);
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ResourceUtils.mainHandler.post(runnable);
    }

    /**
     * 显示加载的dialog进行验证
     */
    private void showLoadingDialog() {
        // The dialog is created once, bound to whatever activity ActivityStack reports as current,
        // and then reused.
        if (mWisLoadingDialog == null) {
            mWisLoadingDialog = new LoadingDialog(ActivityStack.getInstance().currentActivity());
        }
        mWisLoadingDialog.show();
    }

    /**
     * 隐藏加载的dialog进行验证
     */
    private void dissLoadingDialog() {
        // Only a dialog that exists and is showing is dismissed. Exceptions from dismiss are
        // swallowed.
        if (mWisLoadingDialog != null && mWisLoadingDialog.isShowing()) {
            try {
                mWisLoadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /*
     * 关闭加载页面
     */
    private void closeLoading() {
        // The broadcast action is the app's package name plus ".CloseLoading". It is sent through
        // the current activity, or through the application instance when the stack has none.
        Intent intent = new Intent(ResourceUtils.getContext().getPackageName() + ".CloseLoading");
        try {
            if (ActivityStack.getInstance().currentActivity() != null) {
                ActivityStack.getInstance().currentActivity().sendBroadcast(intent);
            } else {
                BaseApplication.instance.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
