// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The calls the H5 bundle (src/main/assets/web) makes itself: book lists for its search, tag and
// author pages, a review from its rating page, and a comment with its replies.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Reply.obj;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("h5/books", r -> page(books(r)));
        exact.put("h5/addcomment", r -> page(addComment(r)));
        exact.put("h5/comments", r -> page(comments(r)));
        exact.put("h5/comment", r -> page(comment(r)));
        exact.put("h5/addreply", r -> page(addReply(r)));
    }

    /** The bundle runs from file:// pages, so its answers allow any origin. */
    private static Reply page(Reply reply) {
        return reply.header("Access-Control-Allow-Origin", "*");
    }

    // ---- h5/books: the books whose title or author holds keyword, with tag id tag, by author author

    private static Reply books(Request r) {
        String keyword = r.param("keyword").trim().toLowerCase(Locale.ROOT);
        String tag = r.param("tag");
        String author = r.param("author");
        List<Object> list = new ArrayList<>();
        for (Data.Book b : Data.get().books) {
            if (!keyword.isEmpty() && !b.catename.toLowerCase(Locale.ROOT).contains(keyword)
                    && !b.author.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!tag.isEmpty() && !b.tags.contains(tag)) continue;
            if (!author.isEmpty() && !b.author.equals(author)) continue;
            String cover = Data.coverUrl(r.baseUrl(), b);
            list.add(obj("bid", b.bid, "catename", b.catename, "author", b.author, "intro", b.intro,
                    "classid", b.classid, "classid2", "", "cover", obj("small", cover, "large", cover)));
        }
        return Reply.json(obj("status", 1, "message", "", "title", title(tag, author), "data", list));
    }

    private static String title(String tag, String author) {
        if (!author.isEmpty()) return author;
        for (Data.Tag t : Data.get().tags) {
            if (t.id.equals(tag)) return t.name;
        }
        return "";
    }

    // ---- h5/addcomment: a logged-in user's review of a book (bid, point 1-5, content)

    private static Reply addComment(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first."));
        if (Data.get().book(r.param("bid")) == null) return Reply.json(obj("status", 0, "message", "No such book."));
        String content = r.param("content").trim();
        if (content.isEmpty()) return Reply.json(obj("status", 0, "message", "Please write something."));
        int point;
        try {
            point = Integer.parseInt(r.param("point"));
        } catch (NumberFormatException e) {
            point = 0;
        }
        if (point < 1 || point > 5) return Reply.json(obj("status", 0, "message", "Please choose 1 to 5 stars."));
        Data.Comment c = State.get().detail().addComment(u, r.param("bid"), content, String.valueOf(point), State.get().now() / 1000L);
        return Reply.json(obj("status", 1, "message", "Review posted.", "comment_id", c.comment_id));
    }

    // ---- h5/comments: a book's comments (bid), newest first

    private static Reply comments(Request r) {
        List<Object> list = new ArrayList<>();
        List<Data.Comment> all = State.get().detail().comments();
        all.sort((a, b) -> Long.compare(b.create_time, a.create_time));
        for (Data.Comment c : all) {
            if (!c.bid.equals(r.param("bid"))) continue;
            list.add(obj("comment_id", c.comment_id, "uid", c.uid, "nickname", c.nickname, "content", c.content,
                    "point", c.point, "create_time", c.create_time));
        }
        return Reply.json(obj("status", 1, "message", "", "data", list));
    }

    // ---- h5/comment: one comment (comment_id) with the replies written to it

    private static Reply comment(Request r) {
        Data.Comment c = State.get().detail().comment(r.param("comment_id"));
        if (c == null) return Reply.json(obj("status", 0, "message", "This comment is gone."));
        return Reply.json(obj("status", 1, "message", "", "data", obj("comment_id", c.comment_id, "bid", c.bid,
                "uid", c.uid, "nickname", c.nickname, "content", c.content, "point", c.point,
                "create_time", c.create_time, "replies", State.get().webReplies(c.comment_id))));
    }

    // ---- h5/addreply: a logged-in user's reply (content) to a comment (comment_id)

    private static Reply addReply(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first."));
        Data.Comment c = State.get().detail().comment(r.param("comment_id"));
        if (c == null) return Reply.json(obj("status", 0, "message", "This comment is gone."));
        String content = r.param("content").trim();
        if (content.isEmpty()) return Reply.json(obj("status", 0, "message", "Please write something."));
        State.get().addWebReply(c.comment_id, obj("uid", u.uid, "nickname", u.nickname, "content", content,
                "create_time", State.get().now() / 1000L));
        return Reply.json(obj("status", 1, "message", "Reply posted.", "bid", c.bid));
    }
}
