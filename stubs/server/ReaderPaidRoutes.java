// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The reader's paid side: buying a paid chapter with gems (orderchapter), the auto-buy switch
// (saveautodingyue.do), the book's charge and the coin price of an unlock (bookajax/getbookcharge,
// adajax/getgoldcoinunlock), unlocking ad-locked chapters with coins (adajax/goldcoinunlock), and
// chapter problem reports (problemtype.do, problemreport.do), and the books the leaving-the-reader
// dialog recommends (readbottomrecommend.do). The user is the common param, or for
// the Retrofit calls (which carry only cookies) the calling device's session: HomeRoutes.user.
package server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Reply.obj;

final class ReaderPaidRoutes {
    private ReaderPaidRoutes() {
    }

    private static Map<String, String> reportTypes;

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("orderchapter", ReaderPaidRoutes::orderChapter);
        exact.put("saveautodingyue.do", ReaderPaidRoutes::saveAutoBuy);
        exact.put("bookajax/getbookcharge", ReaderPaidRoutes::bookCharge);
        exact.put("adajax/getgoldcoinunlock", ReaderPaidRoutes::userCoins);
        exact.put("adajax/goldcoinunlock", ReaderPaidRoutes::coinUnlock);
        exact.put("problemtype.do", ReaderPaidRoutes::problemTypes);
        exact.put("problemreport.do", ReaderPaidRoutes::problemReport);
        exact.put("readbottomrecommend.do", ReaderPaidRoutes::bottomRecommend);
    }

    /** A book is charged when it has a paid chapter. */
    private static boolean charged(Data.Book b) {
        for (Data.Chapter c : b.chapters) {
            if ("paid".equals(c.lock)) return true;
        }
        return false;
    }

    // ---- orderchapter: bid, chapterid, autoorder=Y|N; the chapter's price in gems comes off the balance

    private static Reply orderChapter(Request r) {
        State state = State.get();
        State.User u = HomeRoutes.user(r);
        if (u == null) {
            return Reply.json(obj("status", 0, "message", "Please log in first"));
        }
        Data.Book b = Data.get().book(r.param("bid"));
        Data.Chapter c = b == null ? null : b.chapter(r.param("chapterid"));
        if (c == null) {
            return Reply.json(obj("status", 0, "message", "No such chapter"));
        }
        if (!"paid".equals(c.lock) || state.reader().owns(u.usercode, b.bid, c.chapterid)) {
            return Reply.json(obj("status", 1, "message", "Chapter unlocked"));
        }
        synchronized (state) {
            if (u.gems < c.price) {
                return Reply.json(obj("status", 0, "message", "Not enough gems: " + c.price + " needed, " + u.gems + " left"));
            }
            u.gems -= c.price;
        }
        state.reader().grantChapter(u.usercode, b.bid, c.chapterid);
        return Reply.json(obj("status", 1, "message", "Chapter unlocked for " + c.price + " gems"));
    }

    // ---- saveautodingyue.do: bid, type=save|del

    private static Reply saveAutoBuy(Request r) {
        State state = State.get();
        State.User u = HomeRoutes.user(r);
        if (u == null) {
            return Reply.json(obj("status", 0, "message", "Please log in first"));
        }
        Data.Book b = Data.get().book(r.param("bid"));
        String type = r.param("type");
        if (b == null || !("save".equals(type) || "del".equals(type))) {
            return Reply.json(obj("status", 0, "message", "Could not change auto-unlock"));
        }
        state.paid().setAutoBuy(u.usercode, b.bid, "save".equals(type));
        return Reply.json(obj("status", 1, "message", "save".equals(type) ? "Auto-unlock on" : "Auto-unlock off"));
    }

    // ---- bookajax/getbookcharge: bid -> WisBookCharge

    private static Reply bookCharge(Request r) {
        Data.Book b = Data.get().book(r.param("bid"));
        if (b == null) {
            return Reply.json(obj("status", 0, "message", "No such book"));
        }
        Data.Config c = Data.get().config;
        return Reply.json(obj("status", 1, "data", obj("is_charge", charged(b) ? 1 : 0,
                "gold_coin_unlock", String.valueOf(c.unlock_chapter_nums), "gold_num", String.valueOf(c.gold_num))));
    }

    // ---- adajax/getgoldcoinunlock: bid -> WisUserCoinsBean (the user's coins and the price of an unlock)

    private static Reply userCoins(Request r) {
        State.User u = HomeRoutes.user(r);
        return Reply.json(obj("status", 1, "user_gold", u == null ? 0 : u.gold, "unlock_gold", Data.get().config.gold_num));
    }

    // ---- adajax/goldcoinunlock: bid, chapterid; the unlock's coins come off the balance

    private static Reply coinUnlock(Request r) {
        State state = State.get();
        State.User u = HomeRoutes.user(r);
        if (u == null) {
            return Reply.json(obj("status", 0, "message", "Please log in first", "islogin", 0));
        }
        Data.Book b = Data.get().book(r.param("bid"));
        Data.Chapter c = b == null ? null : b.chapter(r.param("chapterid"));
        if (c == null) {
            return Reply.json(obj("status", 0, "message", "No such chapter", "islogin", 1));
        }
        Data.Config cfg = Data.get().config;
        synchronized (state) {
            if (u.gold < cfg.gold_num) {
                return Reply.json(obj("status", 0, "message", "Not enough coins", "islogin", 1));
            }
            u.gold -= cfg.gold_num;
        }
        int from = b.chapters.indexOf(c);
        for (int i = from; i < Math.min(b.chapters.size(), from + cfg.unlock_chapter_nums); i++) {
            state.paid().unlock(u.usercode, b.bid, b.chapters.get(i).chapterid);
        }
        return Reply.json(obj("status", 1, "message", "Unlocked for " + cfg.gold_num + " coins", "islogin", 1));
    }

    // ---- problemtype.do -> WisReportBean {status, data{id: label}}

    private static synchronized Map<String, String> reportTypes() {
        if (reportTypes == null) {
            try (Reader in = Files.newBufferedReader(Data.dir().resolve("reporttypes.json"), StandardCharsets.UTF_8)) {
                reportTypes = Reply.GSON.fromJson(in, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, String>>() { }.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return reportTypes;
    }

    private static Reply problemTypes(Request r) {
        return Reply.json(obj("status", 1, "data", reportTypes()));
    }

    // ---- problemreport.do: report_type, device, bid, chapterid, content ("other" = type 0 needs text)

    private static Reply problemReport(Request r) {
        String type = r.param("report_type");
        String content = r.param("content").trim();
        if (!("0".equals(type) || reportTypes().containsKey(type)) || ("0".equals(type) && content.isEmpty())) {
            return Reply.json(obj("status", 0, "message", "Please describe the problem"));
        }
        Map<String, String> report = new LinkedHashMap<>();
        for (String k : new String[]{"report_type", "device", "bid", "chapterid", "content", "wis_usercode"}) {
            report.put(k, r.param(k));
        }
        State.get().paid().addReport(report);
        return Reply.json(obj("status", 1, "message", "Thanks, your report was sent"));
    }

    // ---- readbottomrecommend.do: bid -> WsiReadBottomBookEntity {status, result[{bid, catename, bookcover}]}, the other books

    private static Reply bottomRecommend(Request r) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Data.Book b : Data.get().books) {
            if (!b.bid.equals(r.param("bid"))) {
                result.add(obj("bid", b.bid, "catename", b.catename, "bookcover", Data.coverUrl(r.baseUrl(), b)));
            }
        }
        return Reply.json(obj("status", result.isEmpty() ? 0 : 1, "result", result));
    }
}
