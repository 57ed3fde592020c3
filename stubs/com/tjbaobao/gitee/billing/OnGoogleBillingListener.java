// Stand-in for the tjbaobao GoogleBilling wrapper over Play Billing, which is not served here; holds only the members this app calls.
package com.tjbaobao.gitee.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Billing answers; a listener overrides the ones it needs. */
public abstract class OnGoogleBillingListener {

    public void onSetupSuccess(boolean isSelf) {
    }

    public void onQuerySuccess(@NonNull String skuType, @NonNull List<SkuDetails> list, boolean isSelf) {
    }

    /** true lets the purchase be consumed (one-time products) or acknowledged (subscriptions). */
    public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isSelf) {
        return true;
    }

    /** A purchase still owned from before; true asks for the same handling as a new one. */
    public boolean onRecheck(@NonNull String skuType, @NonNull Purchase purchase, boolean isSelf) {
        return false;
    }

    public void onConsumeSuccess(@NonNull String purchaseToken, boolean isSelf) {
    }

    public void onAcknowledgePurchaseSuccess(boolean isSelf) {
    }

    public void onQueryHistory(@NonNull List<PurchaseHistoryRecord> billingList) {
    }

    public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf) {
    }

    public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isSelf) {
    }
}
