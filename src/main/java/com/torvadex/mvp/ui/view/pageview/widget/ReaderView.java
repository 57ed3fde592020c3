/*
 * Shows a book one page at a time and turns pages by gesture or by auto-read. The view holds two
 * page bitmaps the size of the view and draws them through the configured Effect; during auto-read
 * it draws a third bitmap revealed from the top instead. ReaderManager owns the reading position.
 * It takes chapters from the Adapter through an LruCache, or downloads them one at a time on a
 * single worker thread. It posts results back to the main thread and lets NewReaderResolve lay
 * them out and paint them into the bitmaps. setReaderManager must come before setAdapter, because
 * the adapter receives the manager that the view holds at that moment.
 */
package com.torvadex.mvp.ui.view.pageview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChpOrderBean;
import com.torvadex.mvp.model.config.ColorsConfig;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.model.config.ReaderConfig;
import com.torvadex.mvp.ui.view.pageview.anim.Effect;
import com.torvadex.mvp.ui.view.pageview.anim.EffectOfCover;
import com.torvadex.mvp.ui.view.pageview.anim.EffectScroll;
import com.torvadex.mvp.ui.view.pageview.listener.OnReaderWatcherListener;
import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;
import com.torvadex.mvp.ui.view.style.AnimStyle;
import com.torvadex.mvp.ui.view.style.PageStyle;

import app.reader.autoread.AutoReadRestarter;
import app.util.ChapterDecoder;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import d.q.m.cache.JsonUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reader page. It shows the current page of the current chapter through a page-turn Effect
 * (cover paging or vertical scrolling), or the auto-read view. The ReaderManager holds the reading
 * position, loads chapters through the Adapter (cache first, else the adapter's synchronous
 * download on a worker thread) and lays them out with its NewReaderResolve.
 */
public class ReaderView extends View implements Effect.PageDrawingCallback, Effect.PageChangedCallback {

    /**
     * Set by setReaderManager, which also points the manager back at this view so that it can
     * reach the adapter and request redraws.
     */
    private ReaderManager mReaderManager;
    private Adapter mAdapter;
    private Effect mEffect;
    /**
     * The resting page and the page being turned to, both created in onSizeChanged at the view's
     * size. They stay null until the first non-zero size, and most drawing paths do nothing until
     * then.
     */
    private Bitmap mCurrPageBitmap;
    private Bitmap mNextPageBitmap;
    /**
     * Exists only during auto-read and holds the page being revealed over the current one;
     * endAutoDrawing drops it.
     */
    private Bitmap mAutoBitmap;
    /**
     * When false, touch events are still consumed but reach neither the effect nor auto-read.
     */
    private boolean mCanTouch = true;
    private boolean mAutoRead = false;
    private final Paint mAutoLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The page-turn effect is chosen once from the animation style in ReadConfig; a later change
     * of style has to go through setEffect.
     */
    public ReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAutoLinePaint.setColor(ResourceUtils.getColor(R.color.color_4c5fe2));
        mAutoLinePaint.setStrokeWidth(ScreenUtils.dp2px(context, 2));
        setBackgroundColor(ResourceUtils.getColor(ReadConfig.getInstance().getPageStyle().getBgColor()));
        if (ReadConfig.getInstance().getAnimStyle() == AnimStyle.SCROLLING) {
            mEffect = new EffectScroll(context);
        } else {
            mEffect = new EffectOfCover(context);
        }
    }

    public void setReaderManager(ReaderManager readerManager) {
        mReaderManager = readerManager;
        readerManager.mReaderView = this;
        // If the view already has a size, onSizeChanged has fired before the manager existed, so
        // the size is handed over here; otherwise onSizeChanged passes it later.
        if (getWidth() > 0 && getHeight() > 0) {
            readerManager.onAreaChanged(getWidth(), getHeight());
        }
    }

    public ReaderManager getReaderManager() {
        return mReaderManager;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Copies whatever manager the view holds now, which may be null if setReaderManager has
        // not run yet. In that case notifyDataSetChanged has no effect.
        adapter.mReaderManager = mReaderManager;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /** Replaces the page-turn effect; the current page stays. */
    public void setEffect(Effect effect) {
        if (mEffect != null) {
            // The old effect is stopped and released before it is replaced, because the new one is
            // configured with the same page bitmaps.
            mEffect.abortAnimation();
            mEffect.release();
        }
        mEffect = effect;
        // configEffect does nothing before the bitmaps exist; onSizeChanged configures the new
        // effect once they do.
        configEffect();
        invalidateBothPage();
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public boolean ismAutoRead() {
        return mAutoRead;
    }

    /** The page being revealed during auto-read, or null when auto-read is off. */
    public Bitmap getAutoBitmap() {
        return mAutoBitmap;
    }

    /** Colours the page for a page style: its background, and light text at night. */
    public void setBgColor(PageStyle pageStyle) {
        setBackgroundColor(ResourceUtils.getColor(pageStyle.getBgColor()));
        if (mReaderManager != null) {
            NewReaderResolve resolve = mReaderManager.getReaderResolve();
            // Builds on the resolve's current ReaderConfig, so only the colours change and the
            // text size is kept.
            resolve.setReaderConfig(new ReaderConfig.Builder(resolve.getReaderConfig())
                    .setColorsConfig(ReaderManager.colorsFor(pageStyle)).build());
        }
        invalidateBothPage();
    }

    /** Sets the body text size in sp; -1 is the default size. The page is laid out again. */
    public void setTextSize(int size) {
        if (mReaderManager != null) {
            NewReaderResolve resolve = mReaderManager.getReaderResolve();
            // Only the text size changes. afterLayoutChanged then keeps the reading place on the
            // same text rather than on the same page number.
            resolve.setReaderConfig(new ReaderConfig.Builder(resolve.getReaderConfig())
                    .setTextSize(ReaderManager.textSizeFor(size)).build());
            mReaderManager.afterLayoutChanged();
        }
        invalidateBothPage();
    }

    /** Draws the current page into both page bitmaps and shows it. */
    public void invalidateBothPage() {
        // Before the first size, or without a manager, there is nothing to paint, so only a redraw
        // is requested.
        if (mCurrPageBitmap == null || mReaderManager == null) {
            invalidate();
            return;
        }
        // Both bitmaps get the current page, so an effect that starts from rest has no stale page
        // in either one.
        mReaderManager.drawPageInto(mCurrPageBitmap);
        mReaderManager.drawPageInto(mNextPageBitmap);
        invalidate();
    }

    /** Draws the current page into the resting page bitmap and shows it. */
    public void invalidateCurrPage() {
        drawCurrPage();
        invalidate();
    }

    @Override
    public void drawCurrPage() {
        // Both page callbacks paint the manager's current position. Which page that is depends on
        // whether toNextPage or toPrevPage has already moved the position.
        if (mCurrPageBitmap != null && mReaderManager != null) {
            mReaderManager.drawPageInto(mCurrPageBitmap);
        }
    }

    @Override
    public void drawNextPage() {
        if (mNextPageBitmap != null && mReaderManager != null) {
            mReaderManager.drawPageInto(mNextPageBitmap);
        }
    }

    @Override
    public TurnStatus toPrevPage() {
        // Without a manager the view reports that there is no chapter in that direction.
        return mReaderManager == null ? TurnStatus.NO_PREV_CHAPTER : mReaderManager.toPrevPage();
    }

    @Override
    public TurnStatus toNextPage() {
        return mReaderManager == null ? TurnStatus.NO_NEXT_CHAPTER : mReaderManager.toNextPage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is ignored, and the bitmaps keep their previous size.
        if (w <= 0 || h <= 0) {
            return;
        }
        // New bitmaps replace the old ones on every size change. configEffect below hands the new
        // ones to the effect.
        mCurrPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The auto-read bitmap is re-created at the new size only while auto-read holds one.
        if (mAutoBitmap != null) {
            mAutoBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        configEffect();
        if (mReaderManager != null) {
            // The manager lays the chapter out for the new size before invalidateBothPage paints
            // it.
            mReaderManager.onAreaChanged(w, h);
        }
        invalidateBothPage();
    }

    private void configEffect() {
        // The view passes itself as both the drawing callback and the page-changed callback.
        if (mEffect != null && mCurrPageBitmap != null) {
            mEffect.config(getWidth(), getHeight(), mCurrPageBitmap, mNextPageBitmap, this, this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrPageBitmap == null) {
            return;
        }
        if (mAutoRead && mAutoBitmap != null) {
            // The next page is revealed from the top down to the moving line.
            int line = (int) (getHeight() * mReaderManager.autoProgress);
            canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
            // save and restore keep the clip from cutting off the line drawn afterwards.
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), line);
            canvas.drawBitmap(mAutoBitmap, 0, 0, null);
            canvas.restore();
            canvas.drawLine(0, line, getWidth(), line, mAutoLinePaint);
            return;
        }
        if (mEffect != null) {
            mEffect.onDraw(canvas);
        } else {
            canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // During auto-read the effect's animation is not advanced, because onDraw bypasses the
        // effect.
        if (mEffect != null && !mAutoRead) {
            mEffect.computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when the touch is ignored, so the whole gesture stays with this view.
        if (!mCanTouch || mReaderManager == null) {
            return true;
        }
        if (mAutoRead) {
            // A touch pauses auto-read; the screen then offers the speed dialog.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mReaderManager.pauseAutoRead();
            }
            return true;
        }
        // Gestures reach the effect only once the page bitmaps exist.
        if (mEffect != null && mCurrPageBitmap != null) {
            mEffect.onTouchEvent(event);
        }
        return true;
    }

    // ---- auto-read drawing, driven by the ReaderManager

    void beginAutoDrawing() {
        // Can be called repeatedly: the bitmap is created once per auto-read session, and only if
        // the view already has a size.
        mAutoRead = true;
        if (mAutoBitmap == null && getWidth() > 0 && getHeight() > 0) {
            mAutoBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    void endAutoDrawing() {
        // Clearing the bitmap sends onDraw back to the effect path, and the effect is set up again
        // with init.
        mAutoRead = false;
        mAutoBitmap = null;
        if (mEffect != null) {
            mEffect.init();
        }
    }

    /**
     * The chapter list and chapter bodies the reader pages through. T is a chapter list entry, K a
     * downloaded chapter body.
     */
    public abstract static class Adapter<T, K> {
        /**
         * Null until set. The manager treats a null or empty list as nothing to read and leaves
         * the position alone.
         */
        private List<T> chapterList;
        /**
         * Assigned by ReaderView.setAdapter and used only by notifyDataSetChanged.
         */
        ReaderManager mReaderManager;

        public List<T> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<T> chapterList) {
            this.chapterList = chapterList;
        }

        /** The list or the current chapter's body changed: the current chapter is shown again. */
        public void notifyDataSetChanged() {
            if (mReaderManager != null) {
                // Re-opens the current chapter, clamped to the list size, so a body that is now
                // cached is shown at once.
                mReaderManager.reloadCurrentChapter();
            }
        }

        public abstract String obtainChapterName(T entity);

        /** The key of the chapter's body in the ReaderManager's cache. */
        public abstract String obtainCacheKey(T entity);

        /** The creator's note shown after the chapter, or null. */
        public abstract String obtainSpeak(T entity);

        /**
         * Body text and chapter id are read from the downloaded or cached body K; name, cache key
         * and speak come from the list entry T.
         */
        public abstract String obtainChapterContent(K entity);

        public abstract String obtainChapterId(K entity);

        /** Fetches the chapters around position cur ahead of time. */
        public abstract void cacheNearList(int cur);

        /**
         * Fetches a chapter body; runs on a worker thread. null when it failed, after the failure
         * was reported through the listener.
         */
        public abstract K downLoad(T entity, int position);
    }

    /**
     * The reading position and chapter loading for one book, and auto-read.
     */
    public static class ReaderManager {
        /**
         * android.util.LruCache counts entries by default, so up to 30 chapter bodies are kept and
         * the least recently used one is evicted.
         */
        private static final int CACHE_SIZE = 30;

        private final String bid;
        private final NewReaderResolve resolve;
        private final LruCache<String, Object> mCache = new LruCache<>(CACHE_SIZE);
        /**
         * Main-thread handler. Download results, status updates from other threads and auto-read
         * ticks all run through it.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * One daemon thread, so chapter downloads run one at a time in the order they were
         * requested.
         */
        private final ExecutorService mLoader = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "reader-chapter-loader");
            t.setDaemon(true);
            return t;
        });
        /**
         * Set by ReaderView.setReaderManager. The adapter and the chapter list are always reached
         * through this view.
         */
        ReaderView mReaderView;
        private OnReaderWatcherListener mListener;

        /** Outcome of loading the current chapter: what the page is drawn for. */
        private volatile TurnStatus mLoadStatus = TurnStatus.DOWNLOADING;
        /** What the page shows: mLoadStatus, or NO_JIESUO when a loaded chapter is locked. */
        private volatile TurnStatus mLastTurnStatus = TurnStatus.DOWNLOADING;
        /** Chapter whose load is under way, -1 when none. */
        private volatile int mLoadingIndex = -1;
        /**
         * Incremented by every openChapter that gets past the in-progress check, including cache
         * hits. A download result is applied only if no later open has happened. For example,
         * chapter 5 starts downloading with generation 7, then a cached chapter 8 is opened with
         * generation 8; when chapter 5 arrives, 7 is not 8 and it is not shown, although it was
         * already cached.
         */
        private int mLoadGeneration;
        /**
         * Zero until onAreaChanged. Until then showChapter defers the body and drawPageInto paints
         * nothing.
         */
        private int mAreaWidth;
        private int mAreaHeight;
        /** A chapter body that arrived before the page had a size. */
        private Object mPendingEntity;
        /**
         * Only the latest body is kept; a newer deferred chapter replaces an older one.
         */
        private int mPendingIndex = -1;
        /**
         * The chapter and page last reported to the listener, so onChapterChanged and
         * onPageChanged fire only on a change.
         */
        private int mShownChapter = -1;
        private int mShownPage = -1;

        // auto-read
        public boolean mNextPage = false;
        /**
         * When set, the next restartAutoRead starts the reveal from progress 0.
         */
        public boolean isFirstStartAuto = true;
        /**
         * Set while auto-read waits for a chapter download; showChapter then clears it and posts
         * an AutoReadRestarter.
         */
        public boolean autowaitload = false;
        /**
         * Seconds a full reveal takes.
         */
        private int autoPlayTime = 15;
        /**
         * Fraction of the reveal from 0 to 1, read by ReaderView.onDraw to place the line.
         */
        float autoProgress;
        private static final long AUTO_TICK_MS = 50;
        private boolean autoRunning;

        public ReaderManager(String bid) {
            this.bid = bid;
            // The first layout takes its size and colours from the saved font size and page style.
            ReaderConfig config = new ReaderConfig.Builder()
                    .setTextSize(textSizeFor(ReadConfig.getInstance().getFontSize()))
                    .setColorsConfig(colorsFor(ReadConfig.getInstance().getPageStyle()))
                    .build();
            resolve = new NewReaderResolve(config);
            resolve.setBid(bid);
        }

        static int textSizeFor(int sp) {
            // For example, 18 sp on a device with a scale of 3 becomes 54 px; -1 selects the
            // library default size instead.
            return sp == -1 ? ReaderConfig.defaultTextSize() : ScreenUtils.sp2px(ResourceUtils.getContext(), sp);
        }

        static ColorsConfig colorsFor(PageStyle pageStyle) {
            return pageStyle == PageStyle.NIGHT
                    ? new ColorsConfig(ResourceUtils.getColor(R.color.color_878787), ResourceUtils.getColor(R.color.color_878787))
                    : new ColorsConfig(ResourceUtils.getColor(R.color.color_222222), Color.parseColor("#ABABAB"));
        }

        public String getBid() {
            return bid;
        }

        public NewReaderResolve getReaderResolve() {
            return resolve;
        }

        /** Chapter bodies by the adapter's cache key. */
        public LruCache<String, Object> getCache() {
            return mCache;
        }

        public void setOnReaderWatcherListener(OnReaderWatcherListener listener) {
            mListener = listener;
        }

        public TurnStatus getmLastTurnStatus() {
            return mLastTurnStatus;
        }

        /** Sets the page state for the current chapter and redraws it. */
        public void setmLastTurnStatus(TurnStatus status) {
            // Sets both the loaded status and the shown status, so drawPageInto paints this
            // status. The redraw is moved to the main thread when needed.
            mLoadStatus = status;
            mLastTurnStatus = status;
            runOnMain(this::redraw);
        }

        /**
         * The load of the chapter at position ended in status (called from the download, possibly
         * on the worker thread). For CHAPTER_NOTFREE the message is the order JSON, which the order
         * page shows. entity is the chapter's list entry, null when the chapter list itself failed.
         */
        public void setmLastTurnStatus(final int position, final Object entity, final TurnStatus status, final String message) {
            // A result for another chapter is dropped while a different load is in progress. For
            // example, chapter 4 is loading and a result for 3 arrives: it is ignored. A list
            // failure, where entity is null, always applies.
            if (entity != null && mLoadingIndex != -1 && position != mLoadingIndex) {
                return;
            }
            mLoadStatus = status;
            mLastTurnStatus = status;
            runOnMain(() -> {
                if (entity != null && getAdapter() != null) {
                    // A finished chapter load ends the in-progress state, and the position moves
                    // to that chapter's first page, so the status page belongs to it.
                    mLoadingIndex = -1;
                    resolve.setChapterIndex(position);
                    resolve.setTitle(nonNull(getAdapter().obtainChapterName(entity)));
                    resolve.setPageIndex(0);
                }
                if (status == TurnStatus.CHAPTER_NOTFREE) {
                    try {
                        // If the order JSON cannot be parsed, the failure is only printed and the
                        // previous order stays.
                        resolve.setOrder(JsonUtils.fromJson(message, WisChpOrderBean.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Clearing the content makes the page paint the status instead of old text.
                resolve.setContent(null, null);
                redraw();
                // Reported after the redraw, so the listener sees the chapter that is now on
                // screen.
                if (entity != null) {
                    chapterShown(position);
                }
            });
        }

        public void setAutoPlayTime(int seconds) {
            autoPlayTime = seconds;
        }

        public void updateBattery(int level) {
            resolve.setBattery(level);
            redraw();
        }

        /** The page area changed (for example a banner took 50 dp); the chapter is laid out again. */
        public void onAreaChanged(int width, int height) {
            // A zero size is ignored, so the last usable area is kept.
            if (width <= 0 || height <= 0) {
                return;
            }
            mAreaWidth = width;
            mAreaHeight = height;
            resolve.setArea(width, height);
            // A body that arrived before there was a size is laid out now; otherwise the existing
            // chapter is laid out again at the same text position.
            if (mPendingEntity != null) {
                Object entity = mPendingEntity;
                int index = mPendingIndex;
                mPendingEntity = null;
                mPendingIndex = -1;
                showChapter(index, entity);
            } else {
                afterLayoutChanged();
            }
            redraw();
        }

        /** Keeps the position on the same text after the layout changed. */
        void afterLayoutChanged() {
            // Records the current page's first character index as the position, for the next
            // layout to find its page from.
            resolve.setCharIndex(resolve.getCurrPageFirstCharIndex());
        }

        // ---- navigation

        /** Turns to the next page, or the first page of the next chapter. */
        public TurnStatus toNextPage() {
            // Turning is refused while a chapter is loading, so a result cannot land after the
            // position has moved on.
            if (mLoadingIndex != -1) {
                return TurnStatus.DOWNLOADING;
            }
            List list = chapterList();
            if (list == null || list.isEmpty()) {
                return mLastTurnStatus;
            }
            // A page turn within the chapter happens only on a loaded page. For example, with 12
            // pages, page 10 goes to 11, and page 11 goes on to the next chapter. A locked or
            // failed page always moves to the next chapter.
            if (mLastTurnStatus == TurnStatus.LOAD_SUCCESS && resolve.getPageIndex() < resolve.getPageSum() - 1) {
                resolve.setPageIndex(resolve.getPageIndex() + 1);
                // The character index follows the page, so a later layout change returns to this
                // page.
                resolve.setCharIndex(resolve.getCurrPageFirstCharIndex());
                pageShown();
                return TurnStatus.LOAD_SUCCESS;
            }
            int next = resolve.getChapterIndex() + 1;
            // Past the last chapter, the listener is told the book has ended and nothing moves.
            if (next >= list.size()) {
                if (mListener != null) {
                    mListener.goFinal(false);
                }
                return TurnStatus.NO_NEXT_CHAPTER;
            }
            if (mListener != null) {
                // The report carries the page index of the chapter being left, before it is reset.
                mListener.report(resolve.getPageIndex());
            }
            resolve.setPageIndex(0);
            resolve.setCharIndex(0);
            return openChapter(next);
        }

        /** Turns to the previous page, or the last page of the previous chapter. */
        public TurnStatus toPrevPage() {
            if (mLoadingIndex != -1) {
                return TurnStatus.DOWNLOADING;
            }
            List list = chapterList();
            if (list == null || list.isEmpty()) {
                return mLastTurnStatus;
            }
            if (mLastTurnStatus == TurnStatus.LOAD_SUCCESS && resolve.getPageIndex() > 0) {
                resolve.setPageIndex(resolve.getPageIndex() - 1);
                resolve.setCharIndex(resolve.getCurrPageFirstCharIndex());
                pageShown();
                return TurnStatus.LOAD_SUCCESS;
            }
            int prev = resolve.getChapterIndex() - 1;
            if (prev < 0) {
                return TurnStatus.NO_PREV_CHAPTER;
            }
            if (mListener != null) {
                mListener.report(resolve.getPageIndex());
            }
            resolve.setPageIndex(0);
            // The previous chapter opens with a character index of -1, unlike the 0 used when
            // turning forward.
            resolve.setCharIndex(-1);
            return openChapter(prev);
        }

        /** Goes to the page at progress percent (0-100) of the current chapter. */
        public void toPage(int progress) {
            int sum = resolve.getPageSum();
            if (sum <= 0) {
                return;
            }
            // The percentage is clamped to 0 to 100 and scaled to the last page index. For
            // example, with 21 pages, 50 gives round(50 × 20 / 100) = 10 and 100 gives 20. With
            // one page every value gives 0.
            int page = Math.round(Math.max(0, Math.min(100, progress)) * (sum - 1) / 100f);
            resolve.setPageIndex(page);
            resolve.setCharIndex(resolve.getCurrPageFirstCharIndex());
            pageShown();
        }

        /** Opens the next chapter at page; at the last chapter, showFinal leads to the end of the book. */
        public void toNextChapter(int page, boolean showFinal) {
            List list = chapterList();
            if (list == null || list.isEmpty()) {
                return;
            }
            int next = resolve.getChapterIndex() + 1;
            if (next >= list.size()) {
                if (showFinal && mListener != null) {
                    // true tells the listener that a chapter load is still in progress.
                    mListener.goFinal(mLoadingIndex != -1);
                }
                return;
            }
            if (mListener != null) {
                mListener.report(resolve.getPageIndex());
            }
            toSpecifiedChapter(next, page);
        }

        /** Opens the previous chapter at page. */
        public void toPrevChapter(int page) {
            List list = chapterList();
            // The first chapter has no previous chapter, so nothing happens there.
            if (list == null || list.isEmpty() || resolve.getChapterIndex() <= 0) {
                return;
            }
            if (mListener != null) {
                mListener.report(resolve.getPageIndex());
            }
            toSpecifiedChapter(resolve.getChapterIndex() - 1, page);
        }

        /** Opens the chapter at chapterIndex of the list, at page. */
        public void toSpecifiedChapter(int chapterIndex, int page) {
            List list = chapterList();
            // An index outside the list is ignored. Unlike toNextPage, this does not wait for a
            // load in progress; opening a new chapter makes any pending result stale.
            if (list == null || chapterIndex < 0 || chapterIndex >= list.size()) {
                return;
            }
            resolve.setPageIndex(page);
            resolve.setCharIndex(0);
            // A page other than the first is kept when the chapter is laid out.
            resolve.setFirst(page == 0);
            openChapter(chapterIndex);
        }

        void reloadCurrentChapter() {
            List list = chapterList();
            if (list == null || list.isEmpty()) {
                return;
            }
            // Clamps the index to a list that may have shrunk. For example, index 8 in a list now
            // six long becomes 5. The new chapter count is also recorded.
            int index = Math.max(0, Math.min(resolve.getChapterIndex(), list.size() - 1));
            resolve.setChapterSum(list.size());
            openChapter(index);
        }

        /**
         * Shows the chapter at index: from the cache at once (LOAD_SUCCESS), else it is downloaded
         * on the worker thread and shown when it arrives (DOWNLOADING).
         */
        private TurnStatus openChapter(final int index) {
            final Adapter adapter = getAdapter();
            final List list = chapterList();
            if (adapter == null || list == null) {
                return mLastTurnStatus;
            }
            // The index must be within the list; every caller checks or clamps it before calling.
            final Object item = list.get(index);
            // Asking again for the chapter already downloading returns without a new generation,
            // so the pending result is still applied.
            if (mLoadingIndex == index) {
                // The chapter is on its way already.
                return TurnStatus.DOWNLOADING;
            }
            // The index and title are set before loading, so the downloading page shows the right
            // chapter name.
            resolve.setChapterIndex(index);
            resolve.setTitle(nonNull(adapter.obtainChapterName(item)));
            Object cached = mCache.get(adapter.obtainCacheKey(item));
            final int generation = ++mLoadGeneration;
            if (cached != null) {
                // A cache hit ends any load in progress; the generation bump above makes that
                // load's result stale.
                mLoadingIndex = -1;
                showChapter(index, cached);
                return TurnStatus.LOAD_SUCCESS;
            }
            // Set before the download is queued, so page turns return DOWNLOADING until the result
            // is handled.
            mLoadingIndex = index;
            mLoadStatus = TurnStatus.DOWNLOADING;
            mLastTurnStatus = TurnStatus.DOWNLOADING;
            // Empty content plus the DOWNLOADING status paints the loading page.
            resolve.setContent(null, null);
            redraw();
            if (mListener != null) {
                mListener.onChapterDownloadStart(index);
            }
            mLoader.execute(() -> {
                Object entity = null;
                try {
                    entity = adapter.downLoad(item, index);
                    if (entity != null) {
                        // Decoding and caching happen on the worker thread; android.util.LruCache
                        // synchronizes its own access.
                        entity = decode(entity);
                        mCache.put(adapter.obtainCacheKey(item), entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    entity = null;
                    if (mListener != null) {
                        // This listener call runs on the worker thread, not on the main thread.
                        mListener.onChapterDownloadError(index);
                    }
                }
                final Object loaded = entity;
                // Results are applied only on the main thread, where the position and the layout
                // are changed.
                mHandler.post(() -> {
                    if (generation != mLoadGeneration) {
                        return;
                    }
                    // Cleared also on failure, so page turns work again after an error.
                    mLoadingIndex = -1;
                    if (loaded != null) {
                        showChapter(index, loaded);
                        if (mListener != null) {
                            mListener.onChapterDownloadSuccess(index);
                        }
                    } else if (mListener != null) {
                        // no body (a status page such as the order page, or a failure): the load is
                        // over, also when the same chapter was shown before (no chapter change)
                        mListener.onChapterDownloadError(index);
                    }
                });
            });
            return TurnStatus.DOWNLOADING;
        }

        /** The download gives the body as the server sent it; its Content is decoded for the page. */
        private static Object decode(Object entity) throws Exception {
            // Only a WisChapterBean is decoded, by turning it into JSON and passing that to
            // ChapterDecoder; any other body type is cached unchanged.
            if (entity instanceof WisChapterBean) {
                return ChapterDecoder.decodeChapter(JsonUtils.toJson(entity));
            }
            return entity;
        }

        private void showChapter(int index, Object entity) {
            Adapter adapter = getAdapter();
            List list = chapterList();
            // An index outside the current list is dropped, since the list may have shrunk while
            // the body downloaded.
            if (adapter == null || list == null || index >= list.size()) {
                return;
            }
            // With no page size yet, the body is parked until onAreaChanged calls back here.
            if (mAreaWidth <= 0 || mAreaHeight <= 0) {
                mPendingEntity = entity;
                mPendingIndex = index;
                return;
            }
            Object item = list.get(index);
            resolve.setChapterIndex(index);
            resolve.setChapterSum(list.size());
            resolve.setTitle(nonNull(adapter.obtainChapterName(item)));
            resolve.setCid(adapter.obtainChapterId(entity));
            mLoadStatus = TurnStatus.LOAD_SUCCESS;
            mLastTurnStatus = TurnStatus.LOAD_SUCCESS;
            // The char index stays as set (a restored place): when the page area changes next (the
            // banner), the page is found again from it, not from this layout's page start.
            resolve.setContent(adapter.obtainChapterContent(entity), adapter.obtainSpeak(item));
            redraw();
            // A newly shown chapter is reported and its neighbours are fetched; the same chapter
            // shown again reports only a page change.
            if (index != mShownChapter) {
                // The chapters around a newly opened one are fetched ahead.
                chapterShown(index);
                adapter.cacheNearList(index);
            } else {
                pageShown();
            }
            if (autowaitload) {
                autowaitload = false;
                // The restart is posted, so it runs on a later main-loop turn, after this method
                // has finished updating the page.
                mHandler.post(new AutoReadRestarter(this));
            }
        }

        private void chapterShown(int index) {
            if (index != mShownChapter) {
                mShownChapter = index;
                // The page is reset to -1, so onPageChanged fires for the new chapter even when
                // the page number is the same.
                mShownPage = -1;
                if (mListener != null) {
                    mListener.onChapterChanged(index, resolve.getPageIndex());
                }
            }
            pageShown();
        }

        private void pageShown() {
            if (resolve.getPageIndex() != mShownPage) {
                mShownPage = resolve.getPageIndex();
                if (mListener != null) {
                    mListener.onPageChanged(resolve.getPageIndex());
                }
            }
        }

        /** Draws the current page, as the load status asks, into a page bitmap. */
        void drawPageInto(Bitmap bitmap) {
            // Before the page area is known there is nothing to lay out, and the bitmap keeps its
            // contents.
            if (bitmap == null || mAreaWidth <= 0) {
                return;
            }
            resolve.drawAutoPage(mLoadStatus, bitmap);
            // After a loaded chapter is painted, the resolve's own status (for example, a locked
            // chapter) becomes the shown status. mLoadStatus stays LOAD_SUCCESS, so later repaints
            // still paint the chapter.
            if (mLoadStatus == TurnStatus.LOAD_SUCCESS && resolve.getTurnStatus() != null) {
                mLastTurnStatus = resolve.getTurnStatus();
            }
        }

        private void redraw() {
            // Only the main thread repaints. Calls from the worker go through runOnMain or the
            // handler first, or they paint nothing.
            if (mReaderView != null && Looper.myLooper() == Looper.getMainLooper()) {
                mReaderView.invalidateBothPage();
            }
        }

        private void runOnMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mHandler.post(runnable);
            }
        }

        private Adapter getAdapter() {
            return mReaderView == null ? null : mReaderView.getAdapter();
        }

        private List chapterList() {
            Adapter adapter = getAdapter();
            return adapter == null ? null : adapter.getChapterList();
        }

        private static String nonNull(String s) {
            return s == null ? "" : s;
        }

        // ---- auto-read: the next page is revealed from the top over autoPlayTime seconds

        /** Starts auto-read from the current page. */
        public void startAutoRead() {
            // A fresh start: the reveal begins at 0 and the position turns to the next page first.
            mNextPage = false;
            isFirstStartAuto = true;
            restartAutoRead();
        }

        /**
         * Starts or resumes auto-read at the current speed. Without a prepared next page it turns
         * to the next page first; while that chapter loads it waits (autowaitload) and is started
         * again when it arrives.
         */
        public void restartAutoRead() {
            // Until the view has a width there is nothing to reveal into, so the call does
            // nothing.
            if (mReaderView == null || mReaderView.getWidth() <= 0) {
                return;
            }
            // Any pending tick is removed first, so only one tick chain ever runs.
            cancelTicks();
            if (isFirstStartAuto) {
                autoProgress = 0;
                isFirstStartAuto = false;
            }
            if (!mNextPage) {
                // The page being read is frozen into the current bitmap before toNextPage moves
                // the position, so it stays visible under the reveal.
                mReaderView.drawCurrPage();
                TurnStatus status = toNextPage();
                // The next page is still downloading: auto-read waits with progress 0, showing
                // only the current page, until showChapter restarts it.
                if (status == TurnStatus.DOWNLOADING) {
                    autowaitload = true;
                    mReaderView.beginAutoDrawing();
                    autoProgress = 0;
                    mReaderView.invalidate();
                    return;
                }
                // The end of the book, or a refused turn, ends auto-read.
                if (status != TurnStatus.LOAD_SUCCESS) {
                    stopAutoRead();
                    return;
                }
                mNextPage = true;
                autoProgress = 0;
            }
            mReaderView.beginAutoDrawing();
            // Painting the next page into the auto bitmap also updates mLastTurnStatus from the
            // resolve, which the check below reads.
            drawPageInto(mReaderView.getAutoBitmap());
            if (mLastTurnStatus != TurnStatus.LOAD_SUCCESS) {
                // A locked or failed page waits for the reader (an unlock restarts auto-read).
                autoProgress = 1;
                mReaderView.invalidate();
                return;
            }
            autoRunning = true;
            mHandler.postDelayed(autoTick, AUTO_TICK_MS);
        }

        /** Moves the reveal line on by one tick; at the bottom the revealed page becomes current. */
        private final Runnable autoTick = new Runnable() {
            @Override
            public void run() {
                if (!autoRunning || mReaderView == null) {
                    return;
                }
                // Each 50 ms tick adds 50 / (autoPlayTime × 1000). For 15 seconds that is about
                // 0.0033, so 300 ticks complete a page. The result is capped at 1.
                autoProgress = Math.min(1f, autoProgress + AUTO_TICK_MS / (autoPlayTime * 1000f));
                mReaderView.invalidate();
                if (autoProgress < 1f) {
                    mHandler.postDelayed(this, AUTO_TICK_MS);
                    return;
                }
                // The revealed page is now the page being read. Resetting the flags makes the
                // restart freeze it and turn to the following page.
                autoRunning = false;
                mNextPage = false;
                isFirstStartAuto = true;
                restartAutoRead();
            }
        };

        /** Pauses auto-read where it is; restartAutoRead resumes. */
        public void pauseAutoRead() {
            // The progress and mNextPage are kept, so restartAutoRead continues the same reveal
            // without turning again.
            cancelTicks();
            if (mReaderView != null) {
                mReaderView.invalidate();
            }
        }

        /** Ends auto-read and goes back to the page that was being read. */
        public void stopAutoRead() {
            cancelTicks();
            autowaitload = false;
            // Stopping mid-reveal turns back, because the position has already moved to the
            // half-shown page. At progress 1 the position stays on the fully shown page.
            if (mNextPage && autoProgress < 1) {
                mNextPage = false;
                toPrevPage();
            }
            mNextPage = false;
            isFirstStartAuto = true;
            autoProgress = 0;
            if (mReaderView != null) {
                // The auto bitmap is dropped and both page bitmaps are repainted for the position
                // auto-read ended on.
                mReaderView.endAutoDrawing();
                mReaderView.invalidateBothPage();
            }
        }

        /** Whether auto-read is moving (not paused, stopped or waiting). */
        public boolean isRunning() {
            return autoRunning;
        }

        private void cancelTicks() {
            // Clearing the flag also stops a tick that is already queued, even if removeCallbacks
            // misses it.
            autoRunning = false;
            mHandler.removeCallbacks(autoTick);
        }
    }
}
