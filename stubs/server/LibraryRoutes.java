// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The library's endpoints: each user's synced favourites and reading history (getcrecords.do,
// syncrecords.do), book details (getbook.do), chapter counts for the update dots (getchapternum.do),
// reader thoughts (listmodules), the shelf recommendations and banner (clientbanner.do), the promo
// popups (getpopup.do) and the VIP entry switch (checkusercode). Books, comments and ad units come
// from the data set; records and switches from the state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Reply.obj;

final class LibraryRoutes {
    /** Record types of getcrecords.do / syncrecords.do. */
    static final String HISTORY = "0";
    static final String FAVOURITES = "1";

    private LibraryRoutes() {
    }

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("getcrecords.do", LibraryRoutes::getRecords);
        exact.put("syncrecords.do", LibraryRoutes::syncRecords);
        exact.put("getbook.do", LibraryRoutes::getBook);
        exact.put("getchapternum.do", LibraryRoutes::chapterNum);
        exact.put("listmodules", LibraryRoutes::listModules);
        exact.put("clientbanner.do", LibraryRoutes::clientBanner);
        exact.put("getpopup.do", LibraryRoutes::popup);
        exact.put("checkusercode", LibraryRoutes::checkUserCode);
    }

    private static State.User user(Request r) {
        return HomeRoutes.user(r);
    }

    private static String type(Request r) {
        return FAVOURITES.equals(r.param("type")) ? FAVOURITES : HISTORY;
    }

    private static Map<String, Object> cover(Request r, Data.Book b) {
        String url = Data.coverUrl(r.baseUrl(), b);
        return obj("small", url, "large", url);
    }

    /** The 0-based place of a chapter in its book, 0 when the book has no such chapter. */
    private static int chapterOrder(Data.Book b, String chapterId) {
        for (int i = 0; i < b.chapters.size(); i++) {
            if (b.chapters.get(i).chapterid.equals(chapterId)) return i;
        }
        return 0;
    }

    // ---- getcrecords.do: type; the user's records newest first (WisSyncHistoryBean)

    private static Reply getRecords(Request r) {
        State.User u = user(r);
        List<Map<String, Object>> lists = new ArrayList<>();
        if (u != null) {
            List<State.Record> records = new ArrayList<>(State.get().records(u.usercode, type(r)).values());
            records.sort(Comparator.comparingLong((State.Record x) -> x.updateTime).reversed());
            for (State.Record rec : records) {
                Data.Book b = Data.get().book(rec.bid);
                if (b == null) continue;
                lists.add(obj("bid", b.bid, "update_time", String.valueOf(rec.updateTime),
                        "catename", b.catename, "bookcover", Data.coverUrl(r.baseUrl(), b),
                        "chapterorder", chapterOrder(b, rec.chapterid), "totalchapter", b.chapters.size(),
                        "chapterid", rec.chapterid));
            }
        }
        return Reply.json(obj("status", u == null ? 0 : 1, "message", u == null ? "not logged in" : "",
                "data", obj("total", lists.size(), "lists", lists)));
    }

    // ---- syncrecords.do: type and data (a JSON array of {bid, chapterid, postion, update_time}) or
    // delids ("bid1,bid2,"); an uploaded record replaces the stored one unless that one is newer

    private static Reply syncRecords(Request r) {
        State.User u = user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "not logged in"));
        Map<String, State.Record> records = State.get().recordsOf(u.usercode, type(r));
        int changed = 0;
        if (!r.param("delids").isEmpty()) {
            for (String bid : r.param("delids").split(",")) {
                if (!bid.trim().isEmpty() && records.remove(bid.trim()) != null) changed++;
            }
        } else if (!r.param("data").isEmpty()) {
            JsonElement data = JsonParser.parseString(r.param("data"));
            if (!data.isJsonArray()) return Reply.json(obj("status", 0, "message", "data is not a list"));
            JsonArray list = data.getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                String bid = string(o, "bid");
                if (bid.isEmpty() || Data.get().book(bid) == null) continue;
                long time = parseLong(string(o, "update_time"));
                State.Record old = records.get(bid);
                if (old != null && old.updateTime > time) continue;
                State.Record rec = State.get().putRecord(u.usercode, type(r), bid, string(o, "chapterid"), time);
                rec.position = string(o, "postion");
                changed++;
            }
        } else {
            return Reply.json(obj("status", 0, "message", "nothing to sync"));
        }
        return Reply.json(obj("status", 1, "message", "", "changed", changed, "total", records.size()));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- getbook.do: bid; the book's details, its tags and other books (WisDetailBean)

    private static Reply getBook(Request r) {
        Data data = Data.get();
        Data.Book b = data.book(r.param("bid"));
        if (b == null) return Reply.json(obj("status", 0, "message", "no such book"));
        String genre = genre(data, b);
        List<Map<String, Object>> tags
 = new ArrayList<>();
        for (Data.Tag t : data.tags) {
            if (!b.tags.contains(t.id)) continue;
            StringBuilder bids = new StringBuilder();
            for (Data.Book other : data.books) {
                if (other.tags.contains(t.id)) bids.append(bids.length() == 0 ? "" : ",").append(other.bid);
            }
            tags.add(obj("id", t.id, "name", t.name, "bids", bids.toString()));
        }
        List<Map<String, Object>> recommends = new ArrayList<>();
        for (Data.Book other : data.books) {
            if (other == b) continue;
            recommends.add(obj("bid", other.bid, "catename", other.catename, "cover", cover(r, other),
                    "author", other.author, "classid", other.classid, "class_name", genre(data, other)));
        }
        Data.Chapter last = b.chapters.isEmpty() ? null : b.chapters.get(b.chapters.size() - 1);
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("bid", b.bid);
        book.put("catename", b.catename);
        book.put("author", b.author);
        book.put("translator", b.translator);
        book.put("intro", b.intro);
        book.put("classid", b.classid);
        book.put("classid2", "");
        book.put("class_name", genre);
        book.put("sex_flag", b.sex_flag);
        book.put("cover", cover(r, b));
        book.put("chapters", b.chapters.size());
        book.put("lzinfo", b.lzinfo);
        book.put("total_hit", String.valueOf(b.total_hit));
        book.put("total_fav", String.valueOf(b.total_fav));
        book.put("last_updatechptitle", last == null ? "" : last.title);
        book.put("last_updatechpid", last == null ? "" : last.chapterid);
        book.put("click_tags", tags);
        State.User u = user(r);
        return Reply.json(obj("status", 1, "message", "", "vip_time", String.valueOf(State.get().vipSeconds(u)),
                "book", book, "recommends", recommends));
    }

    private static String genre(Data data, Data.Book b) {
        for (Data.Genre g : data.genres) {
            if (g.id.equals(b.classid)) return g.title;
        }
        return "";
    }

    // ---- getchapternum.do: bids ("1,2,"); each known book's chapter count and whether it is complete

    private static Reply chapterNum(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String bid : r.param("bids").split(",")) {
            Data.Book b = Data.get().book(bid.trim());
            if (b == null) continue;
            list.add(obj("bid", b.bid, "ChapterCount", b.chapters.size(), "IsFinished", "1".equals(b.lzinfo) ? 1 : 0));
        }
        return Reply.json(obj("status", 1, "message", "", "list", list));
    }

    // ---- listmodules: pageconfig=Readerideas; one module of books with a reader's words on each
    // (WisReaderThoughtsBean), the most liked comment of each commented book

    private static Reply listModules(Request r) {
        if (!"Readerideas".equals(r.param("pageconfig"))) {
            return Reply.json(obj("status", 0, "message", "unknown page " + r.param("pageconfig")));
        }
        Data data = Data.get();
        List<Map<String, Object>> content = new ArrayList<>();
        for (Data.Book b : data.books) {
            Data.Comment best = null;
            for (Data.Comment c : data.comments) {
                if (c.bid.equals(b.bid) && (best == null || c.zan_counts > best.zan_counts)) best = c;
            }
            if (best == null) continue;
            content.add(obj("bid", b.bid, "catename", b.catename, "author", b.author, "cover", cover(r, b),
                    "avatar", "", "shupin", best.content, "total_hit", String.valueOf(b.total_hit), "star", 0));
        }
        return Reply.json(obj("status", 1, "message", "",
                "data", List.of(obj("m_id", 1, "m_name", "Readerideas", "num", content.size(), "content", content))));
    }

    // ---- clientbanner.do: pageconfig=shujia_recommend gives the most read books as shelf entries
    // (WisShelfRecommendBean); shujia_banner says whether the shelf shows its banner ad (WisBannerBean)

    private static Reply clientBanner(Request r) {
        String page = r.param("pageconfig");
        if ("shujia_recommend".equals(page)) {
            List<Data.Book> books = new ArrayList<>(Data.get().books);
            books.sort(Comparator.comparingInt((Data.Book b) -> b.total_hit).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Book b : books.subList(0, Math.min(2, books.size()))) {
                list.add(obj("title", b.catename, "imgurl", Data.coverUrl(r.baseUrl(), b)));
            }
            return Reply.json(obj("status", 1, "message", "", "data", list));
        }
        if ("shujia_banner".equals(page)) {
            boolean ad = Data.get().config.shelf_banner_google_id != null && !Data.get().config.shelf_banner_google_id.isEmpty();
            return Reply.json(obj("status", ad ? 1 : 0, "message", ad ? "" : "no shelf banner"));
        }
        return Reply.json(obj("status", 0, "message", "unknown page " + page));
    }

    // ---- getpopup.do: pagename=bookshelf|category; a promo for the most read book the user has not
    // saved, linking to its detail page (WisPopupDataBean, link as a JSON string)

    private static Reply popup(Request r) {
        String page = r.param("pagename");
        if (!"bookshelf".equals(page) && !"category".equals(page)) {
            return Reply.json(obj("status", 0, "message", "unknown page " + page));
        }
        if (!State.get().popupEnabled(page)) return Reply.json(obj("status", 0, "message", "no popup"));
        State.User u = user(r);
        Map<String, State.Record> saved = u == null ? Map.of() : State.get().records(u.usercode, FAVOURITES);
        Data.Book pick = null;
        for (Data.Book b : Data.get().books) {
            if (saved.containsKey(b.bid)) continue;
            if (pick == null || b.total_hit > pick.total_hit) pick = b;
        }
        if (pick == null) return Reply.json(obj("status", 0, "message", "no popup"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("bid", pick.bid);
        String link = Reply.GSON.toJson(obj("name", "/bookdetail/activity", "params", params));
        return Reply.json(obj("status", 1, "message", "",
                "data", obj("img", Data.coverUrl(r.baseUrl(), pick), "link", link)));
    }

    // ---- checkusercode: whether the library shows its VIP entry (show_vip "1"/"0"); a user the
    // request names who already has VIP time is not offered it

    private static Reply checkUserCode(Request r) {
        State.User u = user(r);
        boolean show = State.get().libraryShowVip() && State.get().vipSeconds(u) == 0;
        return Reply.json(obj("status", 1, "message", "", "show_vip", show ? "1" : "0"));
    }
}
