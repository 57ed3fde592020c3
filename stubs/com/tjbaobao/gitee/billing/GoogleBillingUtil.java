// Stand-in for the tjbaobao GoogleBilling wrapper over Play Billing, which is not served here; holds only the members this app calls.
package com.tjbaobao.gitee.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A billing service with no Play Store behind it. The user has bought nothing: a product query
 * finds nothing, a purchase is cancelled by the user, and the history is empty. Only a test's own
 * call (setPurchase) puts a purchase on the account, which the store then sells and lists; only a
 * test's call (setResponseCode) makes the service fail. Answers come on the main looper, as the
 * real ones do.
 */
public class GoogleBillingUtil {
    public enum GoogleBillingListenerTag {
        QUERY("query"), PURCHASE("purchase"), SETUP("setup"), CONSUME("consume"),
        ACKNOWLEDGE("acknowledge"), HISTORY("history");

        public final String tag;

        GoogleBillingListenerTag(String tag) {
            this.tag = tag;
        }
    }

    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();

    /** product id to the purchase a test put on the account for it. */
    private static final Map<String, JSONObject> accountPurchases = new LinkedHashMap<>();
    /** purchase token to the purchases bought through the flow and not consumed yet. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static int responseCode = BillingClient.BillingResponseCode.OK;
    private static String[] inAppSkus;
    private static String[] subsSkus;
    private static boolean autoAcknowledge;

    private final Map<Activity, List<OnGoogleBillingListener>> listeners = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Test call: the Play account holds a purchase of productId with this order id and token. */
    public static synchronized void setPurchase(String productId, String orderId, String purchaseToken) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("productId", productId);
            json.put("purchaseToken", purchaseToken);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 1);
            json.put("acknowledged", false);
            accountPurchases.put(productId, json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test call: every request to the service answers this BillingResponseCode. */
    public static synchronized void setResponseCode(int code) {
        responseCode = code;
    }

    /** Test call: back to an account with no purchases and a working service. */
    public static synchronized void reset() {
        accountPurchases.clear();
        owned.clear();
        responseCode = BillingClient.BillingResponseCode.OK;
        INSTANCE.listeners.clear();
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The body is empty here. In the wrapper, this switches its logging.
     */
    public static void isDebug(boolean debug) {
    }

    public static synchronized void setSkus(String[] inApp, String[] subs) {
        inAppSkus = inApp;
        subsSkus = subs;
    }

    public static synchronized void setIsAutoAcknowledgePurchase(boolean auto) {
        autoAcknowledge = auto;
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

    /** Connects, then queries the products set with setSkus. */
    public GoogleBillingUtil build(Activity activity) {
        handler.post(() -> {
            int code = code();
            if (code != BillingClient.BillingResponseCode.OK) {
                for (OnGoogleBillingListener l : listenersOf(activity)) {
                    l.onFail(GoogleBillingListenerTag.SETUP, code, true);
                }
                return;
            }
            for (OnGoogleBillingListener l : listenersOf(activity)) {
                l.onSetupSuccess(true);
            }
            query(activity, BillingClient.SkuType.INAPP, inAppSkus);
            query(activity, BillingClient.SkuType.SUBS, subsSkus);
        });
        return this;
    }

    private void query(Activity activity, String type, String[] skus) {
        if (skus == null) {
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (GoogleBillingUtil.class) {
            for (String sku : skus) {
                if (accountPurchases.containsKey(sku)) {
                    found.add(skuDetails(sku, type));
                }
            }
        }
        for (OnGoogleBillingListener l : listenersOf(activity)) {
            l.onQuerySuccess(type, found, true);
        }
    }

    public void purchaseInApp(Activity activity, String skuId, String payload) {
        purchase(activity, skuId, payload, false);
    }

    public void purchaseSubs(Activity activity, String skuId, String payload) {
        purchase(activity, skuId, payload, true);
    }

    private void purchase(Activity activity, String skuId, String payload, boolean subs) {
        handler.post(() -> {
            int code = code();
            Purchase purchase = null;
            if (code == BillingClient.BillingResponseCode.OK) {
                purchase = takePurchase(skuId, payload);
                if (purchase == null) {
                    code = BillingClient.BillingResponseCode.USER_CANCELED;
                }
            }
            for (OnGoogleBillingListener l : listenersOf(activity)) {
                if (purchase == null) {
                    l.onFail(GoogleBillingListenerTag.PURCHASE, code, true);
                } else if (l.onPurchaseSuccess(purchase, true)) {
                    if (subs) {
                        if (autoAcknowledge) {
                            // This reports an acknowledgement without changing the purchase, whose
                            // acknowledged field stays false. The wrapper first acknowledges the
                            // purchase with Play.
                            l.onAcknowledgePurchaseSuccess(true);
                        }
                    } else {
                        consume(activity, purchase.getPurchaseToken());
                    }
                }
            }
        });
    }

    private static synchronized Purchase takePurchase(String skuId, String payload) {
        JSONObject json = accountPurchases.get(skuId);
        if (json == null) {
            return null;
        }
        try {
            json.put("developerPayload", payload == null ? "" : payload);
            // The empty signature differs from Play, which signs every purchase.
            Purchase purchase = new Purchase(json.toString(), "");
            owned.put(purchase.getPurchaseToken(), purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void consumeAsync(Activity activity, String purchaseToken) {
        handler.post(() -> consume(activity, purchaseToken));
    }

    private void consume(Activity activity, String purchaseToken) {
        boolean had;
        synchronized (GoogleBillingUtil.class) {
            had = owned.remove(purchaseToken) != null;
        }
        for (OnGoogleBillingListener l : listenersOf(activity)) {
            if (had) {
                l.onConsumeSuccess(purchaseToken, true);
            } else {
                l.onFail(GoogleBillingListenerTag.CONSUME, BillingClient.BillingResponseCode.ITEM_NOT_OWNED, true);
            }
        }
    }

    /** The purchases bought and not consumed yet, each handed to onRecheck. */
    public void queryPurchasesInApp(Activity activity) {
        handler.post(() -> {
            List<Purchase> list;
            synchronized (GoogleBillingUtil.class) {
                list = new ArrayList<>(owned.values());
            }
            for (Purchase purchase : list) {
                for (OnGoogleBillingListener l : listenersOf(activity)) {
                    // What onRecheck returns is ignored here, so nothing is consumed. The wrapper
                    // handles a true answer the way it handles onPurchaseSuccess returning true.
                    l.onRecheck(BillingClient.SkuType.INAPP, purchase, true);
                }
            }
        });
    }

    /** The purchases on the account: none unless a test set some. */
    public void queryPurchaseHistoryAsyncInApp(Activity activity) {
        handler.post(() -> {
            List<PurchaseHistoryRecord> history = new ArrayList<>();
            synchronized (GoogleBillingUtil.class) {
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    try {
                        for (JSONObject json : accountPurchases.values()) {
                            history.add(new PurchaseHistoryRecord(json.toString(), ""));
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (OnGoogleBillingListener l : listenersOf(activity)) {
                l.onQueryHistory(history);
            }
        });
    }

    public void onDestroy(Activity activity) {
        listeners.remove(activity);
    }

    private static synchronized int code() {
        return responseCode;
    }

    private List<OnGoogleBillingListener> listenersOf(Activity activity) {
        List<OnGoogleBillingListener> list = listeners.get(activity);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static SkuDetails skuDetails(String sku, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("title", sku);
            // The price is always empty here. Play's SkuDetails carry the localized price.
            json.put("price", "");
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
