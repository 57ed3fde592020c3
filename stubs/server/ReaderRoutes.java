// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The reader: one chapter's body (downloadchapter.do), answered as the app's protocol has it: the
// raw WisChapterBean with its Content encoded by ChapterCodec, or an hs_status header for what
// stops the chapter (3 no such book, 4 no such chapter, 5 log in first, 6/7 a paid chapter not
// owned, with the order page's WisChpOrderBean as the body: 6 when the gems cover the price, 7 when
// they do not). And the reading reward (getreadtime.do) from the read time the app reported to
// statistics.do. And the leave prompt (dropOutPopUps): offered while the user has not reviewed
// the book, with the coins its rating and comment earn. The chapter list (getchapters.do) is
// DetailRoutes'.
package server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static server.Reply.obj;

final class ReaderRoutes {
    private ReaderRoutes() {
    }

    /** The reading task: seconds to read for the reward, its coins, the order page's preview length, and the leave prompt's coins. */
    static final class ReadTask {
        int task_seconds;
        int task_gold;
        int preview_chars;
        int review_score_gold;
        int review_comment_gold;
    }

    private static ReadTask task;

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("downloadchapter.do", ReaderRoutes::downloadChapter);
        exact.put("getreadtime.do", ReaderRoutes::readTime);
        exact.put("dropOutPopUps", ReaderRoutes::leavePrompt);
    }

    private static synchronized ReadTask task() {
        if (task == null) {
            try (Reader in = Files.newBufferedReader(Data.dir().resolve("readtask.json"), StandardCharsets.UTF_8)) {
                task = Reply.GSON.fromJson(in, ReadTask.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return task;
    }

    // ---- downloadchapter.do: bid, chpid ("0" = the first chapter), isdownload

    private static Reply downloadChapter(Request r) {
        State state = State.get();
        if (state.takeFailure(r.path)) {
            return Reply.json(obj("status", 0, "message", "chapter service unavailable")).header("hs_status", "2");
        }
        Data.Book b = Data.get().book(r.param("bid"));
        if (b == null) {
            return Reply.json(obj("status", 0, "message", "no such book")).header("hs_status", "3");
        }
        String chpid = r.param("chpid");
        Data.Chapter c = chpid.isEmpty() || "0".equals(chpid) ? (b.chapters.isEmpty() ? null : b.chapters.get(0)) : b.chapter(chpid);
        if (c == null) {
            return Reply.json(obj("status", 0, "message", "no such chapter")).header("hs_status", "4");
        }
        State.User u = HomeRoutes.user(r);
        boolean paid = "paid".equals(c.lock);
        if (paid && !(u != null && state.reader().owns(u.usercode, b.bid, c.chapterid))) {
            if (u == null) {
                return Reply.json(obj("status", 0, "message", "log in to read this chapter")).header("hs_status", "5");
            }
            boolean needCharge = u.gems < c.price;
            return Reply.json(orderBean(b, c, u, needCharge)).header("hs_status", needCharge ? "7" : "6");
        }
        int vip = state.vipSeconds(u);
        return Reply.json(obj("BookID", b.bid, "Chapter_ID", c.chapterid, "Category_ID", b.classid,
                "PreviousChapterId", neighbour(b, c, -1), "NextChapterId", neighbour(b, c, 1),
                "ChapterCategoryName", b.catename, "ChapterName", c.title,
                "Content", ChapterCodec.encode(b.bid, c.chapterid, c.text),
                "IsVipChapter", paid ? "1" : "0",
                "top_message", topMessage(vip),
                "Downloadajax_hasUnlocked", 0));
    }

    /** A VIP member is told, once a day by the app, how long the membership lasts (type 1). */
    private static Map<String, Object> topMessage(int vipSeconds) {
        if (vipSeconds <= 0) {
            return obj("message_type", 0, "message_tips", "", "vip_time", "0", "viponly", "0");
        }
        long days = (vipSeconds + 86399L) / 86400L;
        return obj("message_type", 1, "message_tips", "Membership: " + days + (days == 1 ? " day" : " days") + " left",
                "vip_time", String.valueOf(vipSeconds), "viponly", "0");
    }

    private static String neighbour(Data.Book b, Data.Chapter c, int step) {
        int i = b.chapters.indexOf(c) + step;
        return i >= 0 && i < b.chapters.size() ? b.chapters.get(i).chapterid : "0";
    }

    /** WisChpOrderBean: the chapter with an encoded preview, its price and the user's balance. */
    private static Map<String, Object> orderBean(Data.Book b, Data.Chapter c, State.User u, boolean needCharge) {
        int n = Math.min(c.text.length(), task().preview_chars);
        String preview = c.text.substring(0, n);
        return obj("chapterinfo", obj("Chapter_ID", c.chapterid, "ChapterName", c.title, "BookID", b.bid,
                        "ChapterCategoryName", b.catename, "Category_ID", b.classid,
                        "Content", ChapterCodec.encode(b.bid, c.chapterid, preview), "IsVipChapter", "1",
                        "PreviousChapterId", neighbour(b, c, -1), "NextChapterId", neighbour(b, c, 1)),
                "top_message", topMessage(0),
                "need_money", String.valueOf(c.price), "has_money", String.valueOf(u.gems), "has_egold", String.valueOf(u.gold),
                "need_charge", needCharge, "need_money_str", c.price + " Gems");
    }

    // ---- getreadtime.do: the reader's read time (from the readtime statistics) against the task

    private static Reply readTime(Request r) {
        State state = State.get();
        State.User u = HomeRoutes.user(r);
        String reader = u != null ? u.usercode : r.uuid();
        long millis = 0;
        for (State.Stat s : state.stats()) {
            if (!"readtime".equals(s.kind)) continue;
            if (!(u != null ? u.usercode.equals(s.usercode) : reader.equals(s.uuid))) continue;
            try {
                millis += Long.parseLong(s.params.getOrDefault("time", "0"));
            } catch (NumberFormatException ignored) {
                // a report without a time adds nothing
            }
        }
        ReadTask t = task();
        long seconds = millis / 1000;
        String message = "";
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(state.now()));
        if (seconds >= t.task_seconds && !reader.isEmpty() && state.reader().reward(reader, day, t.task_gold)) {
            if (u != null) u.gold += t.task_gold;
            message = "You earned " + t.task_gold + " coins for reading today";
        }
        return Reply.json(obj("status", 1, "message", message, "gold", String.valueOf(t.task_gold),
                "task_time", String.valueOf(t.task_seconds), "read_time", String.valueOf(seconds)));
    }

    // ---- dropOutPopUps: bid -> WisOutPopBean, status 1 while the user has not reviewed the book

    private static Reply leavePrompt(Request r) {
        State.User u = HomeRoutes.user(r);
        Data.Book b = Data.get().book(r.param("bid"));
        if (u == null || b == null) return Reply.json(obj("status", 0, "message", u == null ? "Please log in first" : "No such book"));
        for (Data.Comment c : State.get().detail().comments()) {
            if (c.bid.equals(b.bid) && c.uid.equals(u.uid)) return Reply.json(obj("status", 0, "message", "Already reviewed"));
        }
        ReadTask t = task();
        return Reply.json(obj("status", 1, "message", "", "dailyscore", t.review_score_gold, "dailycomment", t.review_comment_gold,
                "reward_num", t.review_score_gold + t.review_comment_gold));
    }
}
