/*
 * Drives a purchase through GoogleBillingUtil and then hands the order to the presenter for server
 * verification. initWisBundle reads the Intent extras. initWisData registers productId as a
 * subscription or an in-app item depending on dingyue, then builds the billing client with
 * OnMyGoogleBillingListener. Listener callbacks carry the flow onward: a successful SKU query
 * launches the purchase, purchase and recheck callbacks record orderId, recheck consumes the
 * purchase, and onConsumeSuccess asks the presenter to check the payment. The verdict returns
 * through verifyPaymentResult, which also logs the purchase amount. onDestroy releases the
 * listener.
 */
package com.torvadex.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.tjbaobao.gitee.billing.OnGoogleBillingListener;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.BaseActivity_MembersInjector;

import app.event.EventBus;
import app.core.event.PayEvent;
import app.di.component.ActivityComponent;
import app.core.di.component.PayComponentBuilder;
import app.navigation.ActivityStack;
import app.view.contract.PaymentView;
import app.network.api.ApiClient;
import app.book.presenter.ApiPresenter;
import app.dialog.listeners.LoadingDialog;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import dagger.internal.Preconditions;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WisGPayActivityNew extends BaseActivity<ApiPresenter> implements PaymentView {
    /**
     * Static, so all instances share it. The last Intent read wins, and the listener reads it when
     * it starts a purchase or a check.
     */
    public static String productId = "";
    /**
     * Stays null if initWisData throws before build returns, which is why onDestroy null-checks
     * it.
     */
    public GoogleBillingUtil googleBillingUtil;
    private LoadingDialog mWisLoadingDialog;
    private String payid = "";
    private String bid = "";
    /**
     * Decides both which SKU type is registered in initWisData and which purchase call
     * onQuerySuccess makes, so the two always agree.
     */
    private boolean dingyue = false;
    /**
     * Written by onPurchaseSuccess and onRecheck and read by onConsumeSuccess. It is null until
     * one of those writers has run.
     */
    private String orderId;

    @Override
    public int wisLayoutViewId() {
        return R.layout.activity_one_px_google;
    }

    @Override
    public void initWisBundle() {
        Intent iosActivity = getIntent();
        productId = iosActivity.getStringExtra("productid");

        // 传入进来的支付id
        payid = iosActivity.getStringExtra("payid");

        bid = iosActivity.getStringExtra("bid");

        // A missing "dingyue" extra means a one-time in-app purchase.
        dingyue = iosActivity.getBooleanExtra("dingyue", false);
    }

    @Override
    public void initWisView() {

    }

    @Override
    public void initWisData() {
        try {
            //设置是否打印Log
            GoogleBillingUtil.isDebug(false);
//        配置商品项目 你可以配置管理商品或者订阅项目
//        ps:不设置或者设置null则不作为对应类型的商品处理
            String[] product = {productId};
            // Both arrays hold the same id, and only one of them is passed below. For example,
            // with dingyue true the call is setSkus(null, {productId}).
            String[] subs = {productId};

            //设置管理的商品类型
            if (dingyue) {
                GoogleBillingUtil.setSkus(null, subs);

            } else {
                GoogleBillingUtil.setSkus(product, null);
            }

            //设置自动确认购买
            GoogleBillingUtil.setIsAutoAcknowledgePurchase(true);

            //初始化BillingClient 并返回实例对象
            googleBillingUtil = GoogleBillingUtil.getInstance()
                    .addOnGoogleBillingListener(this, new OnMyGoogleBillingListener())//添加一个谷歌支付监听
                    .build(this);//开始初始化
        } catch (Exception e) {
            // Any setup failure broadcasts the close-loading action. The activity itself stays
            // open.
            closeLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面销毁时释放GoogleBillingUtil的监听
        if (googleBillingUtil != null) {
            // Passing this activity releases the listener that was registered with it in
            // initWisData.
            googleBillingUtil.onDestroy(this);
        }
    }

    @Override
    public void setWisActivityComponent(ActivityComponent activityComponent) {
        // 由ActivityComponent提供的依赖创建Presenter并注入
        PayComponentBuilder builder = new PayComponentBuilder(null);
        Objects.requireNonNull(activityComponent);
        builder.activityComponent = activityComponent;
        Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
        // The builder only carries the component through the requirement check. Each dependency is
        // then read from the component and must be non-null, and a new ApiPresenter is injected as
        // mPresenter.
        ActivityComponent component = builder.activityComponent;
        ApiClient apiRepository = component.apiRepository();
        Objects.requireNonNull(apiRepository, "Cannot return null from a non-@Nullable component method");
        ApiClient dataRepository = component.dataRepository();
        Objects.requireNonNull(dataRepository, "Cannot return null from a non-@Nullable component method");
        Context context = component.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        BaseActivity_MembersInjector.injectMPresenter(this, new ApiPresenter(apiRepository, dataRepository, context));
    }

    @Override
    public void verifyPaymentResult(final String response, final String selfpayid) {
        // The work is posted to ResourceUtils.mainHandler, so UI calls run on that handler's
        // thread regardless of the caller. A null or empty response toasts and returns without
        // finish.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                dissLoadingDialog();

                if (response == null || response.length() == 0) {
                    ToastUtil.showToast(getString(R.string.validate_fail_retry));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "status" and "message" are both required. If either is missing,
                    // JSONException skips finish entirely.
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("message");
                    if (status == 2) {
                        WisGPayActivityNew.this.setResult(RESULT_OK);
                        // The success event and the stored-order deletion happen before the
                        // "order" lookup. A response lacking "order" or "money" therefore still
                        // reports success but skips the purchase log and finish.
                        EventBus.BusHolder.INSTANCE.with("PaySuccess").postValue(new PayEvent(bid));
                        // 添加到数据库中清空
                        mPresenter.deleteGooglepayOrderEntityToDB(selfpayid);

                        ToastUtil.showToast("The deal");

                        // Facebook 记录

                        JSONObject orderObj = jsonObject.getJSONObject("order");
                        // For example, {"status":2,"message":"","order":{"money":"4.99"}} logs
                        // fb_mobile_purchase with value 4.99 in USD. Double.valueOf throws
                        // NumberFormatException for non-numeric text, and only JSONException is
                        // caught here.
                        String price = orderObj.getString("money");

                        Bundle bundle = new Bundle();
                        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                        AppEventsLogger.newLogger(WisGPayActivityNew.this).logEvent(
                                "fb_mobile_purchase",
                                Double.valueOf(price),
                                bundle);

                    } else if (status == 1) {// 2:充值成功 1:正在验证中，稍后点击订单记录去查询 0:充值失败。
                        // Status 1 and any other status also reach finish below.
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
        // The dialog is created once, bound to the activity ActivityStack reports as current, and
        // then reused. It is shown in onConsumeSuccess and hidden in verifyPaymentResult.
        if (mWisLoadingDialog == null) {
            mWisLoadingDialog = new LoadingDialog(ActivityStack.getInstance().currentActivity());
        }
        mWisLoadingDialog.show();
    }

    /**
     * 隐藏加载的dialog进行验证
     */
    private void dissLoadingDialog() {
        // Only a dialog that exists and is showing is dismissed. Dismiss failures are swallowed.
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
        // Broadcasts the package name plus ".CloseLoading", through the current activity or
        // through the application instance when none is current.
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

    //按需重写
    public class OnMyGoogleBillingListener extends OnGoogleBillingListener {
        /**
         * The private constructor limits creation to the enclosing activity. As an inner class,
         * the listener reads and writes the activity's payid, orderId, dingyue and mPresenter.
         */
        private OnMyGoogleBillingListener() {
        }

        @Override
        public void onSetupSuccess(boolean isReady) {
            super.onSetupSuccess(isReady);
        }

        @Override
        public void onAcknowledgePurchaseSuccess(boolean isUpdate) {
            super.onAcknowledgePurchaseSuccess(isUpdate);
        }

        @Override
        public void onConsumeSuccess(@NonNull String skuId, boolean isUpdate) {
            super.onConsumeSuccess(skuId, isUpdate);

            skuId.toString();

            // The loading dialog shown here stays up until verifyPaymentResult dismisses it.
            showLoadingDialog();
            // Arguments go in this order: payment id from the Intent, consumed SKU id, product id,
            // package name, and the orderId recorded earlier, which is null if neither
            // onPurchaseSuccess nor onRecheck has run.
            mPresenter.checkPayGooglepay(payid, skuId, productId, getPackageName(), orderId, true);
        }

        @Override
        public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isUpdate) {
            super.onError(tag, isUpdate);
            String errorTag = tag.tag;
            // Errors only broadcast close-loading. No toast is shown, and the activity stays open.
            closeLoading();

        }

        @Override
        public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int code, boolean isUpdate) {
            super.onFail(tag, code, isUpdate);
            String failTag = tag.tag;

            // Only these three codes get a toast. Every failure code, listed or not, still reaches
            // closeLoading.
            if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                ToastUtil.showToast(getString(R.string.user_cancel_perchase));
            } else if (code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                ToastUtil.showToast(getString(R.string.internal_error));
            } else if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                ToastUtil.showToast(getString(R.string.devive_unavailable));
            }

            closeLoading();

        }

        @Override
        public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isUpdate) {
            purchase.toString();

            // The order id is recorded before the base result is returned unchanged.
            orderId = purchase.getOrderId();

            return super.onPurchaseSuccess(purchase, isUpdate);
        }

        @Override
        public void onQueryHistory(@NonNull List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
            super.onQueryHistory(purchaseHistoryRecordList);
        }

        @Override
        public void onQuerySuccess(@NonNull String tag, @NonNull List<SkuDetails> skuDetailsList, boolean isUpdate) {
            super.onQuerySuccess(tag, skuDetailsList, isUpdate);
            skuDetailsList.toString();

            // The close-loading broadcast is sent before the SKU list is checked, so it goes out
            // on both paths.
            closeLoading();

            // An empty result means the id is unknown to the store. No purchase is launched, and
            // the activity stays open.
            if (skuDetailsList.size() == 0) {
                ToastUtil.showToast(getString(R.string.product_not_exist));
                return;
            }

            if (dingyue) {
                // payid is passed along with the purchase request. The subscription or in-app call
                // matches the SKU type registered in initWisData.
                googleBillingUtil.purchaseSubs(WisGPayActivityNew.this, productId, payid);
            } else {
                googleBillingUtil.purchaseInApp(WisGPayActivityNew.this, productId, payid);
            }
        }

        @Override
        public boolean onRecheck(@NonNull String tag, @NonNull Purchase purchase, boolean isUpdate) {

            purchase.toString();
            orderId = purchase.getOrderId();

            //仅仅消费
            String token = purchase.getPurchaseToken();

            // Consuming by purchase token leads to onConsumeSuccess, which then sends the order
            // for server verification.
            GoogleBillingUtil.getInstance().consumeAsync(WisGPayActivityNew.this, token);


            return super.onRecheck(tag, purchase, isUpdate);
        }

    }

}
