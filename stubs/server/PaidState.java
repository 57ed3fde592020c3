// Part of the stand-in server that replaces the app's backend, which can't be had here.
// What the reader's paid side changes: the books each user has auto-buy on for, the chapters
// unlocked with coins, and the chapter problems reported. Held by State and cleared with it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PaidState {
    /** usercode to the bids with auto-buy on. */
    private final Map<String, Set<String>> autoBuy = new HashMap<>();
    /** usercode to "bid/chapterid" of the chapters unlocked with coins. */
    private final Map<String, Set<String>> unlocked = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();

    synchronized void reset() {
        autoBuy.clear();
        unlocked.clear();
        reports.clear();
    }

    synchronized void setAutoBuy(String usercode, String bid, boolean on) {
        Set<String> s = autoBuy.computeIfAbsent(usercode, k -> new HashSet<>());
        if (on) s.add(bid); else s.remove(bid);
    }

    public synchronized boolean autoBuy(String usercode, String bid) {
        Set<String> s = autoBuy.get(usercode);
        return s != null && s.contains(bid);
    }

    synchronized void unlock(String usercode, String bid, String chapterId) {
        unlocked.computeIfAbsent(usercode, k -> new HashSet<>()).add(bid + "/" + chapterId);
    }

    public synchronized boolean unlocked(String usercode, String bid, String chapterId) {
        Set<String> s = unlocked.get(usercode);
        return s != null && s.contains(bid + "/" + chapterId);
    }

    synchronized void addReport(Map<String, String> report) {
        reports.add(report);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }
}
