/*
 * isNeedUnlock runs its checks in order, and any one of them can answer false: both ids present, a
 * free-chapter count saved in prefs, and a chapter index at or beyond that count. Only then is
 * BookSyncManager asked. chapterIndex parses the cached chapter-list JSON on every call and turns
 * any failure into -1, which isNeedUnlock treats as an open chapter.
 */
package app.core.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisChaptersBean;

import app.sync.BookSyncManager;
import app.util.CacheManager2;
import app.util.PrefsHelper;

/**
 * Decides whether a free chapter is locked behind an ad (or coins) in the reader. The first
 * read_chapter_lock_free_nums chapters of a book (from the ad config) are open; a later chapter
 * needs unlocking unless BookSyncManager has it unlocked. Without an ad config nothing is locked.
 * The chapter's place in the book comes from the reader's cached chapter list; a VIP (paid) chapter
 * there is the server's to open (the order page), never locked here.
 */
public class ChapterUnlockManager {

    /**
     * INSTANCE is created when Holder is first used, and the private constructor keeps it the only
     * instance.
     */
    public static class Holder {
        public static final ChapterUnlockManager INSTANCE = new ChapterUnlockManager();

        private Holder() {
        }
    }

    private ChapterUnlockManager() {
    }

    public boolean isNeedUnlock(String bid, String cid, int isCharge) {
        if (TextUtils.isEmpty(bid) || TextUtils.isEmpty(cid)) {
            return false;
        }
        // -1 is the default when the key was never saved and means there is no config; a saved 0
        // means no chapter is free.
        int freeNums = PrefsHelper.getInstance().prefs.getInt("read_chapter_lock_free_nums", -1);
        if (freeNums < 0) {
            return false;
        }
        int index = chapterIndex(bid, cid);
        // With freeNums 3, indices 0 to 2 are open, and index 3, the fourth chapter, goes on to
        // BookSyncManager.
        if (index < 0 || index < freeNums) {
            return false;
        }
        return BookSyncManager.InstanceHolder.INSTANCE.isChapterLocked(bid, cid, isCharge);
    }

    /** The chapter's place in the cached list, or -1 when it isn't there or is a VIP chapter. */
    private int chapterIndex(String bid, String cid) {
        try {
            // The cache key is the prefix followed by the book id, e.g. getchapterscache123 for
            // bid 123.
            String json = CacheManager2.getDefault(BaseApplication.instance).getString("getchapterscache" + bid);
            if (TextUtils.isEmpty(json)) {
                return -1;
            }
            WisChaptersBean chapters = new Gson().fromJson(json, WisChaptersBean.class);
            if (chapters == null || chapters.getList() == null) {
                return -1;
            }
            for (int i = 0; i < chapters.getList().size(); i++) {
                if (cid.equals(chapters.getList().get(i).getChapterid())) {
                    return "1".equals(chapters.getList().get(i).getIsvip()) ? -1 : i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
