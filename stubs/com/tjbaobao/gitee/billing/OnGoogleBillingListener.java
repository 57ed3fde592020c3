// Stand-in for the tjbaobao GoogleBilling wrapper over Play Billing, which is not served here; holds only the members this app calls.
package com.tjbaobao.gitee.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/** Billing answers; a listener overrides the ones it needs. */
public abstract class OnGoogleBillingListener {

    public void onQueryHistory(@NonNull List<PurchaseHistoryRecord> billingList) {
    }
}
