/*
 * Lays out one chapter into lines and pages and paints a page of it, or a status screen in its
 * place, onto a Canvas or a Bitmap. setArea, setContent and setReaderConfig feed
 * calculateChapterParameter, which breaks the title and body into ShowLine lists with
 * TextBreakUtils, groups the body lines into TxtPage line ranges and maps mCharIndex back to
 * mPageIndex. The drawPage and drawAutoPage entries clear the canvas, draw the footer and the
 * page-0 title, and then pick by TurnStatus: an error or login screen, a No Chapters notice, a
 * purchase panel built from the order, a locked body with unlock buttons, or the plain lines of
 * pages[mPageIndex]. Drawing stores the rectangles of buttons, the checkbox and the help icon in
 * fields that the isIn... hit tests read, so a tap is matched against whatever was drawn last. The
 * status entries, the panel painters and the locked-body painter synchronize on the class object,
 * so they exclude one another across all instances.
 */
package com.torvadex.mvp.ui.view.pageview.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisBookCharge;
import com.torvadex.mvp.model.beans.WisChpOrderBean;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;
import com.torvadex.mvp.model.config.ColorsConfig;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.model.config.ReaderConfig;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.view.CustomTextView;
import com.torvadex.mvp.ui.view.pageview.TxtPage;
import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;
import com.torvadex.mvp.ui.view.pageview.textconvert.ShowChar;
import com.torvadex.mvp.ui.view.pageview.textconvert.ShowLine;
import com.torvadex.mvp.ui.view.pageview.textconvert.TextBreakUtils;
import com.torvadex.mvp.ui.view.style.FontStyle;
import com.torvadex.mvp.ui.view.style.PageStyle;

import common.util.DimenConvert;
import app.event.EventBus;
import app.model.holder.TopDialogMessage;
import app.core.manager.ChapterUnlockManager;
import app.util.BitmapUtils;
import app.util.FontManager;
import app.util.FormatUtil;
import app.util.NetworkUtil;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.util.TimeUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 绘制页面的帮助类
 */
public class NewReaderResolve {
    private static final String TAG = NewReaderResolve.class.getSimpleName();

    /**
     * Replaced by setContent, which may store null here. calculatePageIndex compares mCharIndex
     * with its length to tell a position past the chapter end from one that needs a line search.
     */
    public String mContent = "";//每个章节的纯文本内容
    public String mTitle = "";//当前章节标题名称

    /**
     * Passed with bid to ChapterUnlockManager.isNeedUnlock in the default branch of the status
     * draws; a true answer swaps the normal body for the locked body.
     */
    private String cid;
    /**
     * Charge data for the book. Its is_charge value of 1 selects the lock-tip layout over the
     * free-unlock button, and its gold values fill the three tip bitmaps, which setWisBookCharge
     * rebuilds together.
     */
    private WisBookCharge mWisBookCharge;

    /**
     * Only stored and returned here; nothing in the paging or drawing reads it.
     */
    public int mChapterIndex;
    private String bid;

    /**
     * Battery percentage, read by drawBattery as a fraction of the inner bar width, so 50 fills
     * half the bar until setBattery supplies a real value.
     */
    private int mBattery = 50;
    /**
     * Creator text for the end of the chapter. It is handed to TextBreakUtils.measureLines with
     * the body lines, and drawMainBodyArea paints it below the text of the last page when it is
     * non-empty.
     */
    private String speak;

    public int mAreaWidth;//绘制区域的宽
    public int mAreaHeight;//绘制区域的高
    /**
     * Vertical space reserved for the chapter title on page 0, computed in
     * calculateChapterParameter. It shortens the first page's height for pagination and pushes the
     * first body line down in every body and panel painter.
     */
    public int mChapterTitleHeight;
    /**
     * The title broken to the padded width with mChapterPaint; maybeDrawChapterTitle draws these
     * lines on page 0 only.
     */
    public List<ShowLine> mChapterNameLines;
    /**
     * Body lines of the chapter. Null means nothing is measured: calculateChapterParameter then
     * sets mPageSum to -1 and the draw paths skip the body.
     */
    public List<ShowLine> mShowLines;
    /**
     * Purchase details for a chapter in CHAPTER_NOTFREE state. Its chapter content becomes the
     * preview text, and its prices, balances and top message decide which panel is drawn and what
     * it says.
     */
    private WisChpOrderBean order;
    /**
     * Only stored and returned here; the panels read balances from order instead.
     */
    private WisUserCoinsBean wisUserCoinsBean;
    /**
     * Preview lines of the paid chapter, rebuilt by releaseOrder whenever the order is set and
     * whenever calculateChapterParameter runs with status CHAPTER_NOTFREE, so a new width reflows
     * them. When null or empty, each order panel returns without drawing anything.
     */
    private List<ShowLine> orderShowLine;

    public TextPaint mMainBodyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//阅读器的正文部分画笔
    public Paint mMarginPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//阅读器的页码、时间、书名、百分比画笔
    public TextPaint mChapterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//章节标题画笔
    public Paint mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//电池变化画笔

    /**
     * Footer clock format, 24-hour hours and minutes, so a quarter past nine in the evening prints
     * as 21:15.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Used only by drawPercentage: 12.5 prints as 12.50 and 7 as 7.00.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * Page count from the last measurement, or -1 when there are no body lines; drawMarginArea
     * shows no page number while it is -1.
     */
    public int mPageSum;
    public int mChapterSum;//加载书籍总章节数

    /**
     * Draw paths clamp this to the last page before indexing pages, and calculatePageIndex
     * rewrites it after every remeasure.
     */
    public int mPageIndex;//当前 PageView 中 Page 的索引
    /**
     * Character offset into mContent used to find the same spot again after pages are rebuilt: 0
     * means the start, -1 or any value at or past the content length means the last page.
     */
    public int mCharIndex;
    /**
     * Snapshot of the lock-tip layout, built on first use in drawJieSuoBodyArea and rebuilt by
     * setWisBookCharge.
     */
    private Bitmap lock_chapter_tip_bitmap;

    /**
     * False until calculatePageIndex has run once. While false, a zero mCharIndex keeps the
     * current mPageIndex (clamped) instead of forcing page 0, so a page index set before the first
     * measurement survives it; setFirst can reset it.
     */
    private boolean isFirst = false;
    /**
     * Named page positions: 0 is the first page, -1 the last, -2 unknown; -1 is the same value
     * calculatePageIndex takes as the chapter end in mCharIndex.
     */
    public static final int FIRST_INDEX = 0;
    public static final int UNKNOWN = -2;
    public static final int LAST_INDEX = -1;

    /**
     * Status of the last status draw. calculateChapterParameter reflows the order preview while it
     * is CHAPTER_NOTFREE, and the default draw branch overwrites it with NO_JIESUO when the locked
     * body is shown, which getTurnStatus then reports.
     */
    private TurnStatus turnStatus;

    /**
     * Label beside the auto-unlock checkbox; its measured width centres the row and places both
     * the checkbox on its left and the help icon on its right.
     */
    private String autoLock = "Turn on auto-unlock";

    /**
     * Snapshot of the coin-tip layout, built by initCoinTipBitmap on first use and again on every
     * setWisBookCharge.
     */
    private Bitmap coin_bitmap;

    /**
     * Padding arrays are read in the order left, top, right, bottom, and getBatteryWidthAndHeight
     * as width then height.
     */
    public ReaderConfig mReaderConfig;

    /**
     * One TxtPage per page, each covering body lines from firstLine up to but not including
     * lastLine; a firstLine of -1 makes the body painters draw no lines for that page.
     */
    public List<TxtPage> pages;
    /**
     * Auto-unlock flag, shown as the checked or unchecked icon in the order panels and flipped by
     * setAuto().
     */
    private boolean auto = false;
    /**
     * Bounds of the creator-text background box, rebuilt on each last-page draw.
     */
    private Rect rectF;
    /**
     * Bounds of the last main button drawn, whether retry, login or an order-panel button;
     * isInReplyRect tests taps against it, so it reflects the most recent draw only.
     */
    private Rect replyRect;
    /**
     * Retry button drawable and its label paint, created on first use and shared by the error
     * screen, the login screen and two of the order panels.
     */
    private Drawable noNetDrawable;
    private Paint noNetPaint;

    private Drawable becomeVip;
    private Drawable vipUnlock;
    private Drawable zuanshi;
    /**
     * zuanshiRect holds the icon before the chapter price; the "X" and the price text are placed
     * from its right edge and vertical centre.
     */
    private Rect zuanshiRect;
    /**
     * helpRectClick is the tap area for the help icon and is wider and taller than helpRect, the
     * drawn bounds, so a tap slightly off the 9 dp icon still counts.
     */
    private Rect helpRectClick;
    private Rect helpRect;
    private Drawable help;
    /**
     * Bounds of the auto-unlock checkbox from the last order panel drawn; isInCheck tests taps
     * against it.
     */
    private Rect checkRect;

    /**
     * One paint shared by every text and line in the order panels; each step sets typeface, size
     * and colour again before drawing because the previous step left them changed.
     */
    private Paint locaedPaint;
    /**
     * Panel rectangle for the order screens, created the first time a panel is drawn from the area
     * size and padding of that moment and reused by every later panel.
     */
    private Rect rectOrder;
    private Paint rectPaint;

    /**
     * Paints for the creator heading and body text, created by mearSpeak before pagination
     * whenever the creator text is non-empty.
     */
    private Paint creator;
    private Paint speakPaint;

    /**
     * Tap areas of the free-unlock and skip-ad buttons on the locked body, filled in
     * drawJieSuoBodyArea and tested by isInJieSuoRect and isInSkipAdRect.
     */
    private Rect mianfeijiesuo_draw;
    private Rect skipad_draw;
    private Rect toTask_draw;//去完成任务

    /**
     * Snapshot of the ad-tip layout, shown on the locked body when the activity's txt string is
     * empty.
     */
    private Bitmap ad_tip_bitmap;


    private Drawable skipad;
    private Drawable mianfeijiesuo;
    private Drawable shu;


    /**
     * Unchecked and checked checkbox images, loaded on first use and drawn at checkRect according
     * to isAuto.
     */
    private Drawable checkDrawable;
    private Drawable checkedDrawable;


    public NewReaderResolve() {
        // Without an explicit config the builder's defaults apply; paints are set up immediately
        // so measuring can run as soon as an area and content arrive.
        this.mReaderConfig = new ReaderConfig.Builder().build();
        initPaints();
    }

    public NewReaderResolve(@NonNull ReaderConfig readerConfig) {
        // The given config is kept as is; setReaderConfig is the way to swap it later so paints
        // and pages follow the change.
        this.mReaderConfig = readerConfig;
        initPaints();
    }

    /**
     * 创建画笔对象
     */
    private void initPaints() {
        // Reads size and colours from mReaderConfig, so it has to run again after the config
        // changes; setReaderConfig does so when size or colours differ. The title paint is 1.4
        // times the body size, so 40 px body text gives 56 px titles.
        mMainBodyPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mMainBodyPaint.setTextSize(mReaderConfig.getTextSize());
        mChapterPaint.setTextSize(mReaderConfig.getTextSize() * 1.4f);
        mChapterPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        // Footer text uses a fixed grey at 13 sp, independent of the colour config.
        mMarginPaint.setColor(Color.parseColor("#ABABAB"));
        mMarginPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 13));
        mBatteryPaint.setColor(mReaderConfig.getColorsConfig().getBatteryColor());
        // Stroke width for the battery outline; drawBattery switches this paint between stroke and
        // fill each time.
        mBatteryPaint.setStrokeWidth(2);
        // The font comes from the global ReadConfig rather than mReaderConfig. At most one of the
        // four branches matches; any other style leaves the typefaces as they were.
        FontStyle fontStyle = ReadConfig.getInstance().getFontStyle();
        if (fontStyle == FontStyle.LORA) {
            setFont(FontManager.FontHolder.INSTANCE.getLora());
        }
        if (fontStyle == FontStyle.ROBOTO) {
            setFont(FontManager.FontHolder.INSTANCE.getRoboto());
        }
        if (fontStyle == FontStyle.AILERON) {
            setFont(FontManager.FontHolder.INSTANCE.getAileron());
        }
        if (fontStyle == FontStyle.ALEO) {
            setFont(FontManager.FontHolder.INSTANCE.getAleo());
        }
    }

    /**
     * 创建“作者的话”所需的画笔
     */
    private void mearSpeak() {
        // Both paints are created once and kept; calculateChapterParameter calls this before
        // pagination whenever the creator text is non-empty, so drawMainBodyArea can use them on
        // the last page.
        if (creator == null) {
            creator = new Paint(Paint.ANTI_ALIAS_FLAG);
            creator.setTypeface(FontManager.FontHolder.INSTANCE.getTitleTypeface());
            creator.setColor(Color.parseColor("#222222"));
            creator.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 16));
        }
        if (speakPaint == null) {
            speakPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            speakPaint.setColor(Color.parseColor("#222222"));
            speakPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 14));
        }
    }

    /**
     * 计算分页 所需的各项参数，
     */

    public void calculateChapterParameter() {
        // The order preview is reflowed first so a size change while a paid chapter is shown
        // rewraps it with the current width.
        if (turnStatus == TurnStatus.CHAPTER_NOTFREE) {
            releaseOrder();
        }
        // Example: a 1080 px wide area with 40 px left and right padding leaves 1000 px for lines;
        // the same subtraction with top and bottom padding gives the page height.
        int paddingLeft = mReaderConfig.getPadding()[0];
        int paddingTop = mReaderConfig.getPadding()[1];
        int paddingRight = mReaderConfig.getPadding()[2];
        int paddingBottom = mReaderConfig.getPadding()[3];
        int areaWidth = mAreaWidth - paddingLeft - paddingRight;
        int areaHeight = mAreaHeight - paddingTop - paddingBottom;

        // The title is broken with the title paint at the same width as the body, starting at
        // offset 0.
        mChapterNameLines = TextBreakUtils.breakToLineList(mTitle, areaWidth, 0, mChapterPaint);
        Paint.FontMetrics chapterFpm = mChapterPaint.getFontMetrics();
        // Title block height is title lines times (font bottom minus top plus line space) times
        // 1.5, cut to int. Example: two lines, a 60 px font box and 20 px spacing give 2 × 80 ×
        // 1.5 = 240.
        mChapterTitleHeight = (int) ((mChapterNameLines.size() * (chapterFpm.bottom - chapterFpm.top + mReaderConfig.getLineSpace())) * 1.5f);
        // mShowLines is only rebuilt for non-empty content. With empty content, the previous lines
        // stay in place unless setContent cleared them for null or empty content.
        if (!TextUtils.isEmpty(mContent)) {
            // Body lines are built with the body paint at the padded width; each ShowLine carries
            // its first and last character index in the chapter, which calculatePageIndex
            // searches.
            mShowLines = TextBreakUtils.breakToLineList(mContent, areaWidth, 0, mMainBodyPaint);
            for (ShowLine showLine : mShowLines) {
                showLine.getLineData();
            }
        }
        if (mShowLines != null) {
            if(!TextUtils.isEmpty(speak)) {
                mearSpeak();
            }
            // The first height argument is the page height minus the title block and the second is
            // the full page height; with an 1800 px page and the 240 px title above they are 1560
            // and 1800.
            pages = TextBreakUtils.measureLines(speak, areaHeight - mChapterTitleHeight, areaHeight, mReaderConfig.getLineSpace(), mMainBodyPaint, mShowLines);

            // Page count is stored before calculatePageIndex, which clamps and maps against it, so
            // the two calls must stay in this order.
            mPageSum = pages.size();
            calculatePageIndex();
        } else {
            // -1 marks an unmeasured chapter; drawMarginArea then hides the page number, and pages
            // keeps whatever list it held before.
            mPageSum = -1;
        }
    }

    /**
     * 根据charindex 重新判断PageIndex
     */
    public void calculatePageIndex() {
        // Zero char index: on the very first call the current page index is kept, clamped, and the
        // char index is taken from that page's first line; on later calls it means the start, so
        // page 0 is chosen.
        if (mCharIndex == 0) {//说明是第一页
            if (!isFirst) {
                // Clamps to the last page: with 5 pages, a page index of 7 becomes 4. With no
                // pages it becomes -1, which getCurrPageFirstCharIndex then resets to 0.
                if (mPageIndex > mPageSum - 1) {
                    mPageIndex = mPageSum - 1;
                }
                // Records where the kept page starts so the next remeasure finds the same text
                // again.
                mCharIndex = getCurrPageFirstCharIndex();
                isFirst = true;
                // Returns early; isFirst was already set just above, so the closing assignment is
                // not needed on this path.
                return;
            }
            mPageIndex = 0;
        } else {
            // -1 asks for the last page, for example when paging backwards into a chapter.
            if (mCharIndex == -1) {
                mPageIndex = mPageSum - 1;
            } else if (mCharIndex >= mContent.length()) {
                // A char index at or past the content end also goes to the last page.
                mPageIndex = mPageSum - 1;
            } else {
                // lineNo stays 0 when no line contains the char index, which maps to page 0 below.
                int lineNo = 0;
                // The scan starts from the nearer end: with 10000 characters, index 7000 is in the
                // second half, so lines are checked from last to first.
                if (mCharIndex >= mContent.length() / 2) {//后半段
                    for (int element = mShowLines.size() - 1; element >= 0; element--) {
                        ShowLine showLine = mShowLines.get(element);
                        // Both line bounds are inclusive, so an index equal to a line's last
                        // character still belongs to that line.
                        if (mCharIndex >= showLine.getLineFirstIndexInChapter() && mCharIndex <= showLine.getLineLastIndexInChapter()) {
                            lineNo = element;
                            break;
                        }
                    }
                } else {
                    for (int element = 0; element <= mShowLines.size() - 1; element++) {
                        ShowLine showLine = mShowLines.get(element);
                        if (mCharIndex >= showLine.getLineFirstIndexInChapter() && mCharIndex <= showLine.getLineLastIndexInChapter()) {
                            lineNo = element;
                            break;
                        }
                    }
                }
                // Lines before the first page's lastLine resolve to page 0. Otherwise the first
                // page whose [firstLine, lastLine) range holds lineNo sets the index to i. If
                // no page matches, mPageIndex keeps its previous value.
                if (lineNo >= pages.get(0).lastLine) {
                    for (int i = 0; i < pages.size(); i++) {
                        if (lineNo < pages.get(i).lastLine && lineNo >= pages.get(i).firstLine) {
                            mPageIndex = i;
                            break;
                        }
                    }
                } else {
                    mPageIndex = 0;
                }

            }
        }
        // Every path but the first-call early return reaches here, so later zero char indexes mean
        // page 0.
        isFirst = true;

    }

    public void drawAutoFailPage(Bitmap bitmap) {
        int batteryHeight;
        // Draws a load-failure screen straight into the bitmap without reading or changing
        // turnStatus and without taking the class lock.
        Canvas canvas = new Canvas(bitmap);
        // The clear leaves the bitmap transparent, so the page-style background colour is painted
        // over it before any text.
        drawBackground(canvas);
        canvas.drawColor(ResourceUtils.getColor(ReadConfig.getInstance().getPageStyle().getBgColor()));
        drawMarginArea(canvas);
        //绘制章节标题
        if (mTitle != null) {
            // maybeDrawChapterTitle returns the y below the title on page 0 and 0 on other pages;
            // drawError uses that as its vertical anchor.
            batteryHeight = maybeDrawChapterTitle(canvas);
        } else {
            batteryHeight = 0;
        }
        // Connectivity is checked at draw time: offline shows the no-network text, online the
        // chapter load-failure text.
        drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                ? ResourceUtils.getString(R.string.nonet_book)
                : ResourceUtils.getString(R.string.loadfaild_chapter));
    }

    /**
     * 绘制一个章节的内容
     */
    public boolean drawAutoPage(TurnStatus turnStatus, Bitmap bitmap) {
        // The lock is on the class object, so this draw, drawPage with a status, the order panels
        // and the locked body never run at the same time in any instance. For no next or no
        // previous chapter it returns false and leaves the bitmap as it was.
        synchronized (NewReaderResolve.class) {
            if (turnStatus == TurnStatus.NO_NEXT_CHAPTER || turnStatus == TurnStatus.NO_PREV_CHAPTER) {
                return false;
            }
            int batteryHeight;
            // Stored before drawing so getTurnStatus and a later calculateChapterParameter see the
            // status that produced this page.
            this.turnStatus = turnStatus;
            Canvas canvas = new Canvas(bitmap);
            drawBackground(canvas);
            canvas.drawColor(ResourceUtils.getColor(ReadConfig.getInstance().getPageStyle().getBgColor()));
            drawMarginArea(canvas);
            this.turnStatus.name();

            if (mTitle != null) {
                batteryHeight = maybeDrawChapterTitle(canvas);
            } else {
                batteryHeight = 0;
            }
            // Four failure statuses show a centred message and a retry button; in each, being
            // offline replaces the specific message with the no-network text.
            if (this.turnStatus == TurnStatus.LOAD_FAILURE_CHAPTER) {
                drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                        ? ResourceUtils.getString(R.string.nonet_book)
                        : ResourceUtils.getString(R.string.loadfaild_chapter));
            } else if (this.turnStatus == TurnStatus.LOAD_FAILURE) {
                drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                        ? ResourceUtils.getString(R.string.nonet_book)
                        : ResourceUtils.getString(R.string.loadfaild_chapter));
            } else if (this.turnStatus == TurnStatus.BOOK_NOT_FIND) {
                drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                        ? ResourceUtils.getString(R.string.nonet_book)
                        : ResourceUtils.getString(R.string.book_not_found));
            } else if (this.turnStatus == TurnStatus.CHAPTER_NOT_FOUNT) {
                drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                        ? ResourceUtils.getString(R.string.nonet_book)
                        : ResourceUtils.getString(R.string.chapter_not_found));
            } else if (this.turnStatus == TurnStatus.CHAPTER_NOTFREE) {

                // A paid chapter with viponly "1" and vip_time "0" gets the VIP panel; every other
                // paid chapter gets drawOrderNew, after a possible once-a-day top dialog.
                if (order != null && order.getTop_message() != null && "1".equals(order.getTop_message().getViponly())) {
                    if ("0".equals(order.getTop_message().getVip_time())) {
                        drawOrderVipNew(canvas);
                    } else {
                        // The dialog posts at most once per day per message type: the time stored
                        // under "bookorder_" plus the type is compared with now in the default
                        // time zone. Example: type 2 last shown yesterday posts, stores now, and
                        // is skipped for the rest of today.
                        if (order.getTop_message().getMessage_type() != 0 && !TimeUtil.isSameDay(PrefsHelper.getInstance().getLong("bookorder_" + order.getTop_message().getMessage_type(), 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
                            PrefsHelper.getInstance().putLong("bookorder_" + order.getTop_message().getMessage_type(), System.currentTimeMillis());
                            EventBus.Holder.INSTANCE.with("ShowReadTopDialog").postValue(new TopDialogMessage(order.getTop_message().getMessage_tips()));
                        }
                        drawOrderNew(canvas);
                    }
                } else {
                    // Same once-a-day top dialog rule as the branch above, for orders that are not
                    // VIP-only.
                    if (order.getTop_message() != null && order.getTop_message().getMessage_type() != 0 && !TimeUtil.isSameDay(PrefsHelper.getInstance().getLong("bookorder_" + order.getTop_message().getMessage_type(), 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
                        PrefsHelper.getInstance().putLong("bookorder_" + order.getTop_message().getMessage_type(), System.currentTimeMillis());
                        EventBus.Holder.INSTANCE.with("ShowReadTopDialog").postValue(new TopDialogMessage(order.getTop_message().getMessage_tips()));
                    }
                    drawOrderNew(canvas);
                }
            } else if (this.turnStatus == TurnStatus.LOAD_FAILURE_NEEDLOGIN) {
                // batteryHeight here is the title bottom, so the login message sits below the
                // title on page 0 and at a third of the height elsewhere.
                drawNeedLogin(batteryHeight, canvas);
            } else if (this.turnStatus == TurnStatus.NO_CHAPTERS) {
                drawNoChapters(canvas);
            } else {
                // Without charge data is_charge counts as 0. When ChapterUnlockManager says the
                // chapter needs unlocking, the status becomes NO_JIESUO and the locked body
                // replaces the text.
                int isCharge = mWisBookCharge != null ? mWisBookCharge.getData().getIs_charge() : 0;
                if (ChapterUnlockManager.Holder.INSTANCE.isNeedUnlock(bid, cid, isCharge) && mShowLines != null) {
                    this.turnStatus = TurnStatus.NO_JIESUO;
                    drawJieSuoBodyArea(canvas);
                } else if(mShowLines != null){
                    drawMainBodyArea(canvas);
                }
            }
            return true;
        }

    }

    /**
     * 绘制页面
     */
    public void drawPage(Canvas canvas) {
        // Draws background, footer, title and body with no status logic and no lock; unlike
        // drawAutoPage, no page-style colour is painted after the clear.
        drawBackground(canvas);
        drawMarginArea(canvas);

        //绘制章节标题
        if (mTitle != null) {
            maybeDrawChapterTitle(canvas);
        }
        if (mShowLines != null) {
            drawMainBodyArea(canvas);
        }

    }

    /**
     * 按翻页状态绘制页面，下载中时不绘制
     */
    public void drawPage(TurnStatus turnStatus, Canvas canvas) {
        // Same class lock as drawAutoPage. No-next and no-previous statuses do not replace the
        // stored status, so the page is redrawn with the previous one; DOWNLOADING stores itself
        // and then draws nothing, leaving the canvas untouched.
        synchronized (NewReaderResolve.class) {
            if (turnStatus != TurnStatus.NO_NEXT_CHAPTER && turnStatus != TurnStatus.NO_PREV_CHAPTER) {
                this.turnStatus = turnStatus;
            }
            if (turnStatus != TurnStatus.DOWNLOADING) {
                int batteryHeight;
                drawBackground(canvas);
                drawMarginArea(canvas);
                this.turnStatus.name();

                if (mTitle != null) {
                    batteryHeight = maybeDrawChapterTitle(canvas);
                } else {
                    batteryHeight = 0;
                }
                if (this.turnStatus == TurnStatus.LOAD_FAILURE_CHAPTER) {
                    drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                            ? ResourceUtils.getString(R.string.nonet_book)
                            : ResourceUtils.getString(R.string.loadfaild_chapter));
                } else if (this.turnStatus == TurnStatus.LOAD_FAILURE) {
                    drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                            ? ResourceUtils.getString(R.string.nonet_book)
                            : ResourceUtils.getString(R.string.loadfaild_chapter));
                } else if (this.turnStatus == TurnStatus.BOOK_NOT_FIND) {
                    drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                            ? ResourceUtils.getString(R.string.nonet_book)
                            : ResourceUtils.getString(R.string.book_not_found));
                } else if (this.turnStatus == TurnStatus.CHAPTER_NOT_FOUNT) {
                    drawError(batteryHeight, canvas, !NetworkUtil.isConnected()
                            ? ResourceUtils.getString(R.string.nonet_book)
                            : ResourceUtils.getString(R.string.chapter_not_found));
                } else if (this.turnStatus == TurnStatus.CHAPTER_NOTFREE) {

                    if (order != null && order.getTop_message() != null && "1".equals(order.getTop_message().getViponly())) {
                        if ("0".equals(order.getTop_message().getVip_time())) {
                            drawOrderVipNew(canvas);
                        } else {
                            if (order.getTop_message().getMessage_type() != 0 && !TimeUtil.isSameDay(PrefsHelper.getInstance().getLong("bookorder_" + order.getTop_message().getMessage_type(), 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
                                PrefsHelper.getInstance().putLong("bookorder_" + order.getTop_message().getMessage_type(), System.currentTimeMillis());
                                EventBus.Holder.INSTANCE.with("ShowReadTopDialog").postValue(new TopDialogMessage(order.getTop_message().getMessage_tips()));
                            }
                            drawOrderNew(canvas);
                        }
                    } else {
                        if (order.getTop_message() != null && order.getTop_message().getMessage_type() != 0 && !TimeUtil.isSameDay(PrefsHelper.getInstance().getLong("bookorder_" + order.getTop_message().getMessage_type(), 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
                            PrefsHelper.getInstance().putLong("bookorder_" + order.getTop_message().getMessage_type(), System.currentTimeMillis());
                            EventBus.Holder.INSTANCE.with("ShowReadTopDialog").postValue(new TopDialogMessage(order.getTop_message().getMessage_tips()));
                        }
                        drawOrderNew(canvas);
                    }
                } else if (this.turnStatus == TurnStatus.LOAD_FAILURE_NEEDLOGIN) {
                    drawNeedLogin(batteryHeight, canvas);
                } else if (this.turnStatus == TurnStatus.NO_CHAPTERS) {
                    drawNoChapters(canvas);
                } else {
                    int isCharge = mWisBookCharge != null ? mWisBookCharge.getData().getIs_charge() : 0;
                    // Unlike drawAutoPage, this returns straight after the locked body.
                    if (ChapterUnlockManager.Holder.INSTANCE.isNeedUnlock(bid, cid, isCharge) && mShowLines != null) {
                        this.turnStatus = TurnStatus.NO_JIESUO;
                        drawJieSuoBodyArea(canvas);
                        return;
                    }
                    String statusText = "哈哈哈哈   turnStatus" + this.turnStatus;
                    if (mShowLines != null) {
                        drawMainBodyArea(canvas);
                    }
                }
            }
        }
    }


    /**
     * The first parameter is the title bottom from maybeDrawChapterTitle. Zero starts the message
     * at a third of the height (600 for an 1800 px page); otherwise it starts two line spaces
     * below the title, so 300 with 20 px spacing gives 340.
     */
    private void drawError(int CharIndexX,  Canvas canvas, String err) {
        int paddingLeft = mReaderConfig.getPadding()[0];
        int paddingRight = mReaderConfig.getPadding()[2];
        int areaWidth = mAreaWidth - paddingLeft - paddingRight;
        String start = err;
        List<ShowLine> showLines = TextBreakUtils.breakToLineList(start, areaWidth, 0, mMainBodyPaint);
        int charIndexX = mAreaHeight/3;
        if (CharIndexX != 0) {
            charIndexX = CharIndexX + (2 * (mReaderConfig.getLineSpace()));
        }
        for (int i = 0; i < showLines.size(); i++) {
            String lineStr = showLines.get(i).getLineData();
            // Each line is centred as (padded width minus its measured width) / 2.
            float startX = ((areaWidth - mMainBodyPaint.measureText(showLines.get(i).getLineData())) / 2);
            float chartIndexY = charIndexX;
            canvas.drawText(lineStr, startX, chartIndexY, mMainBodyPaint);
            // The next baseline is textSize × i + line space + the current baseline. With 40 px
            // text and 20 px spacing starting at 600, the lines land at 600, 620 and 680, and the
            // final y anchors the button.
            charIndexX = (int) (mMainBodyPaint.getTextSize() * i + mReaderConfig.getLineSpace() + chartIndexY);
        }
        if (noNetDrawable == null) {
            noNetDrawable = ResourceUtils.getDrawable(R.drawable.readercore_retry);
        }
        // The button spans the middle three-fifths of the width; its top and bottom come from
        // DimenConvert.offsetDp with 40 and 85 and the y after the last line. The rectangle
        // becomes replyRect for isInReplyRect.
        replyRect = new Rect(mAreaWidth / 5, DimenConvert.offsetDp(40, charIndexX), mAreaWidth * 4 / 5, DimenConvert.offsetDp(85, charIndexX));
        noNetDrawable.setBounds(replyRect);
        noNetDrawable.draw(canvas);

        if (noNetPaint == null) {
            noNetPaint = new Paint();
            noNetPaint.setColor(ResourceUtils.getColor(R.color.white));
            noNetPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 17));
        }

        // areaWidth plus both paddings equals the full width, so the label is centred across the
        // whole area; its baseline comes from offsetDp with 28 and the button top.
        canvas.drawText("try again", (int) ((areaWidth + paddingRight + paddingLeft - noNetPaint.measureText("try again")) / 2), DimenConvert.offsetDp(28, replyRect.top), noNetPaint);

    }

    /**
     * Draws "No Chapters" centred within the padded width, starting at half the page height, with
     * no button.
     */
    private void drawNoChapters(Canvas canvas) {
        int paddingLeft = mReaderConfig.getPadding()[0];
        int paddingRight = mReaderConfig.getPadding()[2];
        float areaWidth = mAreaWidth - paddingLeft - paddingRight;
        String jiesuo = "No Chapters";
        float startX = 0;
        List<ShowLine> showLines = TextBreakUtils.breakToLineList(jiesuo, areaWidth, startX, mMainBodyPaint);
        int chartIndexY = mAreaHeight/2;
        for (int i = 0; i < showLines.size(); i++) {
            String lineStr = showLines.get(i).getLineData();
            // Unlike drawError, the left padding is added, so the centre falls in the middle of
            // the padded area.
            startX = (areaWidth - mMainBodyPaint.measureText(showLines.get(i).getLineData())) / 2 + paddingLeft;
            float lineY = chartIndexY;
            canvas.drawText(lineStr, startX, lineY, mMainBodyPaint);
            // Baselines advance by textSize × i plus line space, the same rule as in drawError.
            chartIndexY = (int) (mMainBodyPaint.getTextSize() * i + mReaderConfig.getLineSpace() + lineY);
        }
    }

    /**
     * Same layout as drawError with the need-login message and a "Login" label; the width here
     * subtracts only the right padding.
     */
    private void drawNeedLogin(int CharIndexX, Canvas canvas) {
        int paddingRight = mReaderConfig.getPadding()[2];
        int areaWidth = mAreaWidth - paddingRight;
        String jiesuo = ResourceUtils.getString(R.string.loadfaild_needlogin);
        float startX = 0;
        List<ShowLine> showLines = TextBreakUtils.breakToLineList(jiesuo, areaWidth, startX, mMainBodyPaint);
        int charIndexX = mAreaHeight/3;
        if (CharIndexX != 0) {
            charIndexX = CharIndexX + (2 * (mReaderConfig.getLineSpace()));
        }
        for (int i = 0; i < showLines.size(); i++) {
            String lineStr = showLines.get(i).getLineData();
            // Lines are centred within the width minus the right padding, measured from x 0.
            startX = (areaWidth - mMainBodyPaint.measureText(showLines.get(i).getLineData())) / 2;
            float chartIndexY = charIndexX;
            canvas.drawText(lineStr, startX, chartIndexY, mMainBodyPaint);
            charIndexX = (int) (mMainBodyPaint.getTextSize() * i + mReaderConfig.getLineSpace() + chartIndexY);
        }

        if (noNetDrawable == null) {
            noNetDrawable = ResourceUtils.getDrawable(R.drawable.readercore_retry);
        }
        // Same button bounds as the retry screen; it becomes replyRect, so isInReplyRect also
        // matches taps on this login button.
        replyRect = new Rect(mAreaWidth / 5, DimenConvert.offsetDp(40, charIndexX), mAreaWidth * 4 / 5, DimenConvert.offsetDp(85, charIndexX));
        noNetDrawable.setBounds(replyRect);
        noNetDrawable.draw(canvas);

        if (noNetPaint == null) {
            noNetPaint = new Paint();
            noNetPaint.setColor(ResourceUtils.getColor(R.color.white));
            noNetPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 17));
        }

        // The label is centred within the same width as the message lines.
        canvas.drawText("Login", (int) ((areaWidth - noNetPaint.measureText("Login")) / 2), DimenConvert.offsetDp(28, replyRect.top), noNetPaint);

    }

    private void releaseOrder() {
        // Without an order the previous preview lines stay as they are.
        if (order == null) {
            return;
        }
        int paddingLeft = mReaderConfig.getPadding()[0];
        int paddingRight = mReaderConfig.getPadding()[2];
        int areaWidth = mAreaWidth - paddingLeft - paddingRight;
        // The paid chapter's preview text is wrapped with the body paint at the padded width, the
        // same wrapping the body uses.
        orderShowLine = TextBreakUtils.breakToLineList(order.getChapterinfo().getContent(), areaWidth, 0, mMainBodyPaint);
    }


    /**
     * Order panel layout: preview lines above, then a panel whose top sits 300 dp above the
     * bottom, with a heading, support text, price, a button and the auto-unlock row. With no
     * preview lines nothing is drawn and no tap rectangles change.
     */
    private void drawOrder(Canvas canvas) {
        synchronized (NewReaderResolve.class) {
            if (orderShowLine == null || orderShowLine.size() <= 0) {
                return;
            }
            Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
            float textHeight = fpm.bottom - fpm.top;
            float startX = mReaderConfig.getPadding()[0];
            // First baseline is padding top + text height + half the line space; page 0 moves it
            // down by the title block. Example: 60 + 50 + 10 = 120, plus a 240 px title gives 360.
            float chartIndexY = mReaderConfig.getPadding()[1] + textHeight + mReaderConfig.getLineSpace() / 2;
            if (mPageIndex == 0) {
                chartIndexY += mChapterTitleHeight;
            }
            int rectTop = mAreaHeight - ScreenUtils.dp2px(ResourceUtils.getContext(), 300);
            // Preview lines are drawn only if the first fits above the panel, and the loop stops
            // once the next line would reach the panel top.
            if (chartIndexY + textHeight + mReaderConfig.getLineSpace() < rectTop) {
                for (int i = 0; i < orderShowLine.size(); i++) {
                    ShowLine showLine = orderShowLine.get(i);
                    drawLineText(canvas, showLine, startX, chartIndexY, textHeight);
                    chartIndexY = chartIndexY + textHeight + mReaderConfig.getLineSpace();
                    if (showLine.endWithWrapMark) {
                        // A paragraph end adds two extra line spaces: with 20 px spacing and 50 px
                        // text the step after it is 70 + 40 = 110.
                        chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                    }

                    if (chartIndexY + textHeight + mReaderConfig.getLineSpace() >= rectTop) {
                        break;
                    }
                }
            }

            if (rectOrder == null) {
                // Created on first use from the area size and padding of that moment, then reused
                // by all order panels.
                rectOrder = new Rect(mReaderConfig.getPadding()[0], rectTop, mAreaWidth - mReaderConfig.getPadding()[0], mAreaHeight);
                rectPaint = new Paint();
                // A transparent paint, so drawing the panel rectangle leaves the pixels below
                // unchanged.
                rectPaint.setColor(ResourceUtils.getColor(android.R.color.transparent));
            }
            canvas.drawRect(rectOrder, rectPaint);

            if (locaedPaint == null) {
                locaedPaint = new Paint();
                locaedPaint.setAntiAlias(true);
            }
            locaedPaint.setTypeface(FontManager.FontHolder.INSTANCE.getTitleTypeface());
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 16));
            // The heading is centred on the panel; each side gets a 40 dp rule drawn 5 dp above
            // its baseline, 15 dp away from the text.
            float locadedX = rectOrder.centerX() - locaedPaint.measureText("Locked Chapter") / 2.0f;
            float locadedY = (rectOrder.top + ScreenUtils.dp2px(ResourceUtils.getContext(), 16));
            canvas.drawText("Locked Chapter", locadedX, locadedY, locaedPaint);

            canvas.drawLine(locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15) - ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);
            canvas.drawLine(locadedX + locaedPaint.measureText("Locked Chapter") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5),
                    locadedX + locaedPaint.measureText("Locked Chapter") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15) + ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);

            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            locaedPaint.setTypeface(Typeface.DEFAULT);
            String start = ResourceUtils.getString(R.string.support_your_favorite_authors_and_translators);
            float start1X = rectOrder.centerX() - locaedPaint.measureText(start) / 2.0f;
            float start1Y = locadedY + ScreenUtils.dp2px(ResourceUtils.getContext(), 16) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9);
            canvas.drawText(start, start1X, start1Y, locaedPaint);

            if (zuanshi == null) {
                zuanshi = ResourceUtils.getDrawable(R.drawable.readercore_zhuanshi);
            }
            // The price icon is a 23 dp square whose right edge sits 16 dp left of the centre, 25
            // dp below the support text plus its size.
            zuanshiRect = new Rect(mAreaWidth / 2 - ScreenUtils.dp2px(ResourceUtils.getContext(), 16) - ScreenUtils.dp2px(ResourceUtils.getContext(), 23),
                    (int) (start1Y + locaedPaint.getTextSize() + ScreenUtils.dp2px(ResourceUtils.getContext(), 25)),
                    mAreaWidth / 2 - ScreenUtils.dp2px(ResourceUtils.getContext(), 16),
                    (int) (start1Y + locaedPaint.getTextSize() + ScreenUtils.dp2px(ResourceUtils.getContext(), 25) + ScreenUtils.dp2px(ResourceUtils.getContext(), 23)));
            zuanshi.setBounds(zuanshiRect);
            zuanshi.draw(canvas);

            locaedPaint.setTypeface(FontManager.FontHolder.INSTANCE.getTitleTypeface());
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 22));
            // The "X" and the price are drawn 22 sp on the icon's vertical centre plus 3 dp, the
            // price 11 dp after the "X".
            canvas.drawText("X", zuanshiRect.right + ScreenUtils.dp2px(ResourceUtils.getContext(), 13),
                    (zuanshiRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), locaedPaint);

            canvas.drawText(order.getNeed_money(), zuanshiRect.right + locaedPaint.measureText("X") + ScreenUtils.dp2px(ResourceUtils.getContext(), 13) + ScreenUtils.dp2px(ResourceUtils.getContext(), 11),
                    (zuanshiRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), locaedPaint);

            if (noNetDrawable == null) {
                noNetDrawable = ResourceUtils.getDrawable(R.drawable.readercore_retry);
            }
            // The button spans the width with 15 dp insets, 45 dp tall, 23 dp below the price
            // icon, and is stored as replyRect.
            replyRect = new Rect(ScreenUtils.dp2px(ResourceUtils.getContext(), 15), zuanshiRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 23), mAreaWidth - ScreenUtils.dp2px(ResourceUtils.getContext(), 15),
                    zuanshiRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 23) + ScreenUtils.dp2px(ResourceUtils.getContext(), 45));
            noNetDrawable.setBounds(replyRect);
            noNetDrawable.draw(canvas);

            locaedPaint.setTypeface(FontManager.FontHolder.INSTANCE.getRoboto());
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 16));
            locaedPaint.setColor(ResourceUtils.getColor(R.color.white));
            // The label reads Recharge when the order needs a charge and Unlocked otherwise,
            // centred on the button.
            canvas.drawText(order.isNeed_charge() ? "Recharge" : "Unlocked", replyRect.centerX() - (locaedPaint.measureText(order.isNeed_charge() ? "Recharge" : "Unlocked") / 2.0f),
                    (replyRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)), locaedPaint);



            if (checkDrawable == null) {
                checkDrawable = ResourceUtils.getDrawable(R.drawable.readercore_default);
            }
            if (checkedDrawable == null) {
                checkedDrawable = ResourceUtils.getDrawable(R.drawable.ic_readercore_selected);
            }
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            // The auto-unlock label is centred horizontally, its baseline 11 dp plus its size
            // below the button.
            float offx = mAreaWidth / 2 - locaedPaint.measureText(autoLock) / 2.0f;
            float offy = replyRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 11) + locaedPaint.getTextSize();
            canvas.drawText(autoLock, offx, offy, locaedPaint);
            // The checkbox is a 12 dp square ending 6 dp left of the label, its top 10 dp above
            // the baseline.
            checkRect = new Rect((int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6) - ScreenUtils.dp2px(ResourceUtils.getContext(), 12)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10)),
                    (int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12)));
            if (isAuto()) {
                checkedDrawable.setBounds(checkRect);
                checkedDrawable.draw(canvas);
            } else {
                checkDrawable.setBounds(checkRect);
                checkDrawable.draw(canvas);
            }

            if (help == null) {
                help = ResourceUtils.getDrawable(R.drawable.question_circle_fill);
            }
            // The help icon is a 9 dp square starting 3 dp after the label, 13 dp above the
            // baseline; the tap area keeps that top-left but reaches 6 dp further right and down
            // to 5 dp below the baseline.
            helpRect = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                    (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9)));
            helpRectClick = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                    (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12) + ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)));
            help.setBounds(helpRect);
            help.draw(canvas);
        }
    }

    /**
     * VIP-only panel: preview lines above a panel starting 400 dp above the bottom, the style
     * background laid over the preview band, a VIP button and a bottom balance bar. With no
     * preview lines it returns without drawing.
     */
    private void drawOrderVipNew(Canvas canvas) {
        synchronized (NewReaderResolve.class) {
            if (orderShowLine == null || orderShowLine.size() <= 0) {
                return;
            }
            Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
            float textHeight = fpm.bottom - fpm.top;
            float startX = mReaderConfig.getPadding()[0];
            float chartIndexY = mReaderConfig.getPadding()[1] + textHeight + mReaderConfig.getLineSpace() / 2;
            if (mPageIndex == 0) {
                chartIndexY += mChapterTitleHeight;
            }
            // Top of the band that the style background covers: the first baseline without the
            // title offset, so on page 0 with the numbers above it is 360 − 240 = 120.
            int top = (int) chartIndexY - mChapterTitleHeight;
            int rectTop = mAreaHeight - ScreenUtils.dp2px(ResourceUtils.getContext(), 400);
            if (chartIndexY + textHeight + mReaderConfig.getLineSpace() < rectTop) {
                for (int i = 0; i < orderShowLine.size(); i++) {
                    ShowLine showLine = orderShowLine.get(i);
                    drawLineText(canvas, showLine, startX, chartIndexY, textHeight);
                    chartIndexY = chartIndexY + textHeight + mReaderConfig.getLineSpace();
                    if (showLine.endWithWrapMark) {
                        chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                    }

                    if (chartIndexY + textHeight + mReaderConfig.getLineSpace() >= rectTop) {
                        break;
                    }
                }
            }
            // The band runs from that top down to the last baseline reached minus one text height;
            // the style drawable is painted over the preview lines already drawn there.
            Rect rect = new Rect(0, top, mAreaWidth, (int) (chartIndexY - textHeight));
            Drawable drawable = null;
            // Each of the four known page styles has its own drawable; any other style paints
            // nothing over the band.
            PageStyle pageStyle = ReadConfig.getInstance().getPageStyle();
            if (pageStyle == PageStyle.BG_0) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg0);
            } else if (pageStyle == PageStyle.BG_1) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg1);
            } else if (pageStyle == PageStyle.NIGHT) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg_night);
            } else if (pageStyle == PageStyle.BG_2) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg2);
            }
            if (drawable != null) {
                drawable.setBounds(rect);
                drawable.draw(canvas);
            }

            if (rectOrder == null) {
                rectOrder = new Rect(mReaderConfig.getPadding()[0], rectTop, mAreaWidth - mReaderConfig.getPadding()[0], mAreaHeight);
                rectPaint = new Paint();
                rectPaint.setColor(ResourceUtils.getColor(android.R.color.transparent));
            }
            canvas.drawRect(rectOrder, rectPaint);

            if (locaedPaint == null) {
                locaedPaint = new Paint();
                locaedPaint.setAntiAlias(true);
            }
            // The heading, rules and support line follow the same layout as in drawOrder, with the
            // Thank You heading and the author-support text.
            locaedPaint.setTypeface(FontManager.getInstance().getTitleTypeface());
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 16));
            float locadedX = rectOrder.centerX() - locaedPaint.measureText("Thank You!") / 2.0f;
            float locadedY = (rectOrder.top + ScreenUtils.dp2px(ResourceUtils.getContext(), 16));
            canvas.drawText("Thank You!", locadedX, locadedY, locaedPaint);

            canvas.drawLine(locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15) - ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);
            canvas.drawLine(locadedX + locaedPaint.measureText("Thank You!") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5),
                    locadedX + locaedPaint.measureText("Thank You!") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15) + ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);

            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            locaedPaint.setTypeface(Typeface.DEFAULT);
            String start = ResourceUtils.getString(R.string.support_the_author_for_the_wonderful_stories);
            float start1X = rectOrder.centerX() - locaedPaint.measureText(start) / 2.0f;
            float start1Y = locadedY + ScreenUtils.dp2px(ResourceUtils.getContext(), 16) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9);
            canvas.drawText(start, start1X, start1Y, locaedPaint);
            if (vipUnlock == null) {
                vipUnlock = ResourceUtils.getDrawable(R.drawable.readercore_vip_luck);
            }
            // The VIP button is inset 20 dp on each side, 45 dp tall, 30 dp below the support
            // text, and is stored as replyRect.
            replyRect = new Rect(ScreenUtils.dp2px(ResourceUtils.getContext(), 20), (int) start1Y + ScreenUtils.dp2px(ResourceUtils.getContext(), 30), mAreaWidth - ScreenUtils.dp2px(ResourceUtils.getContext(), 20),
                    (int) start1Y + ScreenUtils.dp2px(ResourceUtils.getContext(), 30) + ScreenUtils.dp2px(ResourceUtils.getContext(), 45));
            vipUnlock.setBounds(replyRect);
            vipUnlock.draw(canvas);

            locaedPaint.setTypeface(FontManager.getInstance().getRoboto());
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_4c5fe2));

            // An empty user code is taken as signed out: the button then asks to sign in.
            // Signed-in users see either the buy-gems text or the price followed by the
            // per-chapter text.
            if (TextUtils.isEmpty(BaseApplication.getUserCode())) {
                canvas.drawText("Sign in and claim your daily bonus to read this chapter", replyRect.centerX() - (locaedPaint.measureText("Sign in and claim your daily bonus to read this chapter") / 2.0f),
                        (replyRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)), locaedPaint);
            } else {
                canvas.drawText(order.isNeed_charge() ? "Purchase Gems to read" : order.getNeed_money() + " Gems to read this chapter", replyRect.centerX() - (locaedPaint.measureText(order.isNeed_charge() ? "Purchase Gems to read" : order.getNeed_money() + " Gems to read this chapter") / 2.0f),
                        (replyRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)), locaedPaint);
            }


            // The auto-unlock row appears only for signed-in users whose order needs no charge,
            // the same condition under which isInCheck and isInHelp can match.
            if (!TextUtils.isEmpty(BaseApplication.getUserCode()) && !order.isNeed_charge()) {
                if (checkDrawable == null) {
                    checkDrawable = ResourceUtils.getDrawable(R.drawable.readercore_default);
                }
                if (checkedDrawable == null) {
                    checkedDrawable = ResourceUtils.getDrawable(R.drawable.ic_readercore_selected);
                }
                locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
                locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
                float offx = mAreaWidth / 2 - locaedPaint.measureText(autoLock) / 2.0f;
                float offy = replyRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 11) + locaedPaint.getTextSize();
                // The label is drawn 6 px below offy while the checkbox and help icon are still
                // placed from offy.
                canvas.drawText(autoLock, offx, offy + 6, locaedPaint);
                // The checkbox here is a 16 dp square, larger than the 12 dp one in drawOrder and
                // drawOrderVip.
                checkRect = new Rect((int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6) - ScreenUtils.dp2px(ResourceUtils.getContext(), 16)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10)),
                        (int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10) + ScreenUtils.dp2px(ResourceUtils.getContext(), 16)));
                if (isAuto()) {
                    checkedDrawable.setBounds(checkRect);
                    checkedDrawable.draw(canvas);
                } else {
                    checkDrawable.setBounds(checkRect);
                    checkDrawable.draw(canvas);
                }

                if (help == null) {
                    help = ResourceUtils.getDrawable(R.drawable.question_circle_fill);
                }
                helpRect = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                        (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9)));
                helpRectClick = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                        (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12) + ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)));
                help.setBounds(helpRect);
                help.draw(canvas);
            }

            locaedPaint.setColor(ResourceUtils.getColor(R.color.book_bottom));
            // A 49 dp bar across the bottom of the area, filled with the bottom-bar colour.
            Rect rectBottomBar = new Rect(0, (mAreaHeight - ScreenUtils.dp2px(BaseApplication.getInstance(), 49)), mAreaWidth, mAreaHeight);
            canvas.drawRect(rectBottomBar, locaedPaint);

            locaedPaint.setTextSize(ScreenUtils.sp2px(BaseApplication.getInstance(), 11));
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            // Signed-out users see a zero balance; otherwise gems and coins come from the order
            // through FormatUtil.formatCountString.
            if (TextUtils.isEmpty(BaseApplication.getUserCode())) {
                canvas.drawText("Gems Balance     0 Gems + 0 Coins",
                        rectBottomBar.centerX() - (locaedPaint.measureText("Gems Balance     0 Gems + 0 Coins") / 2.0f), rectBottomBar.centerY() - ScreenUtils.dp2px(BaseApplication.getInstance(), 2), locaedPaint);
            } else {
                String textContent = "Gems Balance     " + FormatUtil.formatCountString(order.getHas_money()) + " Gems + " + FormatUtil.formatCountString(order.getHas_egold()) + " Coins";
                canvas.drawText(textContent,
                        rectBottomBar.centerX() - (locaedPaint.measureText(textContent) / 2.0f), rectBottomBar.centerY() - ScreenUtils.dp2px(BaseApplication.getInstance(), 2), locaedPaint);
            }

            // A second line below the bar centre shows the price string, only when the order has a
            // non-empty one.
            if (!TextUtils.isEmpty(order.getNeed_money_str())) {
                canvas.drawText(order.getNeed_money_str() + " to read this chapter",
                        rectBottomBar.centerX() - (locaedPaint.measureText(order.getNeed_money_str() + " to read this chapter") / 2.0f), rectBottomBar.centerY() + locaedPaint.getTextSize() + ScreenUtils.dp2px(BaseApplication.getInstance(), 2), locaedPaint);
            }

        }

    }

    /**
     * Same layout as drawOrderVipNew, but the button uses the retry drawable with 15 dp insets and
     * its label colour depends on the page style.
     */
    private void drawOrderNew(Canvas canvas) {
        synchronized (NewReaderResolve.class) {
            if (orderShowLine == null || orderShowLine.size() <= 0) {
                return;
            }
            Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
            float textHeight = fpm.bottom - fpm.top;
            float startX = mReaderConfig.getPadding()[0];
            float chartIndexY = mReaderConfig.getPadding()[1] + textHeight + mReaderConfig.getLineSpace() / 2;
            if (mPageIndex == 0) {
                chartIndexY += mChapterTitleHeight;
            }
            // Top of the band covered by the style background: the first baseline without the
            // title offset.
            int top = (int) chartIndexY - mChapterTitleHeight;
            int rectTop = mAreaHeight - ScreenUtils.dp2px(ResourceUtils.getContext(), 400);
            if (chartIndexY + textHeight + mReaderConfig.getLineSpace() < rectTop) {
                for (int i = 0; i < orderShowLine.size(); i++) {
                    ShowLine showLine = orderShowLine.get(i);
                    drawLineText(canvas, showLine, startX, chartIndexY, textHeight);
                    chartIndexY = chartIndexY + textHeight + mReaderConfig.getLineSpace();
                    if (showLine.endWithWrapMark) {
                        chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                    }

                    if (chartIndexY + textHeight + mReaderConfig.getLineSpace() >= rectTop) {
                        break;
                    }
                }
            }
            // The style drawable is painted over the band the preview lines occupy, from that top
            // to the last baseline minus one text height.
            Rect rect = new Rect(0, top, mAreaWidth, (int) (chartIndexY - textHeight));
            Drawable drawable = null;
            PageStyle pageStyle = ReadConfig.getInstance().getPageStyle();
            if (pageStyle == PageStyle.BG_0) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg0);
            } else if (pageStyle == PageStyle.BG_1) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg1);
            } else if (pageStyle == PageStyle.NIGHT) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg_night);
            } else if (pageStyle == PageStyle.BG_2) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg2);
            }
            if (drawable != null) {
                drawable.setBounds(rect);
                drawable.draw(canvas);
            }

            if (rectOrder == null) {
                rectOrder = new Rect(mReaderConfig.getPadding()[0], rectTop, mAreaWidth - mReaderConfig.getPadding()[0], mAreaHeight);
                rectPaint = new Paint();
                rectPaint.setColor(ResourceUtils.getColor(android.R.color.transparent));
            }
            canvas.drawRect(rectOrder, rectPaint);

            if (locaedPaint == null) {
                locaedPaint = new Paint();
                locaedPaint.setAntiAlias(true);
            }
            locaedPaint.setTypeface(FontManager.getInstance().getTitleTypeface());
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 16));
            float locadedX = rectOrder.centerX() - locaedPaint.measureText("Thank You!") / 2.0f;
            float locadedY = (rectOrder.top + ScreenUtils.dp2px(ResourceUtils.getContext(), 16));
            canvas.drawText("Thank You!", locadedX, locadedY, locaedPaint);

            canvas.drawLine(locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15) - ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);
            canvas.drawLine(locadedX + locaedPaint.measureText("Thank You!") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5),
                    locadedX + locaedPaint.measureText("Thank You!") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15) + ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);

            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            locaedPaint.setTypeface(Typeface.DEFAULT);
            String start = ResourceUtils.getString(R.string.support_the_author_for_the_wonderful_stories);
            float start1X = rectOrder.centerX() - locaedPaint.measureText(start) / 2.0f;
            float start1Y = locadedY + ScreenUtils.dp2px(ResourceUtils.getContext(), 16) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9);
            canvas.drawText(start, start1X, start1Y, locaedPaint);

            if (noNetDrawable == null) {
                noNetDrawable = ResourceUtils.getDrawable(R.drawable.readercore_retry);
            }
            // The button is inset 15 dp on each side, 45 dp tall, 30 dp below the support text,
            // and is stored as replyRect.
            replyRect = new Rect(ScreenUtils.dp2px(ResourceUtils.getContext(), 15), (int) start1Y + ScreenUtils.dp2px(ResourceUtils.getContext(), 30), mAreaWidth - ScreenUtils.dp2px(ResourceUtils.getContext(), 15),
                    (int) start1Y + ScreenUtils.dp2px(ResourceUtils.getContext(), 30) + ScreenUtils.dp2px(ResourceUtils.getContext(), 45));
            noNetDrawable.setBounds(replyRect);
            noNetDrawable.draw(canvas);



            locaedPaint.setTypeface(FontManager.getInstance().getRoboto());
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            // Night style draws the button label in dark text; every other style draws it in
            // white.
            if (pageStyle == PageStyle.NIGHT) {
                locaedPaint.setColor(ResourceUtils.getColor(R.color.color_222222));
            } else {
                locaedPaint.setColor(ResourceUtils.getColor(R.color.white));
            }

            if (TextUtils.isEmpty(BaseApplication.getUserCode())) {
                canvas.drawText("Sign in and claim your daily bonus to read this chapter", replyRect.centerX() - (locaedPaint.measureText("Sign in and claim your daily bonus to read this chapter") / 2.0f),
                        (replyRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)), locaedPaint);
            } else {
                canvas.drawText(order.isNeed_charge() ? "Purchase Gems to read" : order.getNeed_money() + " Gems to read this chapter", replyRect.centerX() - (locaedPaint.measureText(order.isNeed_charge() ? "Purchase Gems to read" : order.getNeed_money() + " Gems to read this chapter") / 2.0f),
                        (replyRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)), locaedPaint);
            }


            // The auto-unlock row is drawn only for signed-in users whose order needs no charge,
            // matching the early returns of isInCheck and isInHelp.
            if (!TextUtils.isEmpty(BaseApplication.getUserCode()) && !order.isNeed_charge()) {
                if (checkDrawable == null) {
                    checkDrawable = ResourceUtils.getDrawable(R.drawable.readercore_default);
                }
                if (checkedDrawable == null) {
                    checkedDrawable = ResourceUtils.getDrawable(R.drawable.ic_readercore_selected);
                }
                locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
                locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
                float offx = mAreaWidth / 2 - locaedPaint.measureText(autoLock) / 2.0f;
                float offy = replyRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 11) + locaedPaint.getTextSize();
                canvas.drawText(autoLock, offx, offy + 6, locaedPaint);
                checkRect = new Rect((int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6) - ScreenUtils.dp2px(ResourceUtils.getContext(), 16)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10)),
                        (int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10) + ScreenUtils.dp2px(ResourceUtils.getContext(), 16)));
                if (isAuto()) {
                    checkedDrawable.setBounds(checkRect);
                    checkedDrawable.draw(canvas);
                } else {
                    checkDrawable.setBounds(checkRect);
                    checkDrawable.draw(canvas);
                }

                if (help == null) {
                    help = ResourceUtils.getDrawable(R.drawable.question_circle_fill);
                }
                helpRect = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                        (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9)));
                helpRectClick = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                        (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12) + ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)));
                help.setBounds(helpRect);
                help.draw(canvas);
            }

            locaedPaint.setColor(ResourceUtils.getColor(R.color.book_bottom));
            // Bottom bar 49 dp high across the full width; balance text sits just above its centre
            // and the price line just below.
            Rect rectBottomBar = new Rect(0, (mAreaHeight - ScreenUtils.dp2px(BaseApplication.getInstance(), 49)), mAreaWidth, mAreaHeight);
            canvas.drawRect(rectBottomBar, locaedPaint);

            locaedPaint.setTextSize(ScreenUtils.sp2px(BaseApplication.getInstance(), 11));
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            if (TextUtils.isEmpty(BaseApplication.getUserCode())) {
                canvas.drawText("Gems Balance     0 Gems + 0 Coins",
                        rectBottomBar.centerX() - (locaedPaint.measureText("Gems Balance     0 Gems + 0 Coins") / 2.0f), rectBottomBar.centerY() - ScreenUtils.dp2px(BaseApplication.getInstance(), 2), locaedPaint);
            } else {
                String textContent = "Gems Balance     " + FormatUtil.formatCountString(order.getHas_money()) + " Gems + " + FormatUtil.formatCountString(order.getHas_egold()) + " Coins";
                canvas.drawText(textContent,
                        rectBottomBar.centerX() - (locaedPaint.measureText(textContent) / 2.0f), rectBottomBar.centerY() - ScreenUtils.dp2px(BaseApplication.getInstance(), 2), locaedPaint);
            }

            if (!TextUtils.isEmpty(order.getNeed_money_str())) {
                canvas.drawText(order.getNeed_money_str() + " to read this chapter",
                        rectBottomBar.centerX() - (locaedPaint.measureText(order.getNeed_money_str() + " to read this chapter") / 2.0f), rectBottomBar.centerY() + locaedPaint.getTextSize() + ScreenUtils.dp2px(BaseApplication.getInstance(), 2), locaedPaint);
            }

        }
    }

    /**
     * Locked Chapter panel with price icon, a VIP-drawable button labelled Unlocked and an
     * always-shown auto-unlock row, over a 400 dp panel like drawOrderNew.
     */
    private void drawOrderVip(Canvas canvas) {
        synchronized (NewReaderResolve.class) {
            if (orderShowLine == null || orderShowLine.size() <= 0) {
                return;
            }
            Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
            float textHeight = fpm.bottom - fpm.top;
            float startX = mReaderConfig.getPadding()[0];
            float chartIndexY = mReaderConfig.getPadding()[1] + textHeight + mReaderConfig.getLineSpace() / 2;
            if (mPageIndex == 0) {
                chartIndexY += mChapterTitleHeight;
            }
            // Top of the band the style background covers, as in drawOrderVipNew.
            int top = (int) chartIndexY - mChapterTitleHeight;
            int rectTop = mAreaHeight - ScreenUtils.dp2px(ResourceUtils.getContext(), 400);
            if (chartIndexY + textHeight + mReaderConfig.getLineSpace() < rectTop) {
                for (int i = 0; i < orderShowLine.size(); i++) {
                    ShowLine showLine = orderShowLine.get(i);
                    drawLineText(canvas, showLine, startX, chartIndexY, textHeight);
                    chartIndexY = chartIndexY + textHeight + mReaderConfig.getLineSpace();
                    if (showLine.endWithWrapMark) {
                        chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                    }

                    if (chartIndexY + textHeight + mReaderConfig.getLineSpace() >= rectTop) {
                        break;
                    }
                }
            }

            // The style drawable covers the preview band from that top to the last baseline minus
            // one text height.
            Rect rect = new Rect(0, top, mAreaWidth, (int) (chartIndexY - textHeight));
            Drawable drawable = null;
            PageStyle pageStyle = ReadConfig.getInstance().getPageStyle();
            if (pageStyle == PageStyle.BG_0) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg0);
            } else if (pageStyle == PageStyle.BG_1) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg1);
            } else if (pageStyle == PageStyle.NIGHT) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg_night);
            } else if (pageStyle == PageStyle.BG_2) {
                drawable = ResourceUtils.getDrawable(R.drawable.bg2);
            }
            if (drawable != null) {
                drawable.setBounds(rect);
                drawable.draw(canvas);
            }

            if (rectOrder == null) {
                rectOrder = new Rect(mReaderConfig.getPadding()[0], rectTop, mAreaWidth - mReaderConfig.getPadding()[0], mAreaHeight);
                rectPaint = new Paint();
                rectPaint.setColor(ResourceUtils.getColor(android.R.color.transparent));
            }
            canvas.drawRect(rectOrder, rectPaint);

            if (locaedPaint == null) {
                locaedPaint = new Paint();
                locaedPaint.setAntiAlias(true);
            }
            locaedPaint.setTypeface(FontManager.FontHolder.INSTANCE.getTitleTypeface());
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 16));
            float locadedX = rectOrder.centerX() - locaedPaint.measureText("Locked Chapter") / 2.0f;
            float locadedY = (rectOrder.top + ScreenUtils.dp2px(ResourceUtils.getContext(), 16));
            canvas.drawText("Locked Chapter", locadedX, locadedY, locaedPaint);

            canvas.drawLine(locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15) - ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locadedX - ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);
            canvas.drawLine(locadedX + locaedPaint.measureText("Locked Chapter") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5),
                    locadedX + locaedPaint.measureText("Locked Chapter") + ScreenUtils.dp2px(ResourceUtils.getContext(), 15) + ScreenUtils.dp2px(ResourceUtils.getContext(), 40), locadedY - ScreenUtils.dp2px(ResourceUtils.getContext(), 5), locaedPaint);

            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            locaedPaint.setTypeface(Typeface.DEFAULT);
            String start = ResourceUtils.getString(R.string.support_your_favorite_authors_and_translators);
            float start1X = rectOrder.centerX() - locaedPaint.measureText(start) / 2.0f;
            float start1Y = locadedY + ScreenUtils.dp2px(ResourceUtils.getContext(), 16) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9);
            canvas.drawText(start, start1X, start1Y, locaedPaint);

            if (zuanshi == null) {
                zuanshi = ResourceUtils.getDrawable(R.drawable.readercore_zhuanshi);
            }
            // Same 23 dp price icon placement as in drawOrder, 25 dp below the support text.
            zuanshiRect = new Rect(mAreaWidth / 2 - ScreenUtils.dp2px(ResourceUtils.getContext(), 16) - ScreenUtils.dp2px(ResourceUtils.getContext(), 23),
                    (int) (start1Y + locaedPaint.getTextSize() + ScreenUtils.dp2px(ResourceUtils.getContext(), 25)),
                    mAreaWidth / 2 - ScreenUtils.dp2px(ResourceUtils.getContext(), 16),
                    (int) (start1Y + locaedPaint.getTextSize() + ScreenUtils.dp2px(ResourceUtils.getContext(), 25) + ScreenUtils.dp2px(ResourceUtils.getContext(), 23)));
            zuanshi.setBounds(zuanshiRect);
            zuanshi.draw(canvas);

            locaedPaint.setTypeface(FontManager.FontHolder.INSTANCE.getTitleTypeface());
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 22));
            canvas.drawText("X", zuanshiRect.right + ScreenUtils.dp2px(ResourceUtils.getContext(), 13),
                    (zuanshiRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), locaedPaint);

            canvas.drawText(order.getNeed_money(), zuanshiRect.right + locaedPaint.measureText("X") + ScreenUtils.dp2px(ResourceUtils.getContext(), 13) + ScreenUtils.dp2px(ResourceUtils.getContext(), 11),
                    (zuanshiRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), locaedPaint);

            if (vipUnlock == null) {
                vipUnlock = ResourceUtils.getDrawable(R.drawable.readercore_vip_luck);
            }
            // The VIP button is inset 20 dp, 45 dp tall, 23 dp below the price icon, and is stored
            // as replyRect.
            replyRect = new Rect(ScreenUtils.dp2px(ResourceUtils.getContext(), 20), zuanshiRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 23), mAreaWidth - ScreenUtils.dp2px(ResourceUtils.getContext(), 20),
                    zuanshiRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 23) + ScreenUtils.dp2px(ResourceUtils.getContext(), 45));
            vipUnlock.setBounds(replyRect);
            vipUnlock.draw(canvas);

            locaedPaint.setTypeface(FontManager.FontHolder.INSTANCE.getRoboto());
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 15));
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_4c5fe2));
            canvas.drawText("Unlocked", replyRect.centerX() - (locaedPaint.measureText("Unlocked") / 2.0f),
                    (replyRect.centerY() + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)), locaedPaint);

            if (checkDrawable == null) {
                checkDrawable = ResourceUtils.getDrawable(R.drawable.readercore_default);
            }
            if (checkedDrawable == null) {
                checkedDrawable = ResourceUtils.getDrawable(R.drawable.ic_readercore_selected);
            }
            locaedPaint.setColor(ResourceUtils.getColor(R.color.color_83838f));
            locaedPaint.setTextSize(ScreenUtils.sp2px(ResourceUtils.getContext(), 12));
            float offx = mAreaWidth / 2 - locaedPaint.measureText(autoLock) / 2.0f;
            float offy = replyRect.bottom + ScreenUtils.dp2px(ResourceUtils.getContext(), 11) + locaedPaint.getTextSize();
            canvas.drawText(autoLock, offx, offy, locaedPaint);
            // A 12 dp checkbox, 6 dp left of the label; unlike the New panels, this row is drawn
            // regardless of sign-in or charge state.
            checkRect = new Rect((int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6) - ScreenUtils.dp2px(ResourceUtils.getContext(), 12)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10)),
                    (int) (offx - ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 10) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12)));
            if (isAuto()) {
                checkedDrawable.setBounds(checkRect);
                checkedDrawable.draw(canvas);
            } else {
                checkDrawable.setBounds(checkRect);
                checkDrawable.draw(canvas);
            }

            if (help == null) {
                help = ResourceUtils.getDrawable(R.drawable.question_circle_fill);
            }
            // Help icon and its larger tap area, placed as in drawOrder.
            helpRect = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                    (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13) + ScreenUtils.dp2px(ResourceUtils.getContext(), 9)));
            helpRectClick = new Rect((int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 3)), (int) (offy - ScreenUtils.dp2px(ResourceUtils.getContext(), 13)),
                    (int) (offx + locaedPaint.measureText(autoLock) + ScreenUtils.dp2px(ResourceUtils.getContext(), 12) + ScreenUtils.dp2px(ResourceUtils.getContext(), 6)), (int) (offy + ScreenUtils.dp2px(ResourceUtils.getContext(), 5)));
            help.setBounds(helpRect);
            help.draw(canvas);
        }

    }


    /**
     * 绘制页面背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        //画布清除
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    /**
     * 绘制需要解锁章节的正文及解锁区域
     */
    public void drawJieSuoBodyArea(Canvas canvas) {
        // Draws the current page's lines down to the lock area and then the unlock buttons and
        // tips, under the same class lock as the status draws.
        synchronized (NewReaderResolve.class) {
            getCid();
            // Nothing is drawn and no button rectangles are updated when there are no body lines.
            if (mShowLines == null || mShowLines.size() <= 0) {
                return;
            }
            Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
            float textHeight = fpm.bottom - fpm.top;
            // The lock area is 281 dp tall; widths in this method come from the device screen
            // width, not mAreaWidth.
            int lockAreaHeight = ScreenUtils.dp2px(BaseApplication.instance, 281);
            int areaHeight = mAreaHeight;
            int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.instance);
            float startX = mReaderConfig.getPadding()[0];
            float chartIndexY = mReaderConfig.getPadding()[1] + textHeight + mReaderConfig.getLineSpace() / 2;
            // pageIndex keeps the value before clamping and decides the title offset; mPageIndex
            // is clamped below.
            int pageIndex = mPageIndex;
            if (pageIndex == 0) {
                chartIndexY += mChapterTitleHeight;
            }

            try {
                // Clamps to the last page so pages.get cannot run past the end when the page count
                // shrank.
                if (pages != null && pageIndex > pages.size() - 1) {
                    mPageIndex = pages.size() - 1;
                }
                if (pages != null && pages.size() > 0 && pages.get(mPageIndex).firstLine != -1) {
                    // Lines come from the page's [firstLine, lastLine) range in mShowLines; a
                    // firstLine of -1 skips the text.
                    for (int i = pages.get(mPageIndex).firstLine; i < pages.get(mPageIndex).lastLine; i++) {

                        ShowLine showLine = mShowLines.get(i);
                        drawLineText(canvas, showLine, startX, chartIndexY, textHeight);

                        if (showLine.endWithWrapMark) {
                            // The paragraph gap is added before the normal step here, unlike
                            // drawOrder, but the total per line is the same.
                            chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                        }
                        chartIndexY += mReaderConfig.getLineSpace() + textHeight;
                        // 正文只画到解锁区域上方
                        if (lockAreaHeight + chartIndexY + 150 > ScreenUtils.getScreenHeight(BaseApplication.instance)) {
                            // Text stops once 281 dp + y + 150 px exceeds the screen height: at
                            // density 3 on a 2400 px screen, that is once y passes 2400 − 843 −
                            // 150 = 1407.
                            break;
                        }
                    }
                }

                // Field mianfeijiesuo is loaded from R.drawable.skipad and field skipad from
                // R.drawable.mianfeijiesuo; placement below follows the field names.
                if (mianfeijiesuo == null) {
                    mianfeijiesuo = BaseApplication.instance.getResources().getDrawable(R.drawable.skipad);
                }
                if (skipad == null) {
                    skipad = BaseApplication.instance.getResources().getDrawable(R.drawable.mianfeijiesuo);
                }
                // A fresh paint each call; its size is set in dp, not sp, so system font scaling
                // does not change these tips.
                Paint paint = new Paint();
                paint.setTextSize(ScreenUtils.dp2px(BaseApplication.instance, 12));
                paint.setAntiAlias(true);
                int margin = ScreenUtils.dp2px(BaseApplication.instance, 20);
                // Button area top: 32 dp below the start of the lock area. Example at density 3
                // with a 2200 px page: 2200 − 843 + 96 = 1453.
                int top = areaHeight - lockAreaHeight + ScreenUtils.dp2px(BaseApplication.instance, 32);
                // With is_charge 1 only the lock-tip bitmap is shown here and mianfeijiesuo_draw
                // is not updated; isInJieSuoRect returns false in that case.
                if (mWisBookCharge != null && mWisBookCharge.getData().getIs_charge() == 1) {
                    if (lock_chapter_tip_bitmap == null) {
                        initLockChapterTipBitmap();
                    }
                    canvas.drawBitmap(lock_chapter_tip_bitmap, screenWidth / 2 - lock_chapter_tip_bitmap.getWidth() / 2,
                            (float) (margin * 0.5 + top), paint);
                } else {
                    // Free-unlock button, inset 20 dp on each side and 40 dp tall (two margins),
                    // stored for isInJieSuoRect.
                    mianfeijiesuo_draw = new Rect(margin, top, screenWidth - margin, margin * 2 + top);
                    mianfeijiesuo.setBounds(mianfeijiesuo_draw);
                    mianfeijiesuo.draw(canvas);
                    paint.setColor(Color.parseColor("#222222"));
                    paint.setTextSize(ScreenUtils.dp2px(BaseApplication.instance, 16));
                    if (ad_tip_bitmap == null) {
                        initAdTipBitmap();
                    }
                    // The activity's static txt decides the content: empty shows the ad-tip
                    // bitmap, otherwise that text is drawn centred 1.3 margins below the top.
                    if (WisReadNovelActivity.txt.isEmpty()) {
                        canvas.drawBitmap(ad_tip_bitmap, screenWidth / 2 - ad_tip_bitmap.getWidth() / 2,
                                (float) (margin * 0.5 + top), paint);
                    } else {
                        String txt = WisReadNovelActivity.txt;
                        canvas.drawText(txt, screenWidth / 2 - paint.measureText(txt) / 2.0f, (float) (margin * 1.3 + top), paint);
                    }
                }
                // The skip-ad button starts one margin below the first button and is two margins
                // tall: with a 60 px margin and top 1453 the first spans 1453 to 1573 and this one
                // 1633 to 1753.
                int skipTop = margin * 2 + top;
                skipad_draw = new Rect(margin, skipTop + margin, screenWidth - margin, margin * 3 + skipTop);
                skipad.setBounds(skipad_draw);
                skipad.draw(canvas);
                if (coin_bitmap == null) {
                    initCoinTipBitmap();
                }
                // The coin bitmap is centred and drawn 1.5 margins below skipTop, so 1543 in the
                // example above.
                canvas.drawBitmap(coin_bitmap, screenWidth / 2 - coin_bitmap.getWidth() / 2, (float) (margin * 1.5 + skipTop), paint);
                paint.setColor(Color.parseColor("#83838f"));
                paint.setTextSize(ScreenUtils.dp2px(BaseApplication.instance, 12));
                int textOffset = ScreenUtils.dp2px(BaseApplication.instance, 21);
                // Writes the activity's static check_text on every draw, switching to the coins
                // wording for is_charge 1, and draws it 21 dp below the skip-ad button.
                WisReadNovelActivity.check_text = BaseApplication.instance.getString(R.string.read_ads_support_original);
                if (mWisBookCharge != null && mWisBookCharge.getData().getIs_charge() == 1) {
                    WisReadNovelActivity.check_text = BaseApplication.instance.getString(R.string.support_unlock_with_coins);
                }
                String checkText = WisReadNovelActivity.check_text;
                canvas.drawText(checkText, screenWidth / 2 - paint.measureText(checkText) / 2.0f, skipad_draw.bottom + textOffset, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绘制正文内容
     *
     * @param canvas
     */
    public void drawMainBodyArea(Canvas canvas) {
        // Draws the lines of pages[mPageIndex] and, on the last page, the creator box; it takes no
        // lock.
        if (mShowLines == null || mShowLines.size() <= 0) {
            return;
        }
        Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
        float textHeight = fpm.bottom - fpm.top;
        float startX = mReaderConfig.getPadding()[0];
        // First baseline is padding top + text height + half the line space, moved down by the
        // title block on page 0.
        float chartIndexY = mReaderConfig.getPadding()[1] + textHeight + mReaderConfig.getLineSpace() / 2;
        if (mPageIndex == 0) {
            chartIndexY += mChapterTitleHeight;
        }

        try {
            // Clamps to the last page so a page index left over from a longer chapter still draws
            // something.
            if (pages != null && mPageIndex > pages.size() - 1) {
                mPageIndex = pages.size() - 1;
            }
            // Draws lines firstLine up to lastLine exclusive, stepping text height plus line
            // space, and two extra line spaces after a paragraph end.
            if (pages != null && pages.size() > 0 && pages.get(mPageIndex).firstLine != -1)
                for (int i = pages.get(mPageIndex).firstLine; i < pages.get(mPageIndex).lastLine; i++) {

                    ShowLine showLine = mShowLines.get(i);
                    drawLineText(canvas, showLine, startX, chartIndexY, textHeight);

                    if (showLine.endWithWrapMark) {
                        chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                    }
                    chartIndexY = chartIndexY + textHeight + mReaderConfig.getLineSpace();
                }
        } catch (Exception e) {
            // On any exception the page index drops to 0, the title height is added to the current
            // y, and page 0 is drawn from there.
            e.printStackTrace();
            mPageIndex = 0;
            chartIndexY += mChapterTitleHeight;
            if (pages != null && pages.size() > 0 && pages.get(mPageIndex).firstLine != -1)
                for (int i = pages.get(mPageIndex).firstLine; i < pages.get(mPageIndex).lastLine; i++) {

                    ShowLine showLine = mShowLines.get(i);
                    drawLineText(canvas, showLine, startX, chartIndexY, textHeight);

                    if (showLine.endWithWrapMark) {
                        chartIndexY += (mReaderConfig.getLineSpace() * 3 - mReaderConfig.getLineSpace());
                    }
                    chartIndexY = chartIndexY + textHeight + mReaderConfig.getLineSpace();
                }

        }
        // Lifts the anchor 10 px so the creator box starts just under the last line.
        chartIndexY -= 10;
        // 最后一页绘制“作者的话”
        if (!TextUtils.isEmpty(speak) && mPageIndex + 1 >= mPageSum) {

            // Box top is the current y; the left and right edges span the padded width from the
            // left padding.
            int rectT = (int) chartIndexY;
            int paddingLeft = mReaderConfig.getPadding()[0];
            int paddingRight = mReaderConfig.getPadding()[2];
            int areaWidth = mAreaWidth - paddingLeft - paddingRight;
            // Characters per row are guessed from the width of "a": a 1000 px padded width and a
            // 24 px "a" give (1000 − 54) / 24 = 39.
            int font_lin = (int) ((areaWidth - 54) / speakPaint.measureText("a"));
            int line_big = 0;
            // Counts full rows up to five: a 100-character text with 39 per row has two full rows
            // (39 and 78 fit, 117 does not).
            for (int i = 0; i < 5; i++) {
                if ((i + 1) * font_lin <= speak.length()) {
                    line_big = i + 1;
                } else {
                    break;
                }
            }

            // The heading baseline is 122 px below the box top.
            chartIndexY += 122;

            // The night background drawable is loaded once and used for every page style.
            if (speak_Bg_night == null) {
                speak_Bg_night = ResourceUtils.getDrawable(R.drawable.speak_bg_night);
            }

            int rectL = (int) startX;
            int rectRight = (int) (areaWidth + startX);
            // Box bottom = (speak size + 10) × full rows + heading size + speakTop, where speakTop
            // adds the speak size, 72 px and one text height to the heading baseline.
            float speakTop = speakPaint.getTextSize() + chartIndexY + 72 + textHeight;
            int rectB = (int) ((speakPaint.getTextSize() + 10) * line_big + (creator.getTextSize() + speakTop));

            rectF = new Rect(rectL, rectT, rectRight, rectB);

            speak_Bg_night.setBounds(rectF);
            speak_Bg_night.draw(canvas);

            float tempStartX = startX + 54;
            canvas.drawText("Creator’s thought", tempStartX, chartIndexY, creator);
            chartIndexY = creator.getTextSize() + textHeight + chartIndexY;
            // Rows are cut by character count, not by word: for 100 characters at 39 per row the
            // rows are 0–38, 39–77 and 78–99. At most five rows are drawn; text beyond them is
            // dropped.
            for (int i = 0; i < 5; i++) {
                if ((i + 1) * font_lin <= speak.length()) {
                    String testText = speak.substring(i * font_lin, (i + 1) * font_lin);
                    canvas.drawText(testText, tempStartX, chartIndexY, speakPaint);
                    chartIndexY += speakPaint.getTextSize() + 10;
                } else {
                    if (i * font_lin < speak.length()) {
                        String testText = speak.substring(i * font_lin, speak.length());
                        canvas.drawText(testText, tempStartX, chartIndexY, speakPaint);
                    }
                    break;
                }
            }
        }
    }





    public void drawMarginArea(Canvas canvas) {

        //画边距部分，包括书名等信息
        drawMarginTitle(canvas, mTitle, mReaderConfig.getPadding()[0], 96, mMarginPaint);

        // textDesc moves the baseline so text is vertically centred on the footer line: with
        // ascent −30 and descent 8 it is 19 − 8 = 11, so the baseline sits 50 − 11 px above the
        // bottom.
        Paint.FontMetrics fpm = mMarginPaint.getFontMetrics();
        float textDesc = (fpm.descent - fpm.ascent) / 2 - fpm.descent;
        // The page number is drawn only for a measured chapter with more than one line,
        // right-aligned at the right padding. The text measured here maps a zero page count to 1,
        // while drawPagination prints the count it is given.
        if (mPageSum != -1 && mShowLines != null && mShowLines.size() > 1) {
            String pageText = mPageIndex + 1 + "/" + (mPageSum == 0 ? 1 : mPageSum);
            float pageWidth = mMarginPaint.measureText(pageText);
            drawPagination(canvas, mPageIndex, mPageSum, mAreaWidth - mReaderConfig.getPadding()[2] - pageWidth, (int) (mAreaHeight - 50 + textDesc), mMarginPaint);
        }

        int left = mReaderConfig.getPadding()[0];
        // The battery is centred 50 px above the bottom at the left padding, sized from the
        // config's width and height; the inner fill rectangle is inset 2 px.
        int top = mAreaHeight - 50 - mReaderConfig.getBatteryWidthAndHeight()[1] / 2;//电池高度居中
        int right = left + mReaderConfig.getBatteryWidthAndHeight()[0];
        int bottom = top + mReaderConfig.getBatteryWidthAndHeight()[1];
        Rect rect = new Rect(left, top, right, bottom);//画电池画笔方框
        Rect rect1 = new Rect(left + 2, top + 2, right - 2, bottom - 2);//画电池电量
        drawBattery(canvas, mBatteryPaint, mBattery, rect, rect1);
        //画时间
        String currTime = dateFormat.format(new Date());
        // The clock starts 20 px right of the battery body.
        drawTime(canvas, currTime, (right + 20), mAreaHeight - 50 + textDesc, mMarginPaint);
    }

    private Drawable speak_Bg;
    private Drawable speak_Bg_night;


    /**
     * 设置电池电量画法
     *
     * @param canvas
     * @param paint
     * @param battery 电池电量
     * @param rect    画电池画笔方框
     * @param rect1   画电池电量
     */
    public void drawBattery(Canvas canvas, Paint paint, int battery, Rect rect, Rect rect1) {
        // 画电池外框
        paint.setStyle(Paint.Style.STROKE);
        // The outline is drawn in stroke style; this paint is mBatteryPaint, whose style stays at
        // fill afterwards.
        canvas.drawRect(rect, paint);
        // 画电池内部
        paint.setStyle(Paint.Style.FILL);
        // Fill width scales with the percentage: 50 on a 40 px inner bar gives a right edge 20 px
        // from its left. Values outside 0 to 100 are not clamped.
        rect1.right = (int) (rect1.left + (1.0f * battery / 100) * rect1.width());
        canvas.drawRect(rect1, paint);
        // 画电池外部的正没点
        int left = rect.right;
        // The terminal is the middle third of the body height, with a width of a quarter of it: a
        // 24 px tall body gives a nub from top + 8 to bottom − 8, 6 px wide.
        int top = rect.top + rect.height() / 3;
        int right = rect.right + rect.height() / 4;
        int bottom = rect.bottom - rect.height() / 3;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    public void initLockChapterTipBitmap() {
        // Inflates the lock-tip layout and snapshots it into a bitmap; the count defaults to 3
        // without charge data.
        View rootView = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.lock_chapter_tip_layout, null);
        int count = 3;
        if (mWisBookCharge != null) {
            // Integer.valueOf throws NumberFormatException for a non-numeric gold_coin_unlock
            // value.
            count = Integer.valueOf(mWisBookCharge.getData().getGold_coin_unlock());
        }

        CustomTextView textView = rootView.findViewById(R.id.tv_tips);
        textView.setText(" " + count + " ");

        CustomTextView first = rootView.findViewById(R.id.tv_first);
        first.setTextColor(mReaderConfig.getColorsConfig().getTextColor());

        CustomTextView sec = rootView.findViewById(R.id.tv_sec);
        sec.setTextColor(mReaderConfig.getColorsConfig().getTextColor());
        // More than one chapter selects the plural wording, so 3 uses chapters_tip and 1 uses
        // chapter_tip.
        if (count > 1) {
            sec.setText(BaseApplication.instance.getText(R.string.chapters_tip));
        } else {
            sec.setText(BaseApplication.instance.getText(R.string.chapter_tip));
        }

        // The bitmap is cached in the field; drawJieSuoBodyArea reuses it until setWisBookCharge
        // rebuilds it.
        Bitmap bitmap = BitmapUtils.viewToBitmap(rootView);

        lock_chapter_tip_bitmap = bitmap;
    }

    public void initAdTipBitmap() {
        // Builds the ad-tip bitmap the same way as the lock tip, from the ad-tip layout.
        View rootView = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.ad_tip_layout, null);
        int count = 3;
        if (mWisBookCharge != null) {
            count = Integer.valueOf(mWisBookCharge.getData().getGold_coin_unlock());
        }

        CustomTextView textView = rootView.findViewById(R.id.tv_tips);
        textView.setText(" " + count + " ");

        TextView first = rootView.findViewById(R.id.tv_first);
        first.setTextColor(mReaderConfig.getColorsConfig().getTextColor());

        CustomTextView sec = rootView.findViewById(R.id.tv_sec);
        sec.setTextColor(mReaderConfig.getColorsConfig().getTextColor());
        if (count > 1) {
            sec.setText(BaseApplication.instance.getText(R.string.chapters_tip));
        } else {
            sec.setText(BaseApplication.instance.getText(R.string.chapter_tip));
        }

        Bitmap bitmap = BitmapUtils.viewToBitmap(rootView);

        ad_tip_bitmap = bitmap;
    }

    /**
     * 绘制书名、章节名
     *
     * @param canvas
     * @param text
     * @param x
     * @param y
     * @param paint
     */
    public void drawMarginTitle(Canvas canvas, @Nullable String text, int x, int y, Paint paint) {
        // A null title draws nothing; drawMarginArea passes the chapter title here at a 96 px
        // baseline.
        if (text == null) {
            return;
        }
        float textWidth = paint.measureText(text);
        // Titles wider than the area minus twice the left padding are cut: breakText counts the
        // characters that fit, one more is dropped and "..." appended, so 30 fitting characters
        // leave 29 plus the dots.
        if (textWidth > mAreaWidth - mReaderConfig.getPadding()[0] * 2) {
            float textWidths[] = new float[0];
            int count = paint.breakText(text, true, mAreaWidth - mReaderConfig.getPadding()[0] * 2, textWidths);
            String newText = text.substring(0, count - 1) + "...";
            canvas.drawText(newText, x, y, paint);
        } else {
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * 绘制页码
     *
     * @param canvas
     * @param chapterIndex 当前页索引
     * @param chapterCount 总页数
     * @param x            页码显示的起始x坐标
     * @param y            页码显示的起始y坐标
     * @param paint
     */
    public void drawPagination(Canvas canvas, int chapterIndex, int chapterCount, float x, int y, Paint paint) {
        // Example: index 2 of 12 pages prints "3/12".
        String text = String.valueOf((chapterIndex + 1) + "/" + chapterCount);
        canvas.drawText(text, x, y, paint);
    }

    public void drawTime(Canvas canvas, String time, int x, float y, Paint paint) {
        canvas.drawText(time, x, y, paint);
    }

    /**
     * 绘制百分比
     */
    public void drawPercentage(Canvas canvas, float percentage, float x, float y, Paint paint) {
        // Values above 100 are not drawn; 12.5 prints as "12.50%".
        if (percentage <= 100.0f) {
            canvas.drawText(decimalFormat.format(percentage) + "%", x, y, paint);
        }
    }

    /**
     * 绘制一行内的文字
     *
     * @param canvas     画布
     */
    public void drawLineText(Canvas canvas, ShowLine showLine, float startX, float chartIndexY, float textHeight) {
        // The character boxes span from the baseline plus descent up by one text height plus the
        // descent.
        Paint.FontMetrics fpm = mMainBodyPaint.getFontMetrics();
        float maxy = fpm.descent + chartIndexY;
        float miny = maxy - textHeight - fpm.descent;

        // A full line that does not end a paragraph is justified to the padded width; a short or
        // paragraph-ending line is drawn left-aligned.
        if (showLine.isFullLine && !showLine.endWithWrapMark) {
            //代表整行文字
            String lineText = showLine.getLineData();
            // The justified path starts at the left padding, not startX, and sets no character
            // rectangles.
            drawJustifyTextForLine(canvas, lineText, mMainBodyPaint.measureText(lineText), chartIndexY);

        } else {
            // Each ShowChar gets a rectangle from startX with its own charWidth and the line's
            // vertical bounds.
            canvas.drawText(showLine.getLineData(), startX, chartIndexY, mMainBodyPaint);
            for (ShowChar charSign : showLine.charsData) {
                float lineY = charSign.charWidth + startX;
                charSign.rectF = new RectF(startX, miny, lineY, maxy);
            }
        }
    }

    /**
     * 绘制文本，两端对齐
     *
     * @param canvas        画布
     * @param text          需要绘制的文本
     * @param contmentWidth calculate the actual desired width for text
     */
    private void drawJustifyTextForLine(Canvas canvas, String text, float contmentWidth, float chartIndexY) {
        // The text is trimmed, then the spare width is spread either between space-separated words
        // or, for text containing Han characters, between every character.
        float startPointX = mReaderConfig.getPadding()[0];

        text = text.trim();

        if (!isContentHanZi(text)) {
            // Consecutive spaces produce empty entries, each drawn as a single space and counted
            // as a gap.
            String textStrings[] = text.split(" ");

            int paddingLeft = mReaderConfig.getPadding()[0];
            int paddingRight = mReaderConfig.getPadding()[2];
            int areaWidth = mAreaWidth - paddingLeft - paddingRight;

            // Spare width is the padded width minus the measured line width: a 1000 px area, a 940
            // px line and 4 words give 3 gaps of 20 px.
            float space = (areaWidth - contmentWidth);

            if (textStrings.length > 1) {
                space = space / (float) (textStrings.length - 1);
            }

            for (int j = 0; j < textStrings.length; j++) {

                String element = textStrings[j];
                element = element + " ";

                // With no Han character anywhere in the text this test reduces to more than one
                // word: several words are drawn whole, a single word is spread letter by letter.
                if (textStrings.length != 1 && (!isContentHanZi(element)
                        || j >= textStrings.length - 1)) {
                    // Width is measured with the trailing space, so each word moves the pen by its
                    // width, the space and the gap.
                    float letterWidth = StaticLayout.getDesiredWidth(element, this.mMainBodyPaint);
                    canvas.drawText(element, startPointX, chartIndexY, mMainBodyPaint);
                    startPointX += letterWidth + space;
                } else {
                    // For one word the gap is shared between its letters: "hello " has 6
                    // characters, so 50 px spare width gives 10 px between letters.
                    float letterSpace = (element.length() > 1) ? (space / (float) (element.length() - 1)) : space;
                    for (int h = 0; h < element.length(); h++) {
                        String letterString = String.valueOf(element.charAt(h));
                        float letterWidth = StaticLayout.getDesiredWidth(letterString, this.mMainBodyPaint);
                        canvas.drawText(letterString, startPointX, chartIndexY, mMainBodyPaint);
                        startPointX += letterWidth + letterSpace;
                    }
                }
            }
        } else {

            int paddingLeft = mReaderConfig.getPadding()[0];
            int paddingRight = mReaderConfig.getPadding()[2];
            int areaWidth = mAreaWidth - paddingLeft - paddingRight;

            // Han text spreads the spare width over every character gap: 20 characters with 38 px
            // spare width get 2 px each.
            float space = (areaWidth - contmentWidth) / (text.length() - 1);

            for (int h = 0; h < text.length(); h++) {
                String letterString = String.valueOf(text.charAt(h));
                float letterWidth = StaticLayout.getDesiredWidth(letterString, this.mMainBodyPaint);
                canvas.drawText(letterString, startPointX, chartIndexY, mMainBodyPaint);
                startPointX += letterWidth + space;
            }
        }
    }

    /**
     * Same justification as drawJustifyTextForLine but with the title paint; maybeDrawChapterTitle
     * uses it for full title lines.
     */
    private void drawJustifyTextForLineChapter(Canvas canvas, String text, float contmentWidth, float chartIndexY) {
        float startPointX = mReaderConfig.getPadding()[0];

        text = text.trim();

        if (!isContentHanZi(text)) {
            String textStrings[] = text.split(" ");

            int paddingLeft = mReaderConfig.getPadding()[0];
            int paddingRight = mReaderConfig.getPadding()[2];
            int areaWidth = mAreaWidth - paddingLeft - paddingRight;

            float space = (areaWidth - contmentWidth);

            if (textStrings.length > 1) {
                space = space / (float) (textStrings.length - 1);
            }

            for (int j = 0; j < textStrings.length; j++) {

                String element = textStrings[j];
                element = element + " ";

                if (textStrings.length != 1 && (!isContentHanZi(element)
                        || j >= textStrings.length - 1)) {
                    float letterWidth = StaticLayout.getDesiredWidth(element, this.mChapterPaint);
                    canvas.drawText(element, startPointX, chartIndexY, mChapterPaint);
                    startPointX += letterWidth + space;
                } else {
                    float letterSpace = (element.length() > 1) ? (space / (float) (element.length() - 1)) : space;
                    for (int h = 0; h < element.length(); h++) {
                        String letterString = String.valueOf(element.charAt(h));
                        float letterWidth = StaticLayout.getDesiredWidth(letterString, this.mChapterPaint);
                        canvas.drawText(letterString, startPointX, chartIndexY, mChapterPaint);
                        startPointX += letterWidth + letterSpace;
                    }
                }
            }
        } else {

            int paddingLeft = mReaderConfig.getPadding()[0];
            int paddingRight = mReaderConfig.getPadding()[2];
            int areaWidth = mAreaWidth - paddingLeft - paddingRight;

            float space = (areaWidth - contmentWidth) / (text.length() - 1);

            for (int h = 0; h < text.length(); h++) {
                String letterString = String.valueOf(text.charAt(h));
                float letterWidth = StaticLayout.getDesiredWidth(letterString, this.mChapterPaint);
                canvas.drawText(letterString, startPointX, chartIndexY, mChapterPaint);
                startPointX += letterWidth + space;
            }
        }
    }

    /**
     * 是否包含英文字母
     */
    private boolean isContentABC(String content) {
        // matches requires the whole string to match, so the surrounding .* makes it true for any
        // string holding at least one Latin letter; the pattern is compiled on every call.
        String str = ".*[a-zA-Z]+.*";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(content);
        return m.matches();
    }

    /**
     * 是否包含汉字
     */
    private boolean isContentHanZi(String content) {
        // True when the string holds a character in U+4E00 to U+9FA5; the justification code calls
        // it once per line and once per word.
        String str = ".*[\\u4e00-\\u9fa5]+.*";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(content);
        return m.matches();
    }

    public boolean isInReplyRect(int CharIndexX, int chartIndexY) {
        // Tests the button stored by the last draw that set replyRect, which could be a retry,
        // login or order button.
        if (replyRect != null) {
            return replyRect.contains(CharIndexX, chartIndexY);
        }
        return false;
    }

    public int maybeDrawChapterTitle(Canvas canvas) {
        // Only page 0 gets the title; other pages return 0, which makes drawError and
        // drawNeedLogin start at a third of the height.
        if (mPageIndex == 0) {
            //画章节名
            Paint.FontMetrics fpmmm = mChapterPaint.getFontMetrics();
            //title的首行显示高度为，内容距离顶部marginTop + 字体高度 + 行间距的一半
            float contentMarginHeight = mReaderConfig.getPadding()[1];
            // First title baseline is the font box height plus padding top, cut to int, plus half
            // the line space: 60 + 60 + 10 = 130 with 20 px spacing.
            int ChapterSum = (int) (fpmmm.bottom - fpmmm.top + contentMarginHeight);

            float chartIndexY = ChapterSum + mReaderConfig.getLineSpace() / 2;
            for (int i = 0; i < mChapterNameLines.size(); i++) {
                if (mChapterNameLines.get(i).isFullLine && !mChapterNameLines.get(i).endWithWrapMark) {
                    drawJustifyTextForLineChapter(canvas, mChapterNameLines.get(i).getLineData(), mChapterPaint.measureText(mChapterNameLines.get(i).getLineData()), chartIndexY);
                } else {
                    canvas.drawText(mChapterNameLines.get(i).getLineData(), mReaderConfig.getPadding()[0], chartIndexY, mChapterPaint);
                }
                // Each title line advances one font box plus line space, so two lines end at 130 +
                // 2 × 80 = 290, the value returned.
                chartIndexY += fpmmm.bottom - fpmmm.top + mReaderConfig.getLineSpace();
            }
            return (int) chartIndexY;
        } else {
            return 0;
        }
    }

    public void reload() {
        // Remeasures with the current content, title, area and config.
        calculateChapterParameter();
    }

    /**
     * 得到当前页面的首字符 Char 在 mContent 中的索引
     *
     * @return
     */
    public int getCurrPageFirstCharIndex() {
        // Page 0 or below resets the index to 0 and reports the chapter start.
        if (mPageIndex <= 0) {
            mPageIndex = 0;
            return 0;
        }
        if (mShowLines == null) {
            return 0;
        }
        // Any lookup failure, such as missing pages, an index past the end or a firstLine of -1,
        // returns 0.
        try {
            ShowLine showLine = mShowLines.get(pages.get(mPageIndex).firstLine);
            return showLine.getLineFirstIndexInChapter();
        } catch (Exception e) {
            return 0;
        }
    }

    public void initCoinTipBitmap() {
        // Builds the coin-tip bitmap; defaults of 1 gold and 3 chapters apply without charge data,
        // and non-numeric values make Integer.valueOf throw.
        View rootView = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.ad_coin_layout, null);

        CustomTextView first = rootView.findViewById(R.id.tv_first);
        int goldNum = 1;
        int coinUnlock = 3;
        if (mWisBookCharge != null) {
            goldNum = Integer.valueOf(mWisBookCharge.getData().getGold_num());
            coinUnlock = Integer.valueOf(mWisBookCharge.getData().getGold_coin_unlock());
        }
            // The text shows coinUnlock × goldNum, so 3 chapters at 2 gold each reads as
            // skip_ad_for followed by 6.
            String content = BaseApplication.instance.getResources().getString(R.string.skip_ad_for) + " " +
                    coinUnlock * goldNum + " ";
            // The plural is chosen by goldNum, not by the total: one gold per chapter gives the
            // singular even when the total is 3.
            if (goldNum > 1) {
                content += BaseApplication.instance.getResources().getString(R.string.coins);
            } else {
                content += BaseApplication.instance.getResources().getString(R.string.coin);
            }


        // For is_charge 1 the text is replaced by the per-chapter price wording with goldNum
        // alone.
        if (mWisBookCharge!= null&&mWisBookCharge.getData().getIs_charge() == 1) {
            String content_new = BaseApplication.instance.getResources().getString(R.string.skip_for) + " " + goldNum + " ";
            if (goldNum > 1) {
                content_new += BaseApplication.instance.getResources().getString(R.string.coins);
            } else {
                content_new += BaseApplication.instance.getResources().getString(R.string.coin);
            }
            content_new += BaseApplication.instance.getResources().getString(R.string.every_chapter);
            content = content_new;
        }
        first.setText(content);

        Bitmap bitmap = BitmapUtils.viewToBitmap(rootView);

        coin_bitmap = bitmap;
    }


    public boolean isInJieSuoRect(int CharIndexX, int chartIndexY) {
        // With is_charge 1 the free-unlock button is not drawn, so no tap matches it.
        if (mWisBookCharge!=null&&mWisBookCharge.getData().getIs_charge() == 1) {
            return false;
        }
        if (mianfeijiesuo_draw != null) {
            return mianfeijiesuo_draw.contains(CharIndexX, chartIndexY);
        }
        return false;
    }

    public boolean isInSkipAdRect(int CharIndexX, int chartIndexY) {
        // Tests the skip-ad rectangle from the last locked-body draw.
        if (skipad_draw != null) {
            return skipad_draw.contains(CharIndexX, chartIndexY);
        }
        return false;
    }

    public boolean isInCheck(int CharIndexX, int chartIndexY) {
        // Signed-in users whose order needs a charge never get the auto-unlock row in the New
        // panels, so taps are not matched against checkRect.
        if (!TextUtils.isEmpty(BaseApplication.userCode) && order != null && order.isNeed_charge()) {
            return false;
        }
        if (checkRect != null) {
            return checkRect.contains(CharIndexX, chartIndexY);
        }
        return false;
    }


    public boolean isInHelp(int CharIndexX, int chartIndexY) {
        // Same condition as isInCheck, for the help icon's tap area.
        if (!TextUtils.isEmpty(BaseApplication.userCode) && order != null && order.isNeed_charge()) {
            return false;
        }
        if (helpRectClick != null) {
            return helpRectClick.contains(CharIndexX, chartIndexY);
        }
        return false;
    }

    public boolean isInBecomeVip(int CharIndexX, int chartIndexY) {
        // Always false; no becoming-VIP area is tested.
        return false;
    }

    public Paint getBodyTextPaint() {
        return mMainBodyPaint;
    }

    public void setFont(Typeface typeface) {
        // One typeface for body, footer, title and battery paints; initPaints calls this with the
        // font chosen in ReadConfig.
        mMainBodyPaint.setTypeface(typeface);
        mMarginPaint.setTypeface(typeface);
        mChapterPaint.setTypeface(typeface);
        mBatteryPaint.setTypeface(typeface);
    }

    public void setChapterIndex(int mChapterIndex) {
        this.mChapterIndex = mChapterIndex;
    }


    public int getBattery() {
        return mBattery;
    }

    public void setBattery(int battery) {
        this.mBattery = battery;
    }

    public void setCharIndex(int mCharIndex) {
        this.mCharIndex = mCharIndex;
    }

    public int getCharIndex() {
        return mCharIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    public int getPageSum() {
        return mPageSum;
    }

    public void setPageSum(int pageSum) {
        this.mPageSum = pageSum;
    }

    public int getChapterSum() {
        return mChapterSum;
    }

    public void setChapterSum(int mChapterSum) {
        this.mChapterSum = mChapterSum;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public WisChpOrderBean getOrder() {
        return order;
    }


    public void setFirst(boolean first) {
        // Setting false makes the next calculatePageIndex with a zero char index keep the current
        // page index instead of forcing page 0.
        isFirst = first;
    }

    /**
     * 更新阅读配置，必要时重建画笔并重新分页
     */
    public void setReaderConfig(@NonNull ReaderConfig config) {
        // The old config is kept only to compare values, so paints and pages are rebuilt only for
        // the changes that affect them.
        ReaderConfig oldConfig = mReaderConfig;
        mReaderConfig = config;
        int oldFontSize = oldConfig.getTextSize();
        int oldLineSpace = oldConfig.getLineSpace();
        int[] oldPaddings = oldConfig.getPadding();
        ColorsConfig oldColorsConfig = oldConfig.getColorsConfig();
        int newFontSize = mReaderConfig.getTextSize();
        int newLineSpace = mReaderConfig.getLineSpace();
        int[] newPaddings = mReaderConfig.getPadding();
        ColorsConfig newColorsConfig = mReaderConfig.getColorsConfig();
        //先判断是否需要重新初始化 Paint
        if (oldFontSize != newFontSize
                || oldColorsConfig.getTextColor() != newColorsConfig.getTextColor()
                || oldColorsConfig.getBatteryColor() != newColorsConfig.getBatteryColor()) {
            // Text size or either colour changed: paints are rebuilt, which also reapplies the
            // font.
            initPaints();
        }
        //再判断是否需要重新测量
        if (oldFontSize != newFontSize
                || oldLineSpace != newLineSpace
                || oldPaddings != newPaddings) {
            // Paddings are compared with !=, which for arrays compares references: a new array
            // with equal values still triggers a remeasure, while one changed in place does not.
            calculateChapterParameter();
        }
    }

    public TurnStatus getTurnStatus() {
        return turnStatus;
    }

    public void setTitle(@NonNull String title) {
        // The title is not re-broken here; its lines change on the next calculateChapterParameter.
        // A null title throws on equals.
        if (!title.equals(mTitle)) {
            mTitle = title;
        }
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto() {
        // Flips the auto-unlock flag; the checkbox shows the new state on the next panel draw.
        auto = !auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }



    // 设置当前章节的纯文本
    public void setContent(@Nullable String content, String speak) {
        // For null or empty content, the old lines are dropped before re-measuring. Without this,
        // calculateChapterParameter would page the previous chapter's lines.
        if (TextUtils.isEmpty(content)) mShowLines = null;
        mContent = content;
        // speak is stored before measuring because calculateChapterParameter passes it to
        // measureLines and creates its paints.
        this.speak = speak;
        calculateChapterParameter();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public ReaderConfig getReaderConfig() {
        return mReaderConfig;
    }

    public int getChapterIndex() {
        return mChapterIndex;
    }


    public void setArea(int areaWidth, int areaHeight) {
        // Both sizes are stored before the single remeasure, which reads them for the padded width
        // and height.
        this.mAreaWidth = areaWidth;
        this.mAreaHeight = areaHeight;
        calculateChapterParameter();
    }


    public void setOrder(WisChpOrderBean order) {
        // The preview is rewrapped at once with the current width and body paint.
        this.order = order;
        releaseOrder();
    }

    public WisUserCoinsBean getUserCoinsEntity() {
        return wisUserCoinsBean;
    }

    public void setUserCoinsEntity(WisUserCoinsBean wisUserCoinsBean) {
        this.wisUserCoinsBean = wisUserCoinsBean;
    }

    public WisBookCharge getWisBookCharge() {
        return mWisBookCharge;
    }

    public void setWisBookCharge(WisBookCharge wisBookCharge) {
        // All three tip bitmaps depend on the charge data, so they are rebuilt here; getData() is
        // dereferenced, so the charge must carry data.
        mWisBookCharge = wisBookCharge;
        initCoinTipBitmap();
        initAdTipBitmap();
        initLockChapterTipBitmap();
    }
}
