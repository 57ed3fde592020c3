// Part of the stand-in server that replaces the app's backend, which can't be had here.
// What the coin side changes: the Google Play orders opened for coin packages, Google's own record
// of the purchases (which only a test's call sets), the purchase tokens already credited, the
// rewarded videos watched each day and the VIP time redeemed with coins. Held by State and cleared
// with it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoinsState {
    /** A coin package order opened by Sdkajax/googlepaynew. */
    public static final class Order {
        public final String payid;
        public final String usercode;
        public final String productid;
        public final String money;
        /** Coins the order brings, bonus included. */
        public final int gold;
        /** "pending" until a verified purchase pays it, then "paid". */
        public String status = "pending";
        /** The purchase token that paid it. */
        public String token = "";

        Order(String payid, String usercode, String productid, String money, int gold) {
            this.payid = payid;
            this.usercode = usercode;
            this.productid = productid;
            this.money = money;
            this.gold = gold;
        }
    }

    /** What Google Play knows of a purchase token. */
    public static final class PlayPurchase {
        public final String productId;
        /** "purchased" or "pending" (the payment has not cleared yet). */
        public String state;

        PlayPurchase(String productId, String state) {
            this.productId = productId;
            this.state = state;
        }
    }

    /** One VIP redemption: the plan and the coins it took. */
    public static final class Exchange {
        public final String usercode;
        public final String planId;
        public final int gold;

        Exchange(String usercode, String planId, int gold) {
            this.usercode = usercode;
            this.planId = planId;
            this.gold = gold;
        }
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, PlayPurchase> playPurchases = new HashMap<>();
    private final Map<String, Integer> videos = new HashMap<>();
    private final List<Exchange> exchanges = new ArrayList<>();
    private int nextOrder;

    synchronized void reset() {
        orders.clear();
        playPurchases.clear();
        videos.clear();
        exchanges.clear();
        nextOrder = 1;
    }

    synchronized Order openOrder(String usercode, String productid, String money, int gold) {
        Order o = new Order("GP" + (nextOrder++), usercode, productid, money, gold);
        orders.put(o.payid, o);
        return o;
    }

    public synchronized Order order(String payid) {
        return orders.get(payid);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The paid order a purchase token paid, or null. */
    synchronized Order orderPaidBy(String token) {
        for (Order o : orders.values()) {
            if (token.equals(o.token)) return o;
        }
        return null;
    }

    /**
     * Test call standing for Google Play: a purchase of productId with this token exists, cleared
     * (pending false) or not yet (pending true).
     */
    public synchronized void setPlayPurchase(String token, String productId, boolean pending) {
        playPurchases.put(token, new PlayPurchase(productId, pending ? "pending" : "purchased"));
    }

    /** Google Play's record of a token, or null when Google knows no such purchase. */
    synchronized PlayPurchase playPurchase(String token) {
        return playPurchases.get(token);
    }

    /** Counts a rewarded video the user watched on this day; how many that day so far. */
    synchronized int addVideo(String usercode, String day) {
        return videos.merge(usercode + "/" + day, 1, Integer::sum);
    }

    public synchronized int videos(String usercode, String day) {
        return videos.getOrDefault(usercode + "/" + day, 0);
    }

    synchronized void addExchange(String usercode, String planId, int gold) {
        exchanges.add(new Exchange(usercode, planId, gold));
    }

    public synchronized List<Exchange> exchanges() {
        return new ArrayList<>(exchanges);
    }
}
