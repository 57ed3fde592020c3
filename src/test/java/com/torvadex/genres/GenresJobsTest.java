/*
 * Drives the genre screen in Robolectric against a shared in-process server state. Each test
 * resets that state, opens WisGeneresActivity, polls with waitFor until the fragment's recycler
 * shows the expected bids, and then checks both the screen and the query parameters the server
 * recorded. The helpers walk the recycler's view tree to find chips, tags and rows, and scroll
 * first so those views are laid out. Answers arrive asynchronously, so every check after a tap or
 * scroll waits instead of reading once.
 */
package com.torvadex.genres;

import static com.torvadex.TestSupport.nextStartedWith;
import static com.torvadex.TestSupport.removeAddedRoutes;
import static com.torvadex.TestSupport.routeIfAbsent;
import static com.torvadex.TestSupport.routerToThisApplication;
import static com.torvadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.ui.activity.WisGeneresActivity;
import com.torvadex.mvp.ui.adapter.GenresAdapter;
import com.torvadex.mvp.ui.fragment.WisGenResFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.sync.AppDataStore;
import server.State;

/** Genre browsing: filter rows, tags, paging, opening and adding a book, and the error states. */
@RunWith(ServerStateRunner.class)
@Config(qualifiers = "w360dp-h400dp")
public class GenresJobsTest {
    private Application app;
    /**
     * Set by open() and replaced on each reopen, so it always refers to the newest activity's
     * fragment.
     */
    private WisGenResFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears recorded queries, hit counts, page limit and pending failures, so counts such as
        // genreQueries().size() start at zero.
        State.get().reset();
        routerToThisApplication();
        // Registers the book detail route so that tapping a row or the popup starts an intent that
        // nextStartedWith can take.
        routeIfAbsent("/bookdetail/activity");
    }

    @After
    public void tearDown() throws Exception {
        // Removes only the routes added in setUp, so the next test registers them again.
        removeAddedRoutes();
    }

    @Test
    public void genreScreenFiltersPagesOpensAndAddsABook() throws Exception {
        // The server returns two books per page even though the request asks for pagesize 15: page
        // 1 is 5,1 and page 2 is just 2.
        State.get().setPageLimit(2);
        open("1");

        // The genre row starts on the routed id, the sort row on the server's default.
        waitFor("the first page", () -> bids().equals(Arrays.asList("5", "1")));
        // Romance and Popular, the selected chips, share one text colour, which differs from the
        // unselected All.
        assertEquals(0xFF4C5FE2, chip("Romance").getCurrentTextColor());
        assertEquals(0xFF4C5FE2, chip("Popular").getCurrentTextColor());
        assertEquals(0xFF222222, chip("All").getCurrentTextColor());
        assertEquals("Moonlit Contract", row("5").bookname.getText().toString());
        // Index 0 is the first list load, made after the filter rows arrive.
        Map<String, String> first = State.get().genreQueries().get(0);
        assertEquals("1", first.get("id"));
        assertEquals("hot", first.get("sort"));
        assertEquals("1", first.get("pagenum"));
        assertEquals("15", first.get("pagesize"));

        // Scrolling to the end asks for page 2, the last one.
        scrollToEnd();
        waitFor("the second page", () -> bids().equals(Arrays.asList("5", "1", "2")));
        // last() is the newest request, here the load-more call.
        assertEquals("2", last().get("pagenum"));
        assertEquals("1", last().get("id"));

        // Choosing "Completed" reloads page 1 with that row's value.
        chip("Completed").performClick();
        // A new filter replaces the list and restarts at page 1; it does not add to the two pages
        // already loaded.
        waitFor("the completed romances", () -> bids().equals(Arrays.asList("1")));
        assertEquals("completed", last().get("state"));
        assertEquals("1", last().get("pagenum"));
        assertEquals("Romance · Completed · Popular", text(R.id.text_select));

        // A tap opens the book's detail route; the add button puts it in the library.
        GenresAdapter.GenresViewHolder row = row("1");
        row.itemView.performClick();
        // nextStartedWith takes the started intent whose bid extra is 1.
        waitFor("the detail screen of book 1", () -> nextStartedWith("bid", "1") != null);
        // The book is not in the local library until the add button is tapped.
        assertNull(AppDataStore.getInstance().bookDao.findByBid("1"));
        row.inLibrary.performClick();
        assertEquals("The Lighthouse Letters", AppDataStore.getInstance().bookDao.findByBid("1").getCatename());
        assertEquals(app.getString(R.string.added), row.inLibrary.getText().toString());
    }

    // ---- the genres promo pop-up

    @Test
    public void thePromoPopupOpensItsBookAndStaysHiddenWhenThereIsNone() throws Exception {
        open(null);
        waitFor("the popup", () -> fragment.simpleDraweeView.getVisibility() == View.VISIBLE);
        // Opening the screen makes exactly one popup request.
        assertEquals(1, State.get().hits("getpopup.do"));
        fragment.simpleDraweeView.performClick();
        waitFor("the promoted book's detail screen", () -> nextStartedWith("bid", "3") != null);

        // Finishing the first activity lets the second open() build a new one and replace the
        // fragment field.
        fragment.getActivity().finish();
        State.get().setPopupEnabled("category", false);
        open(null);
        // The hit count of 2 shows the second open still asked for the popup, even though it is
        // disabled on the server.
        waitFor("the list and the popup answer", () -> bids().size() == 5 && State.get().hits("getpopup.do") == 2);
        // Without settling, GONE could be read before the popup answer arrived and the check would
        // prove nothing.
        settle();
        assertEquals(View.GONE, fragment.simpleDraweeView.getVisibility());
    }

    // ---- rules the job rests on

    @Test
    public void chipsAndTagsReachTheRequestAndNarrowTheList() throws Exception {
        open(null);
        waitFor("all books", () -> bids().size() == 5);

        chip("Fantasy").performClick();
        waitFor("the fantasy books", () -> bids().equals(Arrays.asList("3", "4")));
        assertEquals("2", last().get("id"));
        // The request carries no tag_id until a tag is chosen.
        assertNull(last().get("tag_id"));

        click(tagPanelOpener());
        tag("Maps").performClick();
        waitFor("the fantasy books tagged Maps", () -> bids().equals(Arrays.asList("4")));
        assertEquals("2", last().get("id"));
        assertEquals("23", last().get("tag_id"));

        tag("Quest").performClick();
        // The two tags are joined with commas as 22,23, even though Quest (22) was tapped after
        // Maps (23).
        waitFor("both tags", () -> "22,23".equals(last().get("tag_id")));
        waitFor("no book has both", () -> fragment.nobooks.getVisibility() == View.VISIBLE);
        assertEquals("No books match these filters", fragment.tv_tip.getText().toString());
    }

    @Test
    public void aTagTappedAfterScrollingShowsThatTagsFirstPage() throws Exception {
        State.get().setPageLimit(2);
        open(null);
        waitFor("the first page", () -> bids().equals(Arrays.asList("3", "5")));
        scrollToEnd();
        waitFor("the second page", () -> bids().equals(Arrays.asList("3", "5", "1", "4")));

        // The tag panel opener is in the header at position 0, so it only exists once the header
        // is laid out again.
        fragment.contentRecycler.scrollToPosition(0);
        click(tagPanelOpener());
        tag("Magic").performClick();
        waitFor("the books tagged Magic", () -> bids().equals(Arrays.asList("3", "4")));
        assertEquals("21", last().get("tag_id"));
        // A tag restarts paging at 1, even though two pages had been loaded.
        assertEquals("1", last().get("pagenum"));
    }

    @Test
    public void aListThatFitsOnePageEndsLoadMoreAtOnce() throws Exception {
        open(null);
        waitFor("all books", () -> bids().size() == 5);
        scrollToEnd();
        // All five books came in one answer, so the footer shows its done state without asking for
        // another page.
        waitFor("the end of the list", () -> footer(R.id.loadding_done) != null && footer(R.id.loadding_done).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, footer(R.id.loadding).getVisibility());
        // One recorded query proves that reaching the end made no second request.
        assertEquals(1, State.get().genreQueries().size());
    }

    @Test
    public void answersWhoseStatusIsNotOneShowTheErrorViewUntilARetryLoads() throws Exception {
        // The book list fails: the error view replaces the empty list, and its tap reloads page 1.
        State.get().failNext("getthirdinfobysecondid.do");
        open(null);
        waitFor("the list error", () -> visible(R.id.net_error));
        assertTrue(bids().isEmpty());
        fragment.getView().findViewById(R.id.net_error).performClick();
        waitFor("the list after the retry", () -> bids().size() == 5);
        // The retry counts as the second list query.
        assertEquals(2, State.get().genreQueries().size());

        // The filter rows fail: the same error view, and its tap loads the rows and then the list.
        fragment.getActivity().finish();
        // Reset also clears the failure and the counters left by the first half.
        State.get().reset();
        State.get().failNext("getmincategory.do");
        open(null);
        waitFor("the filter error", () -> visible(R.id.net_error));
        assertEquals(View.GONE, fragment.contentRecycler.getVisibility());
        // No list query is made while the filter rows are missing, because the list waits for
        // them.
        assertEquals(0, State.get().genreQueries().size());
        fragment.getView().findViewById(R.id.net_error).performClick();
        waitFor("the list after the retry", () -> bids().size() == 5 && fragment.contentRecycler.getVisibility() == View.VISIBLE);
        // A visible Fantasy chip shows that the retry reloaded the filter rows as well as the
        // list.
        assertEquals(View.VISIBLE, chip("Fantasy").getVisibility());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainByTheFootersRetry() throws Exception {
        State.get().setPageLimit(2);
        open(null);
        waitFor("the first page", () -> bids().equals(Arrays.asList("3", "5")));
        State.get().failNext("getthirdinfobysecondid.do");
        scrollToEnd();
        waitFor("the footer's retry", () -> footer(R.id.loadding_fail) != null && footer(R.id.loadding_fail).getVisibility() == View.VISIBLE);
        // The failed request is still recorded, with page 2.
        assertEquals("2", last().get("pagenum"));

        View retry = footer(R.id.loadding_fail);
        while (retry.getParent() != fragment.contentRecycler) retry = (View) retry.getParent();
        retry.performClick();
        waitFor("the second page", () -> bids().equals(Arrays.asList("3", "5", "1", "4")));
        // The retry asks for page 2 again, not page 3, and the new books are added after the first
        // page.
        assertEquals("2", last().get("pagenum"));
    }

    // ---- helpers

    private void open(String id) {
        Intent intent = new Intent(app, WisGeneresActivity.class);
        // With no id extra the screen starts on its default genre, which lists all five books.
        if (id != null) intent.putExtra("id", id);
        WisGeneresActivity activity = Robolectric.buildActivity(WisGeneresActivity.class, intent).setup().get();
        // The activity adds the fragment under the tag "genres"; a missing fragment fails here,
        // not later.
        fragment = (WisGenResFragment) activity.getSupportFragmentManager().findFragmentByTag("genres");
        assertNotNull(fragment);
    }

    private GenresAdapter adapter() {
        return (GenresAdapter) fragment.contentRecycler.getAdapter();
    }

    private List<String> bids() {
        List<String> bids = new ArrayList<>();
        // getData holds plain objects; each is cast to DataBean to read its bid.
        for (Object o : adapter().getData()) bids.add(((WisGenresContentBean.DataBean) o).getBid());
        return bids;
    }

    private Map<String, String> last() {
        List<Map<String, String>> q = State.get().genreQueries();
        // Throws if no genre query has been recorded yet.
        return q.get(q.size() - 1);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        View v = fragment.getView().findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private void scrollToEnd() {
        // The last adapter position is the load-more footer, so scrolling there triggers the next
        // page; the idle lets that request go out.
        fragment.contentRecycler.scrollToPosition(adapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The book's row on screen, scrolled into view. */
    private GenresAdapter.GenresViewHolder row(String bid) throws InterruptedException {
        // Bid index plus header count gives the adapter position; with one header, index 0 maps to
        // position 1. An absent bid gives index -1.
        int pos = bids().indexOf(bid) + adapter().getHeaderLayoutCount();
        fragment.contentRecycler.scrollToPosition(pos);
        GenresAdapter.GenresViewHolder[] found = new GenresAdapter.GenresViewHolder[1];
        waitFor("the row of book " + bid, () -> {
            RecyclerView.ViewHolder h = fragment.contentRecycler.findViewHolderForAdapterPosition(pos);
            // A holder of another type, such as a header, counts as not found, so polling goes on
            // until the book row is bound.
            found[0] = h instanceof GenresAdapter.GenresViewHolder ? (GenresAdapter.GenresViewHolder) h : null;
            return found[0] != null;
        });
        return found[0];
    }

    /** A chip of a filter row in the list's header. */
    private TextView chip(String title) throws InterruptedException {
        // The filter rows live in the header, so the list is scrolled to the top first.
        fragment.contentRecycler.scrollToPosition(0);
        return find(fragment.contentRecycler, title, R.id.text);
    }

    /** A tag's row in the tag panel (the row takes the tap). */
    private View tag(String name) throws InterruptedException {
        // The tag's text view sits inside the row that takes the tap, so its parent is returned.
        return (View) find(fragment.contentRecycler, name, R.id.tag_tv).getParent();
    }

    /** A view of the load-more row, null while it is off screen (it is scrolled to again). */
    private View footer(int id) {
        int last = adapter().getItemCount() - 1;
        RecyclerView.ViewHolder h = fragment.contentRecycler.findViewHolderForAdapterPosition(last);
        // Asks for a scroll and returns null; the caller's waitFor calls again once the footer is
        // laid out.
        if (h == null) fragment.contentRecycler.scrollToPosition(last);
        return h == null ? null : h.itemView.findViewById(id);
    }

    /** The button that opens the tag panel: the header's image showing the more_tag picture. */
    private View tagPanelOpener() throws InterruptedException {
        View[] found = new View[1];
        // The assignment inside the condition keeps the match for the return below.
        waitFor("the tag panel button", () -> (found[0] = findImage(fragment.contentRecycler, R.drawable.more_tag)) != null);
        return found[0];
    }

    private static View findImage(View v, int drawable) {
        // Matches the drawable by the resource it was created from, as recorded by Robolectric's
        // shadow, and only if the view is shown.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findImage(((ViewGroup) v).getChildAt(i), drawable);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void click(View v) {
        v.performClick();
        // Idling after the tap runs the work the click posted, such as opening the tag panel.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static TextView find(View root, String text, int id) throws InterruptedException {
        TextView[] found = new TextView[1];
        waitFor("\"" + text + "\" on screen", () -> (found[0] = findText(root, text, id)) != null);
        return found[0];
    }

    private static TextView findText(View v, String text, int id) {
        // Needs the id, the exact text and a shown view, so hidden copies with the same text are
        // skipped.
        if (v instanceof TextView && v.getId() == id && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = findText(((ViewGroup) v).getChildAt(i), text, id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lets answers already on their way arrive and reach the screen. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of a 20 ms idle and a 20 ms sleep, about 600 ms in all, give background
        // answers time to post and the main looper time to apply them.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
