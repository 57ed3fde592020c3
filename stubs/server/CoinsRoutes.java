// Part of the stand-in server that replaces the app's backend, which can't be had here.
// Coins and VIP: the balance is ReaderPaidRoutes' (adajax/getgoldcoinunlock). Here: the coin
// packages (Sdkajax/goldlist) and their Google Play orders (Sdkajax/googlepaynew), the purchase
// check (Sdkajax/googlepayverify) and restore (Sdkajax/googlepayrecovery), the VIP plans bought with
// coins (viplist, exchangevip), the VIP subscription prices (getvip.do), and the coin tasks
// (task/taskList, task/getTask) with the rewarded video's reward (task/judgeTask). Coins only come
// from a purchase Google Play records as cleared or from a signed video reward, and VIP time only
// from coins the user holds here.
package server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Reply.obj;

final class CoinsRoutes {
    private CoinsRoutes() {
    }

    static final class CoinPackage {
        String money;
        String gold;
        String givegold;
        String discount;
        String originalmoney;
        String productid;
    }

    static final class VipPlan {
        String id;
        String gold;
        int days;
        String status;
    }

    static final class Task {
        String id;
        String code;
        String name;
        String reward_num;
        String content;
        String prompt_message;
        Map<String, Object> action;
    }

    static final class CoinsData {
        List<CoinPackage> packages = new ArrayList<>();
        List<VipPlan> vip_plans = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        int video_reward;
        int video_daily_limit;
        String sign_key;
        String vip_origin_money;
        String vip_auto_money;
    }

    private static CoinsData data;

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("getvip.do", CoinsRoutes::vipPrices);
        exact.put("Sdkajax/goldlist", CoinsRoutes::goldList);
        exact.put("Sdkajax/googlepaynew", CoinsRoutes::newOrder);
        exact.put("Sdkajax/googlepayverify", CoinsRoutes::verify);
        exact.put("Sdkajax/googlepayrecovery", CoinsRoutes::recovery);
        exact.put("viplist", CoinsRoutes::vipList);
        exact.put("exchangevip", CoinsRoutes::exchangeVip);
        exact.put("task/taskList", CoinsRoutes::taskList);
        exact.put("task/getTask", CoinsRoutes::getTask);
        exact.put("task/judgeTask", CoinsRoutes::judgeTask);
    }

    static synchronized CoinsData data() {
        if (data == null) {
            try (Reader in = Files.newBufferedReader(Data.dir().resolve("coins.json"), StandardCharsets.UTF_8)) {
                data = Reply.GSON.fromJson(in, CoinsData.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    private static CoinsState coins() {
        return State.get().coins();
    }

    /** The request's user: HomeRoutes.user, else its uid; null when neither names one. */
    private static State.User user(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u != null || r.param("uid").isEmpty()) return u;
        for (State.User each : State.get().users()) {
            if (each.uid.equals(r.param("uid"))) return each;
        }
        return null;
    }

    private static String vipTime(int days) {
        return days == 1 ? "1 day" : days + " days";
    }

    // ---- getvip.do: WisGetVipBean, the subscription's prices

    private static Reply vipPrices(Request r) {
        CoinsData d = data();
        return Reply.json(obj("status", 1, "data", obj("origin_money", d.vip_origin_money, "auto_money", d.vip_auto_money)));
    }

    // ---- Sdkajax/goldlist: WisGoldInfo, the coin packages

    private static Reply goldList(Request r) {
        List<Object> result = new ArrayList<>();
        for (CoinPackage p : data().packages) {
            result.add(obj("money", p.money, "gold", p.gold, "givegold", p.givegold, "discount", p.discount,
                    "originalmoney", p.originalmoney));
        }
        return Reply.json(obj("status", 1, "result", result));
    }

    // ---- Sdkajax/googlepaynew: amount -> PurchaseBean, an order for the package of that price

    private static Reply newOrder(Request r) {
        State.User u = user(r);
        if (u == null) return Reply.json(obj("status", "0", "message", "Please sign in first"));
        for (CoinPackage p : data().packages) {
            if (p.money.equals(r.param("amount"))) {
                int gold = Integer.parseInt(p.gold) + Integer.parseInt(p.givegold);
                CoinsState.Order o = coins().openOrder(u.usercode, p.productid, p.money, gold);
                return Reply.json(obj("status", "1", "message", "", "payid", o.payid, "productid", o.productid,
                        "Action", "googlepay"));
            }
        }
        return Reply.json(obj("status", "0", "message", "No coin package costs " + r.param("amount")));
    }

    // ---- Sdkajax/googlepayverify: payid, recp (purchase token), productid, orderid -> {status, message, order{money}}
    // 2 = paid (the coins are credited once), 1 = Google has not cleared the payment yet, 0 = refused

    private static Reply verify(Request r) {
        CoinsState.Order o = coins().order(r.param("payid"));
        if (o == null) return Reply.json(obj("status", 0, "message", "No such order"));
        String token = r.param("recp");
        CoinsState.PlayPurchase p = coins().playPurchase(token);
        if (p == null || !p.productId.equals(o.productid)) {
            return Reply.json(obj("status", 0, "message", "Google Play has no such purchase"));
        }
        CoinsState.Order paidBy = coins().orderPaidBy(token);
        if (paidBy != null && paidBy != o) {
            return Reply.json(obj("status", 0, "message", "This purchase has already been used"));
        }
        if (!"purchased".equals(p.state)) {
            return Reply.json(obj("status", 1, "message", "Your payment is being verified"));
        }
        credit(o, token);
        return Reply.json(obj("status", 2, "message", "Purchase complete: " + o.gold + " coins",
                "order", obj("payid", o.payid, "money", o.money, "gold", o.gold)));
    }

    /** Pays an order with a cleared purchase; the coins go to the order's user once. */
    private static void credit(CoinsState.Order o, String token) {
        if (!"paid".equals(o.status)) {
            State.User owner = State.get().user(o.usercode);
            if (owner != null) owner.gold += o.gold;
            o.status = "paid";
            o.token = token;
        }
    }

    // ---- Sdkajax/googlepayrecovery: recp (tokens, comma separated), uid -> {status, message}
    // Pays the user's orders whose purchase Google has cleared since; 2 when the user has VIP time

    private static Reply recovery(Request r) {
        State.User u = user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please sign in first"));
        int found = 0;
        int gold = 0;
        for (String token : r.param("recp").split(",")) {
            CoinsState.PlayPurchase p = coins().playPurchase(token);
            if (token.isEmpty() || p == null) continue;
            CoinsState.Order paid = coins().orderPaidBy(token);
            if (paid != null) {
                if (paid.usercode.equals(u.usercode)) found++;
                continue;
            }
            if (!"purchased".equals(p.state)) continue;
            for (CoinsState.Order o : coins().orders()) {
                if (o.usercode.equals(u.usercode) && "pending".equals(o.status) && o.productid.equals(p.productId)) {
                    credit(o, token);
                    found++;
                    gold += o.gold;
                    break;
                }
            }
        }
        if (found == 0) return Reply.json(obj("status", 0, "message", "No purchase to restore"));
        if (State.get().vipSeconds(u) > 0) {
            return Reply.json(obj("status", 2, "message", "Purchases restored, your VIP time is active"));
        }
        return Reply.json(obj("status", 1, "message", "Purchases restored: " + gold + " coins added"));
    }

    // ---- viplist: WisVipInfo, the VIP plans bought with coins

    private static Reply vipList(Request r) {
        List<Object> result = new ArrayList<>();
        for (VipPlan p : data().vip_plans) {
            result.add(obj("id", p.id, "gold", p.gold, "time", vipTime(p.days), "status", p.status));
        }
        return Reply.json(obj("status", 1, "result", result));
    }

    // ---- exchangevip: id -> GeneralResponse; the plan's coins come off the balance

    private static Reply exchangeVip(Request r) {
        State.User u = user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please sign in first"));
        for (VipPlan p : data().vip_plans) {
            if (p.id.equals(r.param("id"))) {
                int price = Integer.parseInt(p.gold);
                if (u.gold < price) {
                    return Reply.json(obj("status", 0, "message", "Not enough coins: " + price + " needed, " + u.gold + " held"));
                }
                u.gold -= price;
                State.get().grantVip(u, p.days * 86400L);
                coins().addExchange(u.usercode, p.id, price);
                return Reply.json(obj("status", 1, "message", "VIP time added: " + vipTime(p.days)));
            }
        }
        return Reply.json(obj("status", 0, "message", "No such VIP plan"));
    }

    // ---- task/taskList: TaskBean; a task done as often as allowed today shows prompt_status "3"

    private static Reply taskList(Request r) {
        State.User u = user(r);
        CoinsData d = data();
        List<Object> list = new ArrayList<>();
        for (Task t : d.tasks) {
            boolean done = "videoad".equals(t.code) && u != null
                    && coins().videos(u.usercode, State.day(State.get().now())) >= d.video_daily_limit;
            list.add(obj("id", t.id, "name", t.name, "reward_num", t.reward_num, "content", t.content,
                    "prompt_message", t.prompt_message, "prompt_status", done ? "3" : "1"));
        }
        return Reply.json(obj("status", 1, "data", list));
    }

    // ---- task/getTask: id -> {status, data:"{params:<route>}"}, where the task is done

    private static Reply getTask(Request r) {
        for (Task t : data().tasks) {
            if (t.id.equals(r.param("id")) && t.action != null) {
                String params = Reply.GSON.toJson(t.action);
                return Reply.json(obj("status", 1, "data", Reply.GSON.toJson(obj("params", params))));
            }
        }
        return Reply.json(obj("status", 0, "message", "No such task"));
    }

    // ---- task/judgeTask: code, time, option, sign -> a watched video's coins, when the sign holds

    private static Reply judgeTask(Request r) {
        CoinsData d = data();
        String expected = md5("code=" + r.param("code") + "&time=" + r.param("time") + "&" + d.sign_key);
        if (!"videoad".equals(r.param("code")) || !expected.equals(r.param("sign"))) {
            return Reply.json(obj("status", 0, "message", "Bad sign"));
        }
        State.User u = user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please sign in first"));
        String day = State.day(State.get().now());
        if (coins().videos(u.usercode, day) >= d.video_daily_limit) {
            return Reply.json(obj("status", 0, "message", "No more video rewards today"));
        }
        coins().addVideo(u.usercode, day);
        u.gold += d.video_reward;
        return Reply.json(obj("status", 1, "message", "+" + d.video_reward + " coins", "user_gold", u.gold));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
