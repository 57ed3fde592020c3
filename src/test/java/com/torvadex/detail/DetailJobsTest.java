/*
 * Runs the book detail screen, the chapter catalogue, the review list and the share sheets against
 * the test server's state, driving each one by tapping views and then checking texts, started
 * intents and server hit counts. setUp routes to this application, resets the server state, logs
 * out and clears started intents. Every activity built through start is kept in opened so tearDown
 * can destroy it. Tests that need a user call logIn, and started screens are matched by one of
 * their extras through awaitStarted. The server's detail state records likes, comments, blocks and
 * reports, so each action can be checked on both the screen and the server.
 */
package com.torvadex.detail;

import static com.torvadex.TestSupport.awaitStarted;
import static com.torvadex.TestSupport.clearStarted;
import static com.torvadex.TestSupport.logOut;
import static com.torvadex.TestSupport.removeAddedRoutes;
import static com.torvadex.TestSupport.routeIfAbsent;
import static com.torvadex.TestSupport.routerOnThisApplication;
import static com.torvadex.TestSupport.shows;
import static com.torvadex.TestSupport.waitFor;
import static com.torvadex.detail.DetailTestSupport.logIn;
import static com.torvadex.detail.DetailTestSupport.nextStartedAction;
import static com.torvadex.detail.DetailTestSupport.row;
import static com.torvadex.detail.DetailTestSupport.text;
import static com.torvadex.detail.DetailTestSupport.textAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.activity.WisDetailActivity;
import com.torvadex.mvp.ui.activity.WisMuluActivity;
import com.torvadex.mvp.ui.activity.WisPostCommentActivity;
import com.torvadex.mvp.ui.activity.WisReviewActivity;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;
import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;
import com.torvadex.mvp.ui.dialog.WisShareDialog;
import com.torvadex.mvp.ui.fragment.WisReviewsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog.listeners.ComplainDialog;
import app.event.AddReviewsEvent;
import app.event.EventBus;
import app.sync.AppDataStore;
import app.util.ClickThrottle;
import app.ui.widget.dialog.WisShareWebClientDialog;
import server.State;

/** Book detail, the chapter catalogue, reviews and sharing. */
@RunWith(ServerStateRunner.class)
public class DetailJobsTest {
    /**
     * Set afresh in setUp; used for intents, the clipboard, the package manager and checking
     * started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The router has to be pointed at this application before routes are added. The state is
        // reset and the user logged out so each test starts signed out.
        app = RuntimeEnvironment.getApplication();
        routerOnThisApplication(app);
        State.get().reset();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        logOut();
        routeIfAbsent("/web/activity");
        // Adds the web and reader routes only if missing, so the route-based screens the taps lead
        // to can be started; tearDown removes what was added.
        routeIfAbsent("/reader/activity");
        // Drops intents started earlier so awaitStarted and getNextStartedActivity see only this
        // test's screens.
        clearStarted();
    }

    /** The screens a test opened, closed after it (their event-bus observers would outlive it). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Kept in opened before setup so the screen is still destroyed in tearDown even if setup
        // or a later assertion throws.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are paused, stopped and destroyed in that lifecycle order, so their event-bus
        // observers and pending work end with the test.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        removeAddedRoutes();
        logOut();
    }

    private WisDetailActivity openDetail(String bid) throws InterruptedException {
        Intent intent = new Intent(app, WisDetailActivity.class).putExtra("bid", bid);
        WisDetailActivity detail = start(WisDetailActivity.class, intent);
        // The book has loaded once the name view exists and the progress view is gone.
        waitFor("the book", () -> detail.findViewById(R.id.bookname) != null
                && detail.progress.getVisibility() == View.GONE);
        return detail;
    }

    private RecyclerView topReviews(WisDetailActivity detail, int count) throws InterruptedException {
        RecyclerView list = detail.findViewById(R.id.top_reviews_recyclerview);
        // Waits for an exact count, so a list that has not loaded yet and a list with the wrong
        // number of reviews are both caught here.
        waitFor(count + " top reviews", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void detailPageShowsTheBookItsTagsRecommendationsAndTopReviews() throws Exception {
        WisDetailActivity detail = openDetail("3");
        View root = detail.getWindow().getDecorView();

        assertEquals("Ashes of the Ninth Crown", text(root, R.id.bookname));
        assertEquals("Author: Teo Marsh", text(root, R.id.authorname));
        assertEquals("Ongoing", text(root, R.id.tv_state));
        assertEquals("Fantasy", text(root, R.id.tv_type));
        assertEquals("16+", text(root, R.id.age_text));
        assertEquals(View.VISIBLE, root.findViewById(R.id.feature).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.be_a_patron).getVisibility());
        root.findViewById(R.id.be_a_patron).performClick();
        // The patron button opens the author's page as a VIEW intent instead of a screen of the
        // app.
        assertEquals("https://patron.example/teo-marsh", nextStartedAction(Intent.ACTION_VIEW).getDataString());
        // The chapter count lives on the info tab, which fills in after the page itself.
        waitFor("the info tab", () -> "5".equals(text(root, R.id.chapternum)));
        assertEquals("Translator: L. Brandt", text(root, R.id.translator));
        assertTrue(text(root, R.id.intro).startsWith("A stable boy finds the ninth crown"));

        RecyclerView tags = root.findViewById(R.id.recycler_tag);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("Magic", text(row(tags, 0), R.id.tag));
        RecyclerView like = root.findViewById(R.id.recycler_like);
        // The recommendation list loads separately, so its four books are awaited instead of being
        // read at once.
        waitFor("you may like", () -> like.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, root.findViewById(R.id.like).getVisibility());

        RecyclerView reviews = topReviews(detail, 2);
        // The top reviews come in the server's order: IronOath first, then Wren.
        assertEquals("IronOath", text(row(reviews, 0), R.id.comment_name));
        assertEquals("Wren", text(row(reviews, 1), R.id.comment_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_more_review).getVisibility());
    }

    @Test
    public void addingToTheLibraryAndReadNowUseTheLibraryAndTheReaderRoute() throws Exception {
        WisDetailActivity detail = openDetail("1");
        // The favourite button stores the book in the local book table and changes its label to
        // "In Library".
        detail.infav_bottom.performClick();
        waitFor("the book in the library", () -> AppDataStore.getInstance().bookDao.findById("1") != null);
        assertEquals("In Library", detail.fav_txt.getText().toString());

        detail.read_now_btn.performClick();
        Intent reader = awaitStarted("bid", "1");
        // Without a read history, the reader starts at cid "0".
        assertEquals("0", reader.getStringExtra("cid"));
        assertEquals("The Lighthouse Letters", reader.getStringExtra("bookname"));

        // A history row for book 1 at chapter 103. Read now must then start the reader at that
        // chapter instead of at 0.
        ReadHistory history = new ReadHistory("1", "103", "Mara Quill", "The Lighthouse Letters", "", "", "1", "", "2",
                "0", "0", "", "", new Date(), 5, 2);
        AppDataStore.getInstance().saveRecord(history);
        // The pause lets the record be saved, and keeps the second tap from being taken as a
        // repeat of the first.
        Thread.sleep(600);
        detail.read_now_btn.performClick();
        reader = awaitStarted("bid", "1");
        assertEquals("the chapter last read", "103", reader.getStringExtra("cid"));

        detail.infav_bottom.performClick();
        waitFor("the book out of the library", () -> AppDataStore.getInstance().bookDao.findById("1") == null);
        assertEquals("Add to Library", detail.fav_txt.getText().toString());
        // Removes the saved history so it does not change where the reader starts in other tests.
        AppDataStore.getInstance().historyDao.delete(history);
    }

    @Test
    public void aLimitedFreeBookCountsDownAndAVipOnlyBookShowsTheMembershipBanner() throws Exception {
        View free = openDetail("2").getWindow().getDecorView();
        waitFor("the limited-free countdown", () -> free.findViewById(R.id.free).getVisibility() == View.VISIBLE
                && text(free, R.id.hour).matches("\\d\\d"));
        // Either 29 or 30 is accepted, since the hour can roll over between the server's end time
        // and the moment the view is read.
        assertTrue(text(free, R.id.hour).equals("29") || text(free, R.id.hour).equals("30"));

        View vip = openDetail("5").getWindow().getDecorView();
        waitFor("the VIP-only banner", () -> vip.findViewById(R.id.vip_txt).getVisibility() == View.VISIBLE);
        assertEquals("Unlimited reading. Become an Unlimited member to read free.", text(vip, R.id.vip_txt));
        // A VIP-only book shows the membership line and no limited-free countdown.
        assertEquals(View.GONE, vip.findViewById(R.id.free).getVisibility());
    }

    @Test
    public void tagsAndTheAuthorOpenTheirWebPages() throws Exception {
        WisDetailActivity detail = openDetail("1");
        RecyclerView tags = detail.findViewById(R.id.recycler_tag);
        row(tags, 1).performClick();
        // The second tag opens its web page with the tag's id in the url.
        awaitStarted("url", "book/tags?id=13");

        detail.findViewById(R.id.ll_author).performClick();
        awaitStarted("url", "author?author=Mara Quill");
    }

    // ---- chapter catalogue

    @Test
    public void theCatalogueLoadsPageByPageAndOpensTheReaderAtAChapter() throws Exception {
        // With two chapters per page, the five chapters of book 1 arrive in 2 + 2 + 1, which is
        // the three getchapters.do hits checked below.
        State.get().setPageLimit(2);
        WisDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.rl_mulu).performClick();
        Intent catalogue = awaitStarted("bid", "1");
        // The catalogue is reached by a bid extra, so its class is checked to be sure the matched
        // intent is not the reader.
        assertEquals(WisMuluActivity.class.getName(), catalogue.getComponent().getClassName());

        WisMuluActivity mulu = start(WisMuluActivity.class, catalogue);
        RecyclerView list = mulu.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> content = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("all three pages", () -> content.getData().size() == 5);
        assertEquals(3, State.get().hits("getchapters.do"));
        assertEquals("5", text(mulu.getWindow().getDecorView(), R.id.total));
        // Row 1 is the second chapter, which shows that the rows are bound in the loaded order.
        assertEquals("The Key Under the Mat", text(row(list, 1), R.id.text_chapter));

        // the screen loads the book: its recent-update row opens the latest chapter, with the book's name
        waitFor("the recent update", () -> mulu.findViewById(R.id.rece_update).getVisibility() == View.VISIBLE);
        assertEquals("Sent at Last", text(mulu.getWindow().getDecorView(), R.id.last_update));
        clearStarted();
        // Resetting ClickThrottle's last click lets this tap through right after the earlier taps,
        // which it would otherwise drop.
        ClickThrottle.lastClickTime = 0;
        mulu.findViewById(R.id.last_update).performClick();
        // The latest chapter, 105, opens in the reader with the book's name filled in from the
        // loaded book.
        assertEquals("The Lighthouse Letters", awaitStarted("cid", "105").getStringExtra("bookname"));

        ClickThrottle.lastClickTime = 0;
        // The tap goes on the row's card view, and it opens chapter 103, the fourth in the list.
        row(list, 3).findViewById(R.id.card).performClick();
        Intent reader = awaitStarted("cid", "103");
        assertEquals("1", reader.getStringExtra("bid"));
        assertEquals("The Lighthouse Letters", reader.getStringExtra("bookname"));
    }

    @Test
    public void theCatalogueShowsTheChaptersInEitherOrder() throws Exception {
        Intent intent = new Intent(app, WisMuluActivity.class).putExtra("bid", "3");
        WisMuluActivity mulu = start(WisMuluActivity.class, intent);
        RecyclerView list = mulu.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> content = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("the chapters", () -> content.getData().size() == 5);
        // Book 3's chapters 301 to 305 load in ascending order first.
        assertEquals("[301, 302, 303, 304, 305]", chapterIds(content));
        waitFor("the recent update", () -> "Road North".equals(text(mulu.getWindow().getDecorView(), R.id.last_update)));

        // The order icon reverses the list, so 305 comes first and Road North, the latest chapter,
        // sits at row 1.
        mulu.findViewById(R.id.order_img).performClick();
        waitFor("the other order", () -> chapterIds(content).equals("[305, 304, 303, 302, 301]"));
        assertEquals("Road North", text(row(list, 1), R.id.text_chapter));

        // A second tap right after the first would not be taken, so the test waits before turning
        // the order back.
        Thread.sleep(600);
        mulu.findViewById(R.id.order_img).performClick();
        waitFor("the first order again", () -> chapterIds(content).equals("[301, 302, 303, 304, 305]"));
    }

    private static String chapterIds(BaseQuickAdapter<?, ?> adapter) {
        List<String> ids = new ArrayList<>();
        // Every item must be a chapter bean; any other item type fails the cast.
        for (Object o : adapter.getData()) ids.add(((WisChaptersBean.ListBean) o).getChapterid());
        return ids.toString();
    }

    private WisReviewsFragment openReviews(String bid) {
        Intent intent = new Intent(app, WisReviewActivity.class).putExtra("bid", bid);
        WisReviewActivity host = start(WisReviewActivity.class, intent);
        // The review screen holds its list in the fragment with the tag "reviews".
        return (WisReviewsFragment) host.getSupportFragmentManager().findFragmentByTag("reviews");
    }

    private static String nicknames(WisReviewsFragment reviews) {
        List<String> names = new ArrayList<>();
        for (Object o : reviews.reviewsAdapter.getData()) names.add(((WisReviewsListBean.DataBean) o).getNickname());
        return names.toString();
    }

    @Test
    public void theReviewListShowsTheRatingBreakdownAndSortsByLikesOrDate() throws Exception {
        State.User reader = logIn();
        // Adds a 5-star comment, so book 3's ratings become 2 fives and 1 three. The fives are the
        // first breakdown row and the threes the second, and no third row is shown.
        State.get().detail().addComment(reader, "3", "Read it twice.", "5", 1704000000L);
        WisReviewsFragment reviews = openReviews("3");
        waitFor("the rating rows", () -> reviews.rlTwoPoint.getVisibility() == View.VISIBLE);
        View head = (View) reviews.rlOnePoint.getParent();
        assertEquals("2 ratings", text(head, R.id.one_point_txt));
        assertEquals(5f, ((RatingBar) head.findViewById(R.id.one_point_rating)).getRating(), 0.01);
        assertEquals("1 rating", text(head, R.id.two_point_txt));
        assertEquals(3f, ((RatingBar) head.findViewById(R.id.two_point_rating)).getRating(), 0.01);
        assertEquals(View.GONE, reviews.rlThreePoint.getVisibility());

        waitFor("the reviews", () -> reviews.reviewsAdapter.getData().size() == 3);
        assertEquals("3", text(head, R.id.total));
        // The default order puts the two existing reviews first and the new one, with no likes,
        // last.
        assertEquals("[IronOath, Wren, " + reader.nickname + "]", nicknames(reviews));

        head.findViewById(R.id.newest).performClick();
        // Sorting by newest moves Wren ahead of IronOath. The new comment still comes last,
        // because its 1704000000 timestamp is older than theirs.
        waitFor("the newest first", () -> nicknames(reviews).equals("[Wren, IronOath, " + reader.nickname + "]"));
        assertEquals("newest", reviews.order);
    }

    @Test
    public void aLikeFollowedByAnUnlikeOnTheDetailPage() throws Exception {
        State.User reader = logIn();
        WisDetailActivity detail = openDetail("1");
        RecyclerView reviews = topReviews(detail, 2);
        // The second top review, comment 9002, starts with 3 likes.
        View pip = row(reviews, 1);
        assertEquals("3", text(pip, R.id.hot_reviews_zan));

        pip.findViewById(R.id.ll_reviews_zan).performClick();
        // A like is counted on the server and in the row, 3 to 4. The unlike below brings both
        // back, 4 to 3.
        waitFor("the like", () -> State.get().detail().likes(reader.usercode, "9002")
                && "4".equals(textAt(reviews, 1, R.id.hot_reviews_zan)));
        assertEquals(1, State.get().detail().likeCount("9002"));

        row(reviews, 1).findViewById(R.id.ll_reviews_zan).performClick();
        waitFor("the unlike", () -> !State.get().detail().likes(reader.usercode, "9002")
                && "3".equals(textAt(reviews, 1, R.id.hot_reviews_zan)));
        assertEquals(0, State.get().detail().likeCount("9002"));
    }

    @Test
    public void likingInTheReviewListNeedsALogin() throws Exception {
        WisReviewsFragment reviews = openReviews("1");
        RecyclerView list = reviews.recyclerview;
        waitFor("the reviews", () -> reviews.reviewsAdapter.getData().size() == 2);
        // In the review list the two reviews sit at positions 1 and 2; row 1 is the first review.
        row(list, 1).findViewById(R.id.zan).performClick();
        View screen = reviews.requireActivity().getWindow().getDecorView();
        waitFor("the login tip", () -> shows(screen, "Please log in first"));
        // The pause gives a request time to go out, so zero postzan.do hits shows none was sent.
        Thread.sleep(300);
        assertEquals(0, State.get().hits("postzan.do"));

        State.User reader = logIn();
        row(list, 2).findViewById(R.id.zan).performClick();
        waitFor("the like", () -> State.get().detail().likes(reader.usercode, "9002"));
        // After the login the same kind of tap works, and comment 9002's count goes from 3 to 4.
        assertEquals("4", text(row(list, 2), R.id.zan));
    }

    @Test
    public void writingAReviewGoesThroughTheWebPageAndTheNewReviewShowsUp() throws Exception {
        WisDetailActivity detail = openDetail("4");
        topReviews(detail, 1);
        detail.findViewById(R.id.iv_pinglun).performClick();
        // Writing a review while logged out opens the login web page.
        awaitStarted("url", "login");

        State.User reader = logIn();
        detail.findViewById(R.id.iv_pinglun).performClick();
        awaitStarted("url", "book/rate?bid=4");

        // the rating page posts the review, then tells the app through the JS bridge
        State.get().detail().addComment(reader, "4", "Maps all the way down.", "4", State.get().now() / 1000);
        // Posts the AddReviews event with this bid, as the rating page's bridge call would; the
        // detail page then reloads its top reviews to the two awaited below.
        EventBus.getDefault().getEvent("AddReviews").postValue(new AddReviewsEvent("4"));
        topReviews(detail, 2);

        // the native post page is only a toolbar; its back arrow closes it
        WisPostCommentActivity post = start(WisPostCommentActivity.class, new Intent(app, WisPostCommentActivity.class).putExtra("bid", "4"));
        assertEquals("4", post.bid);
        // The toolbar's navigation arrow is its ImageButton child, so clicking every ImageButton
        // presses back.
        for (int i = 0; i < post.mToolbar.getChildCount(); i++) {
            if (post.mToolbar.getChildAt(i) instanceof ImageButton) post.mToolbar.getChildAt(i).performClick();
        }
        assertTrue(post.isFinishing());
    }

    @Test
    public void aReaderDeletesTheirOwnReview() throws Exception {
        State.User reader = logIn();
        String id = State.get().detail().addComment(reader, "2", "Too sweet for me.", "2", 1704000000L).comment_id;
        WisReviewsFragment reviews = openReviews("2");
        waitFor("the reviews", () -> reviews.reviewsAdapter.getData().size() == 2);
        RecyclerView list = reviews.recyclerview;
        // The delete icon shows only on the logged-in reader's own review, at position 2.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete).getVisibility());
        View own = row(list, 2);
        assertEquals(View.VISIBLE, own.findViewById(R.id.delete).getVisibility());

        own.findViewById(R.id.delete).performClick();
        // Deleting marks the comment as deleted on the server and removes it from the list,
        // leaving one review.
        waitFor("the deletion", () -> State.get().detail().isDeleted(id));
        assertEquals(1, reviews.reviewsAdapter.getData().size());
    }

    /**
     * The code sends no one to login for a delete: the icon shows only while logged in, and a tap
     * without a login does nothing.
     */
    @Test
    public void aDeleteWhileLoggedOutIsHiddenAndSendsNothing() throws Exception {
        State.User reader = logIn();
        String id = State.get().detail().addComment(reader, "2", "Too sweet for me.", "2", 1704000000L).comment_id;
        WisReviewsFragment reviews = openReviews("2");
        waitFor("the reviews", () -> reviews.reviewsAdapter.getData().size() == 2);
        RecyclerView list = reviews.recyclerview;
        View own = row(list, 2);

        logOut();
        clearStarted();
        // The icon was bound while logged in, so it is still visible. The tap after the logout is
        // the case under test.
        own.findViewById(R.id.delete).performClick();
        Thread.sleep(300);
        // The main looper is run after the pause, so any callback the tap posted has happened
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(0, State.get().hits("delcomment.do"));
        assertFalse(State.get().detail().isDeleted(id));
        assertEquals(2, reviews.reviewsAdapter.getData().size());
        // Since clearStarted, no screen has started, so the tap did not send the user to a login
        // page.
        assertNull("no login page", shadowOf(app).getNextStartedActivity());

        // Rebinding the rows reads the login state again, and the own review's delete icon becomes
        // hidden.
        reviews.reviewsAdapter.notifyDataSetChanged();
        waitFor("the icon hidden", () -> list.findViewHolderForAdapterPosition(2) != null
                && list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete).getVisibility() == View.GONE);
    }

    @Test
    public void blockingAReviewHidesItAndAReportIsSentWithItsReason() throws Exception {
        State.User reader = logIn();
        WisDetailActivity detail = openDetail("1");
        RecyclerView reviews = topReviews(detail, 2);

        row(reviews, 0).findViewById(R.id.complain).performClick();
        ComplainBottomDialog sheet = (ComplainBottomDialog) ShadowDialog.getLatestDialog();
        sheet.block_comment.performClick();
        // The block is recorded on the server for this user, after which the blocked review 9001
        // leaves the list and Pip's review is first.
        waitFor("the block", () -> State.get().detail().blocked(reader.usercode, "2").contains("9001"));
        waitFor("the blocked review gone", () -> reviews.getAdapter().getItemCount() == 1);
        assertEquals("Pip", text(row(reviews, 0), R.id.comment_name));

        row(reviews, 0).findViewById(R.id.complain).performClick();
        ((ComplainBottomDialog) ShadowDialog.getLatestDialog()).complaints.performClick();
        ComplainDialog report = (ComplainDialog) ShadowDialog.getLatestDialog();
        RecyclerView reasons = report.findViewById(R.id.complain_reasons);
        // The report dialog loads its five reasons before one can be chosen.
        waitFor("the reasons", () -> reasons.getAdapter().getItemCount() == 5);
        row(reasons, 1).performClick();
        report.submitButton.performClick();
        waitFor("the report", () -> State.get().detail().reports().size() == 1);
        assertEquals("9002", State.get().detail().reports().get(0).commentId);
        // Choosing reason row 1 sends reason id "2" for the remaining comment, 9002.
        assertEquals("2", State.get().detail().reports().get(0).reasonId);
    }

    @Test
    public void blockingInTheReviewListDropsTheReviewOrReloadsWithoutTheUser() throws Exception {
        logIn();
        WisReviewsFragment reviews = openReviews("3");
        waitFor("the reviews", () -> reviews.bookDetail != null && reviews.reviewsAdapter.getData().size() == 2);
        RecyclerView list = reviews.recyclerview;
        // The number of list loads so far, compared below to tell a drop in place from a reload.
        int loads = State.get().hits("commentlists.do");

        row(list, 2).findViewById(R.id.complain).performClick();
        ((ComplainBottomDialog) ShadowDialog.getLatestDialog()).block_comment.performClick();
        waitFor("the blocked review gone", () -> nicknames(reviews).equals("[IronOath]"));
        // Blocking one comment removes it from the loaded list without calling commentlists.do
        // again.
        assertEquals("dropped in place", loads, State.get().hits("commentlists.do"));

        row(list, 1).findViewById(R.id.complain).performClick();
        ((ComplainBottomDialog) ShadowDialog.getLatestDialog()).block_user.performClick();
        // Blocking the user reloads the list once, and none of the reviews remain.
        waitFor("the list again without the user", () -> State.get().hits("commentlists.do") == loads + 1
                && nicknames(reviews).equals("[]"));
    }

    @Test
    public void theShareSheetLoadsTheShareTextsAndSharesToFacebookTwitterAndTheClipboard() throws Exception {
        WisDetailActivity detail = openDetail("1");
        // Calls the menu handler directly with a menu item carrying the share id, as choosing
        // Share in the toolbar does.
        detail.onShareMenuItemClick(new RoboMenuItem(R.id.action_share));
        WIsDetailShareBookDialog sheet = (WIsDetailShareBookDialog) ShadowDialog.getLatestDialog();
        waitFor("the share texts", () -> sheet.shareInfo != null);
        String url = sheet.shareInfo.getShare_data().getUrl();
        assertTrue(url.endsWith("/book/1"));

        sheet.findViewById(R.id.share_copylink).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy-link item puts the share url from the loaded texts on the clipboard.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clearStarted();
        // The sheet is shown again before each share item, because the previous tap closed it.
        sheet.show();
        sheet.share_tw.performClick();
        Intent tweet = nextStartedAction(Intent.ACTION_VIEW);
        assertEquals("twitter.com", tweet.getData().getHost());
        assertEquals(url, tweet.getData().getQueryParameter("url"));

        sheet.show();
        sheet.share_fb.performClick();
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The three uses of the sheet above loaded the share texts from the server only once.
        assertEquals(1, State.get().hits("getshareinfo.do"));

        // the reader's share sheet loads the same texts from its own host
        WisShareDialog readerSheet = new WisShareDialog(detail, "1", false);
        readerSheet.show();
        waitFor("the reader's share texts", () -> readerSheet.shareInfo != null);
        assertEquals(url, readerSheet.shareInfo.getShare_data().getUrl());
    }

    @Test
    public void theWebPagesShareSheetSharesWhatThePageSent() throws Exception {
        WisDetailActivity detail = openDetail("1");
        JSONObject page = new JSONObject().put("title", "Torvadex").put("content", "Novels to read anywhere.")
                .put("img", "").put("url", "https://torvadex.example/");
        // A sheet built from a JSON page with title, content, img and url shares only what the
        // page sent.
        WisShareWebClientDialog sheet = new WisShareWebClientDialog(detail, page);
        sheet.show();
        clearStarted();
        item(sheet, "Share on Twitter").performClick();
        Intent tweet = nextStartedAction(Intent.ACTION_VIEW);
        // The share text comes from the page's content field, and the url from its url field.
        assertEquals("Novels to read anywhere.", tweet.getData().getQueryParameter("text"));
        assertEquals("https://torvadex.example/", tweet.getData().getQueryParameter("url"));
        assertFalse(sheet.isShowing());

        sheet.show();
        item(sheet, "Cancel").performClick();
        assertFalse(sheet.isShowing());
        // Cancel only closes the sheet; no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static View item(WisShareWebClientDialog sheet, String label) {
        // The items are the children of the first view inside the content frame, and each is
        // matched by its exact label.
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.equals(((TextView) items.getChildAt(i)).getText().toString())) return items.getChildAt(i);
        }
        throw new AssertionError("no item " + label);
    }

    @Test
    public void theCoverGoesToInstagramOrThroughSnapKitToSnapchat() throws Exception {
        WisDetailActivity detail = openDetail("2");
        detail.onShareMenuItemClick(new RoboMenuItem(R.id.action_share));
        WIsDetailShareBookDialog sheet = (WIsDetailShareBookDialog) ShadowDialog.getLatestDialog();
        waitFor("the share texts", () -> sheet.shareInfo != null);
        clearStarted();

        sheet.share_ins.performClick();
        // With no Instagram package present, the app shows only a toast.
        waitFor("Instagram missing", () -> "Instagram is not installed".equals(ShadowToast.getTextOfLatestToast()));

        sheet.show();
        sheet.share_snap.performClick();
        // A one-slot array lets the lambda keep the intent it found for the asserts that follow.
        Intent[] snap = new Intent[1];
        waitFor("Snapchat's store page", () -> (snap[0] = nextStartedAction(Intent.ACTION_VIEW)) != null);
        // Without Snapchat installed, the app sends the user to its store page. The cover is still
        // written under the cache's share folder first, which the next line checks.
        assertEquals("market://details?id=com.snapchat.android", snap[0].getDataString());
        assertTrue(new java.io.File(detail.getCacheDir(), "share").list().length > 0);

        // with Snapchat installed, the cover goes to it with the app's Snap Kit client id
        ComponentName snapchat = new ComponentName("com.snapchat.android", "com.snapchat.android.LandingPageActivity");
        IntentFilter photos = new IntentFilter(Intent.ACTION_SEND);
        photos.addCategory(Intent.CATEGORY_DEFAULT);
        photos.addDataType("image/*");
        // Adding the activity with a filter for image sends makes the package manager resolve
        // Snapchat for the app's share intent.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(snapchat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(snapchat, photos);
        sheet.show();
        sheet.share_snap.performClick();
        waitFor("the cover in Snapchat", () -> (snap[0] = nextStartedAction(Intent.ACTION_SEND)) != null);
        assertEquals("com.snapchat.android", snap[0].getPackage());
        assertEquals("torvadex-snap-kit", snap[0].getStringExtra("CLIENT_ID"));
        // The cover goes out as a stream from the app's file provider, together with the Snap Kit
        // client id.
        assertEquals("com.torvadex.fileprovider", ((Uri) snap[0].getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
