// Part of the stand-in server that replaces the app's backend, which can't be had here.
// What the book detail pages change: the comments users wrote or deleted, their likes, the
// comments, replies and users they blocked, and their reports. Held by State and cleared with it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DetailState {
    /** A report of a comment or reply, with the reason the user picked. */
    public static final class Report {
        public final String usercode;
        public final String bid;
        public final String commentId;
        public final String replyId;
        public final String reasonId;

        Report(String usercode, String bid, String commentId, String replyId, String reasonId) {
            this.usercode = usercode;
            this.bid = bid;
            this.commentId = commentId;
            this.replyId = replyId;
            this.reasonId = reasonId;
        }
    }

    private final List<Data.Comment> written = new ArrayList<>();
    private final Set<String> deleted = new LinkedHashSet<>();
    /** usercode to the ids of the comments the user likes. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** usercode + "/" + shield type ("1" user, "2" comment, "3" reply) to the blocked ids. */
    private final Map<String, Set<String>> blocks = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private int nextCommentId;
    private long promotionStart;

    synchronized void reset(long now) {
        written.clear();
        deleted.clear();
        likes.clear();
        blocks.clear();
        reports.clear();
        nextCommentId = 20001;
        promotionStart = now;
    }

    /** When the limited-free promotions of data/detail.json started (State clock milliseconds). */
    synchronized long promotionStart() {
        return promotionStart;
    }

    /** A comment the user wrote on a book (the H5 rating page posts them), newest. */
    public synchronized Data.Comment addComment(State.User u, String bid, String content, String point, long createTime) {
        Data.Comment c = new Data.Comment();
        c.comment_id = String.valueOf(nextCommentId++);
        c.bid = bid;
        c.uid = u.uid;
        c.nickname = u.nickname;
        c.content = content;
        c.point = point;
        c.create_time = createTime;
        c.is_top = "0";
        c.is_essence = "0";
        written.add(c);
        return c;
    }

    /** The data set's comments and the written ones, without the deleted ones. */
    synchronized List<Data.Comment> comments() {
        List<Data.Comment> all = new ArrayList<>();
        for (Data.Comment c : Data.get().comments) {
            if (!deleted.contains(c.comment_id)) all.add(c);
        }
        for (Data.Comment c : written) {
            if (!deleted.contains(c.comment_id)) all.add(c);
        }
        return all;
    }

    synchronized Data.Comment comment(String commentId) {
        for (Data.Comment c : comments()) {
            if (c.comment_id.equals(commentId)) return c;
        }
        return null;
    }

    synchronized void delete(String commentId) {
        deleted.add(commentId);
    }

    public synchronized boolean isDeleted(String commentId) {
        return deleted.contains(commentId);
    }

    /** true when the like was new (like) or was there (unlike). */
    synchronized boolean setLiked(String usercode, String commentId, boolean liked) {
        Set<String> ids = likes.computeIfAbsent(usercode, k -> new LinkedHashSet<>());
        return liked ? ids.add(commentId) : ids.remove(commentId);
    }

    public synchronized boolean likes(String usercode, String commentId) {
        Set<String> ids = likes.get(usercode);
        return ids != null && ids.contains(commentId);
    }

    /** How many users like the comment. */
    public synchronized int likeCount(String commentId) {
        int n = 0;
        for (Set<String> ids : likes.values()) {
            if (ids.contains(commentId)) n++;
        }
        return n;
    }

    synchronized boolean block(String usercode, String type, String id) {
        return blocks.computeIfAbsent(usercode + "/" + type, k -> new LinkedHashSet<>()).add(id);
    }

    /** The ids the user blocked with a shield type: "1" users (uid), "2" comments, "3" replies. */
    public synchronized Set<String> blocked(String usercode, String type) {
        Set<String> ids = blocks.get(usercode + "/" + type);
        return ids == null ? new LinkedHashSet<>() : new LinkedHashSet<>(ids);
    }

    synchronized void report(Report report) {
        reports.add(report);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }
}
