// Stand-in for the tjbaobao GoogleBilling wrapper over Play Billing, which is not served here; holds only the members this app calls.
package com.tjbaobao.gitee.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A billing service with no Play Store behind it: the user has bought nothing, so every query
 * answers with no purchases. Answers come on the main looper, as the real queries do.
 */
public class GoogleBillingUtil {
    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();

    private final Map<Activity, List<OnGoogleBillingListener>> listeners = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, OnGoogleBillingListener listener) {
        List<OnGoogleBillingListener> list = listeners.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(activity, list);
        }
        list.add(listener);
        return this;
    }

    /** The one-time purchases the user ever made: none. */
    public void queryPurchaseHistoryAsyncInApp(Activity activity) {
        handler.post(() -> {
            List<OnGoogleBillingListener> list = listeners.get(activity);
            if (list == null) {
                return;
            }
            for (OnGoogleBillingListener listener : new ArrayList<>(list)) {
                listener.onQueryHistory(new ArrayList<PurchaseHistoryRecord>());
            }
        });
    }

    /** The purchases still owned, each to be re-checked: none, so no listener is called. */
    public void queryPurchasesInApp(Activity activity) {
    }
}
