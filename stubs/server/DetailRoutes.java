// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The book detail pages: the detail page's own fields on top of LibraryRoutes' getbook.do (rating,
// limited-free time, VIP-only, patron button), the chapter catalogue a page at a time in either
// order (getchapters.do), the comments and their rating breakdown (commentlists.do, pointlists.do),
// likes, deleting one's own comment, blocking (shield), reporting (complaintype.do, complain.do)
// and the share texts (getshareinfo.do). Books, comments and texts come from the data set
// (detail.json for the detail page's extras); who liked, wrote, deleted and blocked what from the
// state.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.Reply.obj;

final class DetailRoutes {
    /** data/detail.json */
    static final class Extras {
        String show_votes;
        Map<String, BookExtras> books = new LinkedHashMap<>();
        List<Map<String, String>> report_reasons = new ArrayList<>();
    }

    static final class BookExtras {
        String is_boutique = "0";
        String age_tags = "";
        String viponly = "0";
        int limit_free_hours;
        long updated;
        String author_button = "";
    }

    /** The site a shared link points to (the address the app also gives its web pages). */
    static final String SHARE_SITE = "http://android.app.example";

    private static Extras extras;

    private DetailRoutes() {
    }

    /** After LibraryRoutes.register: getbook.do stays theirs, with the detail page's fields added. */
    static void register(Map<String, Routes.Handler> exact) {
        Routes.Handler book = exact.get("getbook.do");
        if (book != null) exact.put("getbook.do", r -> bookDetail(r, book));
        exact.put("getchapters.do", DetailRoutes::chapters);
        exact.put("commentlists.do", DetailRoutes::comments);
        exact.put("pointlists.do", DetailRoutes::points);
        exact.put("postzan", r -> like(r, true));
        exact.put("postzan.do", r -> like(r, true));
        exact.put("cancelzan", r -> like(r, false));
        exact.put("cancelzan.do", r -> like(r, false));
        exact.put("delcomment.do", DetailRoutes::deleteComment);
        exact.put("shield", DetailRoutes::shield);
        exact.put("complaintype.do", DetailRoutes::reportReasons);
        exact.put("complain.do", DetailRoutes::report);
        exact.put("getshareinfo.do", DetailRoutes::shareInfo);
    }

    private static synchronized Extras extras() {
        if (extras == null) {
            try (Reader in = Files.newBufferedReader(Data.dir().resolve("detail.json"), StandardCharsets.UTF_8)) {
                extras = Reply.GSON.fromJson(in, Extras.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return extras;
    }

    private static BookExtras extras(Data.Book b) {
        BookExtras e = extras().books.get(b.bid);
        return e == null ? new BookExtras() : e;
    }

    private static DetailState detail() {
        return State.get().detail();
    }

    private static int number(String s, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- getbook.do: LibraryRoutes' WisDetailBean plus the rating, the limited-free seconds left,
    // VIP-only, the age tag, the patron button, update times and the VIP time of the (cookie) user

    private static Reply bookDetail(Request r, Routes.Handler library) throws Exception {
        Reply reply = library.handle(r);
        Data.Book b = Data.get().book(r.param("bid"));
        JsonObject bean = JsonParser.parseString(reply.text()).getAsJsonObject();
        if (b == null || !bean.has("book")) return reply;
        JsonObject book = bean.getAsJsonObject("book");
        BookExtras e = extras(b);
        int votes = 0;
        int points = 0;
        for (Data.Comment c : detail().comments()) {
            if (!c.bid.equals(b.bid) || c.point == null || c.point.isEmpty()) continue;
            votes++;
            points += Integer.parseInt(c.point);
        }
        long freeLeft = e.limit_free_hours * 3600L - (State.get().now() - detail().promotionStart()) / 1000L;
        Data.Chapter last = b.chapters.isEmpty() ? null : b.chapters.get(b.chapters.size() - 1);
        book.addProperty("is_boutique", e.is_boutique);
        book.addProperty("age_tags", e.age_tags);
        book.addProperty("viponly", e.viponly);
        book.addProperty("limit_free", String.valueOf(e.limit_free_hours == 0 ? 0 : Math.max(0, freeLeft)));
        book.addProperty("display_star", votes == 0 ? "" : String.format(Locale.ROOT, "%.1f", points / (double) votes));
        book.addProperty("point_peoples", String.valueOf(votes));
        book.addProperty("last_updatetime", String.valueOf(e.updated));
        book.addProperty("last_adopt_chaptitle", last == null ? "" : last.title);
        book.addProperty("last_adopt_updatechpid", last == null ? "" : last.chapterid);
        book.addProperty("last_adopt_updatetime", String.valueOf(e.updated));
        bean.addProperty("show_votes", extras().show_votes);
        bean.addProperty("author_button", e.author_button);
        bean.addProperty("vip_time", String.valueOf(State.get().vipSeconds(HomeRoutes.user(r))));
        return Reply.json(bean);
    }

    /** 1 when the user has auto-buy on for the book (saveautodingyue.do, ReaderPaidRoutes). */
    private static int autoBuy(Request r, String bid) {
        State.User u = HomeRoutes.user(r);
        return u != null && State.get().paid().autoBuy(u.usercode, bid) ? 1 : 0;
    }

    // ---- getchapters.do: bid, pagenum, pagesize, sortby ASC|DESC (WisChaptersBean)

    private static Reply chapters(Request r) {
        Data.Book b = Data.get().book(r.param("bid"));
        if (b == null) return Reply.json(obj("status", 0, "message", "no such book", "list", new ArrayList<>()));
        List<Data.Chapter> all = new ArrayList<>(b.chapters);
        if ("DESC".equalsIgnoreCase(r.param("sortby"))) java.util.Collections.reverse(all);
        int size = number(r.param("pagesize"), 20);
        if (State.get().pageLimit() > 0) size = Math.min(size, State.get().pageLimit());
        int page = number(r.param("pagenum"), 1);
        int totalPages = (all.size() + size - 1) / size;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Data.Chapter c = all.get(i);
            list.add(obj("chapterid", c.chapterid, "title", c.title, "bid", b.bid, "catename", b.catename,
                    "chporder", b.chapters.indexOf(c) + 1,
                    "isvip", "paid".equals(c.lock) ? "1" : "0", "IsOrder", "0",
                    "juanid", "1", "juantitle", "Volume 1", "charnum", String.valueOf(c.text.length()),
                    "saleprice", String.valueOf(c.price), "create_time", "", "author_memo", ""));
        }
        return Reply.json(obj("status", all.isEmpty() ? 0 : 1, "message", all.isEmpty() ? "No chapters yet" : "",
                "totalnum", all.size(), "totalpage", totalPages, "pagesize", size, "page", page,
                "book", obj("bid", b.bid, "catename", b.catename, "author", b.author, "translator", b.translator),
                "autodingyue", autoBuy(r, b.bid), "author_button", extras(b).author_button, "list", list));
    }

    // ---- commentlists.do: bid, pagenum, pagesize, order liked|newest; the book's comments the
    // (cookie) user hasn't blocked (WisReviewsListBean)

    private static Reply comments(Request r) {
        Data.Book b = Data.get().book(r.param("bid"));
        if (b == null) return Reply.json(obj("status", 0, "message", "no such book"));
        State.User u = HomeRoutes.user(r);
        String code = u == null ? "" : u.usercode;
        Set<String> users = detail().blocked(code, "1");
        Set<String> blockedComments = detail().blocked(code, "2");
        List<Data.Comment> found = new ArrayList<>();
        for (Data.Comment c : detail().comments()) {
            if (c.bid.equals(b.bid) && !users.contains(c.uid) && !blockedComments.contains(c.comment_id)) found.add(c);
        }
        Comparator<Data.Comment> newest = Comparator.comparingLong((Data.Comment c) -> c.create_time).reversed();
        if ("newest".equals(r.param("order"))) {
            found.sort(newest);
        } else {
            found.sort(Comparator.comparingInt((Data.Comment c) -> c.zan_counts + detail().likeCount(c.comment_id))
                    .reversed().thenComparing(newest));
        }
        int size = number(r.param("pagesize"), 10);
        if (State.get().pageLimit() > 0) size = Math.min(size, State.get().pageLimit());
        int page = number(r.param("pagenum"), 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Data.Comment c = found.get(i);
            boolean own = u != null && u.uid.equals(c.uid);
            State.User writer = own ? u : null;
            rows.add(obj("bid", c.bid, "comment_id", c.comment_id, "uid", c.uid, "nickname", c.nickname,
                    "avatar", "", "content", c.content, "chaptertitle", "", "is_author", "0",
                    "is_top", c.is_top, "is_essence", c.is_essence, "last_reply_info", new ArrayList<>(),
                    "reply_counts", "0", "create_time", String.valueOf(c.create_time),
                    "zan_counts", c.zan_counts + detail().likeCount(c.comment_id),
                    "is_zan", detail().likes(code, c.comment_id) ? "1" : "0",
                    "is_del", own ? "1" : "0", "point", c.point == null ? "0" : c.point,
                    "vip_time", String.valueOf(State.get().vipSeconds(writer))));
        }
        return Reply.json(obj("status", 1, "message", "", "total", String.valueOf(found.size()),
                "totalpage", (found.size() + size - 1) / size, "data", rows));
    }

    // ---- pointlists.do: bid; the rating breakdown, one row per star level given, 5 down to 1:
    // {"5": {title: "2 ratings", value: "5"}, ...} (WisPointListBean)

    private static Reply points(Request r) {
        Data.Book b = Data.get().book(r.param("bid"));
        if (b == null) return Reply.json(obj("status", 0, "message", "no such book"));
        int[] counts = new int[6];
        for (Data.Comment c : detail().comments()) {
            if (!c.bid.equals(b.bid) || c.point == null || c.point.isEmpty()) continue;
            int p = Integer.parseInt(c.point);
            if (p >= 1 && p <= 5) counts[p]++;
        }
        Map<String, Object> rows = new LinkedHashMap<>();
        for (int star = 5; star >= 1; star--) {
            if (counts[star] == 0) continue;
            rows.put(String.valueOf(star), obj("title", counts[star] + (counts[star] == 1 ? " rating" : " ratings"),
                    "value", String.valueOf(star)));
        }
        return Reply.json(obj("status", 1, "data", rows));
    }

    // ---- postzan(.do) / cancelzan(.do): type=0, log_id; the user likes the comment or stops liking it

    private static Reply like(Request r, boolean liked) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        Data.Comment c = detail().comment(r.param("log_id"));
        if (c == null) return Reply.json(obj("status", 0, "message", "No such comment"));
        if (!detail().setLiked(u.usercode, c.comment_id, liked)) {
            return Reply.json(obj("status", 0, "message", liked ? "Already liked" : "Not liked"));
        }
        return Reply.json(obj("status", 1, "message", "", "zan_counts", c.zan_counts + detail().likeCount(c.comment_id)));
    }

    // ---- delcomment.do: comment_id; only the user who wrote it can delete it

    private static Reply deleteComment(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        Data.Comment c = detail().comment(r.param("comment_id"));
        if (c == null) return Reply.json(obj("status", 0, "message", "No such comment"));
        if (!u.uid.equals(c.uid)) return Reply.json(obj("status", 0, "message", "You can only delete your own comments"));
        detail().delete(c.comment_id);
        return Reply.json(obj("status", 1, "message", "Deleted"));
    }

    // ---- shield: id, type 1 (user) | 2 (comment) | 3 (reply); hides them from the user (GeneralResponse)

    private static Reply shield(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        String type = r.param("type");
        String id = r.param("id");
        String what;
        switch (type) {
            case "1":
                what = "user";
                break;
            case "2":
                what = "comment";
                if (detail().comment(id) == null) return Reply.json(obj("status", 0, "message", "No such comment"));
                break;
            case "3":
                what = "reply";
                break;
            default:
                return Reply.json(obj("status", 0, "message", "Unknown type " + type));
        }
        if (id.isEmpty()) return Reply.json(obj("status", 0, "message", "Nothing to block"));
        boolean added = detail().block(u.usercode, type, id);
        return Reply.json(obj("status", 1, "message", added ? "This " + what + " is blocked" : "Already blocked"));
    }

    // ---- complaintype.do: the reasons to report a comment for (ComplainItemModel)

    private static Reply reportReasons(Request r) {
        State.User u = HomeRoutes.user(r);
        return Reply.json(obj("status", 1, "message", "", "islogin", u == null ? 0 : 1,
                "result", extras().report_reasons));
    }

    // ---- complain.do: bid, comment_id, reply_id, reason_id (GeneralResponse)

    private static Reply report(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        boolean known = false;
        for (Map<String, String> reason : extras().report_reasons) {
            if (reason.get("id").equals(r.param("reason_id"))) known = true;
        }
        if (!known) return Reply.json(obj("status", 0, "message", "Please choose a reason"));
        if (detail().comment(r.param("comment_id")) == null) return Reply.json(obj("status", 0, "message", "No such comment"));
        detail().report(new DetailState.Report(u.usercode, r.param("bid"), r.param("comment_id"),
                r.param("reply_id"), r.param("reason_id")));
        return Reply.json(obj("status", 1, "message", "Thanks, we will look into it"));
    }

    // ---- getshareinfo.do: type=book_share, bid (WisShareInfoBean)

    private static Reply shareInfo(Request r) {
        if (!"book_share".equals(r.param("type"))) return Reply.json(obj("status", 0, "message", "unknown share type"));
        Data.Book b = Data.get().book(r.param("bid"));
        if (b == null) return Reply.json(obj("status", 0, "message", "no such book"));
        return Reply.json(obj("status", 1, "share_data", obj("title", b.catename,
                "content", b.catename + " by " + b.author + ": " + b.intro,
                "imgurl", Data.coverUrl(r.baseUrl(), b),
                "url", SHARE_SITE + "/book/" + b.bid)));
    }
}
