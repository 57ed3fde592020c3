// Part of the stand-in server that replaces the app's backend, which can't be had here.
// Genre browsing: the filter rows and tags (getmincategory.do, WisGenresHeadBean) and the book list
// filtered by the selected row values and tags, one page at a time (getthirdinfobysecondid.do,
// WisGenresContentBean).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Reply.obj;

final class GenresRoutes {
    /** The value of the "All" entry in every filter row. */
    static final String ALL = "0";

    private GenresRoutes() {
    }

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("getmincategory.do", GenresRoutes::category);
        exact.put("getthirdinfobysecondid.do", GenresRoutes::books);
    }

    // ---- getmincategory.do: one row per filter key, each entry {<key>: value, title, is_default}

    private static Reply category(Request r) {
        if (State.get().takeFailure(r.path)) return Reply.json(obj("status", 0, "message", "Categories are not available"));
        Data data = Data.get();
        Map<String, Object> rows = new LinkedHashMap<>();
        List<Map<String, String>> genres = new ArrayList<>();
        genres.add(entry("id", ALL, "All", true));
        for (Data.Genre g : data.genres) genres.add(entry("id", g.id, g.title, false));
        rows.put("id", genres);
        rows.put("state", List.of(entry("state", ALL, "All", true),
                entry("state", "ongoing", "Ongoing", false),
                entry("state", "completed", "Completed", false)));
        rows.put("sort", List.of(entry("sort", "new", "Newest", false),
                entry("sort", "hot", "Popular", true),
                entry("sort", "fav", "Most Added", false)));
        List<Map<String, String>> tags = new ArrayList<>();
        for (Data.Tag t : data.tags) {
            Map<String, String> tag = new LinkedHashMap<>();
            tag.put("id", t.id);
            tag.put("name", t.name);
            tags.add(tag);
        }
        return Reply.json(obj("status", 1, "message", "", "data_all", rows, "tags", tags));
    }

    private static Map<String, String> entry(String key, String value, String title, boolean isDefault) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        m.put("title", title);
        m.put("is_default", isDefault ? "1" : "0");
        return m;
    }

    // ---- getthirdinfobysecondid.do: id, state, sort, tag_id (comma ids, all required), pagenum, pagesize

    private static Reply books(Request r) {
        State state = State.get();
        state.recordGenreQuery(r.params());
        if (state.takeFailure(r.path)) return Reply.json(obj("status", 0, "message", "The list is not available"));
        Data data = Data.get();
        String genre = value(r, "id");
        if (!genre.equals(ALL) && data.genres.stream().noneMatch(g -> g.id.equals(genre))) {
            return Reply.json(obj("status", 0, "message", "Unknown genre " + genre));
        }
        List<String> tags = new ArrayList<>();
        for (String t : r.param("tag_id").split(",")) {
            String id = t.trim();
            if (id.isEmpty()) continue;
            if (data.tags.stream().noneMatch(x -> x.id.equals(id))) {
                return Reply.json(obj("status", 0, "message", "Unknown tag " + id));
            }
            tags.add(id);
        }
        String bookState = value(r, "state");
        List<Data.Book> found = new ArrayList<>();
        for (Data.Book b : data.books) {
            if (!genre.equals(ALL) && !genre.equals(b.classid)) continue;
            if (bookState.equals("ongoing") && "1".equals(b.lzinfo)) continue;
            if (bookState.equals("completed") && !"1".equals(b.lzinfo)) continue;
            if (!b.tags.containsAll(tags)) continue;
            found.add(b);
        }
        switch (value(r, "sort")) {
            case "hot":
                found.sort(Comparator.comparingInt((Data.Book b) -> b.total_hit).reversed());
                break;
            case "fav":
                found.sort(Comparator.comparingInt((Data.Book b) -> b.total_fav).reversed());
                break;
            case "new":
                found.sort(Comparator.comparingInt((Data.Book b) -> Integer.parseInt(b.bid)).reversed());
                break;
            default:
                break;
        }
        int size = number(r.param("pagesize"), 15);
        if (state.pageLimit() > 0) size = Math.min(size, state.pageLimit());
        int page = number(r.param("pagenum"), 1);
        int totalPages = (found.size() + size - 1) / size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(bookRow(r, found.get(i)));
        }
        return Reply.json(obj("status", 1,
                "message", found.isEmpty() ? "No books match these filters" : "",
                "totalpage", String.valueOf(totalPages),
                "data", rows));
    }

    /** A row's selected value; a row that was not sent counts as "All". */
    private static String value(Request r, String key) {
        String v = r.param(key);
        return v.isEmpty() ? ALL : v;
    }

    private static int number(String s, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One data[] row: the book, its cover URLs, its length in characters and its readers' rating. */
    static Map<String, Object> bookRow(Request r, Data.Book b) {
        int chars = 0;
        for (Data.Chapter c : b.chapters) chars += c.text.length();
        int votes = 0;
        int points = 0;
        for (Data.Comment c : Data.get().comments) {
            if (!c.bid.equals(b.bid) || c.point == null || c.point.isEmpty()) continue;
            votes++;
            points += Integer.parseInt(c.point);
        }
        String star = votes == 0 ? "0" : String.format(Locale.ROOT, "%.1f", points / (double) votes);
        String cover = Data.coverUrl(r.baseUrl(), b);
        return obj("bid", b.bid, "catename", b.catename, "intro", b.intro, "author", b.author,
                "translator", b.translator, "classid", b.classid, "classid2", "", "sex_flag", b.sex_flag,
                "cover", obj("small", cover, "large", cover),
                "charnum", String.valueOf(chars),
                "display_star", star, "star", star, "display_star_people", String.valueOf(votes));
    }
}
