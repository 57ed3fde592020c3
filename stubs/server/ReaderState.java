// Part of the stand-in server that replaces the app's backend, which can't be had here.
// What the reader changes: the paid chapters each user owns, and the reading rewards handed out
// (one per user or device a day). Held by State and cleared with it.
package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ReaderState {
    /** usercode to "bid/chapterid" of the paid chapters the user owns. */
    private final Map<String, Set<String>> owned = new HashMap<>();
    /** reader (usercode or device uuid) + "/" + day to the coins given for reading that day. */
    private final Map<String, Integer> rewards = new HashMap<>();

    synchronized void reset() {
        owned.clear();
        rewards.clear();
    }

    /** Gives a user a paid chapter (what a purchase does). */
    public synchronized void grantChapter(String usercode, String bid, String chapterId) {
        owned.computeIfAbsent(usercode, k -> new HashSet<>()).add(bid + "/" + chapterId);
    }

    public synchronized boolean owns(String usercode, String bid, String chapterId) {
        Set<String> s = owned.get(usercode);
        return s != null && s.contains(bid + "/" + chapterId);
    }

    /** Records the day's reading reward once; false when it was already given. */
    synchronized boolean reward(String reader, String day, int gold) {
        return rewards.putIfAbsent(reader + "/" + day, gold) == null;
    }

    /** The coins given to a reader (usercode or uuid) for reading on a day (yyyy-MM-dd), 0 when none. */
    public synchronized int rewardOn(String reader, String day) {
        Integer g = rewards.get(reader + "/" + day);
        return g == null ? 0 : g;
    }
}
