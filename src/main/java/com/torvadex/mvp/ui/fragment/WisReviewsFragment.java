/*
 * Shows a book's reviews in a paged RecyclerView under a header that holds up to six rating rows,
 * a total count, liked/newest ordering tabs, and an empty or error panel. The presenter does the
 * loading. loadComments answers through getDataSuccess or getDataError, and loadPoints answers
 * through getPointListsSuccess, which draws the rating rows only once setData has supplied the
 * book detail. The fields page, order, totalPage and inNet are shared by the load-more listener,
 * the tab clicks and the event-bus observers. Tab switches and bus reloads set page back to 1, so
 * the next success replaces the list instead of appending to it.
 */
package com.torvadex.mvp.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.torvadex.R;
import com.torvadex.base.BaseFragment;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.model.beans.WisPointListBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.di.component.ActivityComponent;
import app.core.di.component.DaggerActivityComponent;
import app.event.EventBus;
import app.model.holder.LabelHolder;
import app.view.contract.PointsView;
import app.book.presenter.CommentPresenter;
import app.ui.listener.ReviewsDeleteRunnable;
import app.ui.listener.ReviewsRateConsumer;
import app.readstat.StatsReporter;
import app.util.FormatUtil;
import app.util.NetworkUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import app.rx.binding.view.RxViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/bookdetail/activity/reviews")
public class WisReviewsFragment extends BaseFragment<CommentPresenter> implements PointsView {
    /**
     * One-based. Tab switches and bus reloads reset it to 1, load-more raises it, and a failed
     * later page steps it back in getDataError.
     */
    public int page = 1;//当前第几页
    private View header_line;
    private View headView;
    /**
     * Filled from the "bid" argument by the ARouter injection in getContentView, and every
     * presenter request is keyed by it.
     */
    @Autowired(name = "bid")
    public String bid;
    private LinearLayout liner;
    private TextView newest;
    public ReviewsAdapter reviewsAdapter;
    /**
     * Sent to the presenter as a string, like page, so each request asks for ten reviews.
     */
    private int pagesize = 10;
    /**
     * Passed to reviewsAdapter at construction. getDataSuccess clears it on page 1 and appends to
     * it on later pages, then notifies the adapter.
     */
    private List<WisReviewsListBean.DataBean> data;
    private ImageView img_nonet;
    private TextView nonet_txt;
    /**
     * Page count from the last successful response. Starting at 1 means a load-more pulled before
     * any response ends the list instead of requesting page 2.
     */
    private int totalPage = 1;
    /**
     * Static, so one handler serves every instance. It delays the first load and the load-end
     * footer, and runs the rating-row updates.
     */
    private static android.os.Handler mHandler = new android.os.Handler();

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        DaggerActivityComponent
                .builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this);

    }

    @Override
    public View getContentView() {
        // Fills bid from the fragment arguments, and initView and every presenter request read it.
        ARouter.getInstance().inject(this);
        return View.inflate(getContext(), R.layout.bookdetail_reviewsfragment, null);
    }

    @Override
    public void initView() {
        data = new ArrayList();
        reviewsAdapter = new ReviewsAdapter(R.layout.reviews_item, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(reviewsAdapter);
        // The adapter calls back here when a review is deleted, so the fragment can switch to the
        // no-review state once none remain.
        reviewsAdapter.deleteListener = new ReviewsAdapter.OnReviewDeleteListener() {
            @Override
            public void delListener() {
                WisReviewsFragment.this.delListener();
            }
        };
        // Built here once, because every response handler writes into the header's views.
        wis_addHead();
        reviewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: with totalPage 3, pulls request pages 2 and then 3, and a fourth pull
                // takes the else branch. The request goes straight to the presenter, so inNet is
                // not set for it.
                if (page < totalPage) {
                    page++;
                    mPresenter.loadComments(bid, page + "", pagesize + "", order);
                } else {
                    //没有更多了
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reviewsAdapter.loadMoreEnd();
                        }
                    }, 500);
                }
            }
        });

        // Maps the adapter's loading, failed and finished footer states to views in
        // R.layout.bookdetail_loadmore. loadMoreFail in getDataError shows the failed one.
        reviewsAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.bookdetail_loadmore;
            }

            @Override
            public int getLoadingViewId() {
                return R.id.loadding;
            }

            @Override
            public int getLoadFailViewId() {
                return R.id.loadding_fail;
            }

            @Override
            public int getLoadEndViewId() {
                return R.id.loadding_done;
            }
        });
        // Only warns, and initData still sends its requests with the empty bid.
        if (TextUtils.isEmpty(bid)) {
            ToastUtil.showShortMessage("bid is null");
        }
    }

    @Override
    public void initData() {
        // Points and the first comments page are requested 50 ms later. The comments request
        // always passes "liked", whatever order holds, and uses page as it stands.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadPoints(bid);
                wis_initData("liked");
            }
        }, 50);

    }

    @Override
    public void initBundleData() {
        // A blocked review leaves the list; a blocked user or reply reloads it from page 1.
        EventBus.Holder.INSTANCE.channel("refreshBlock").observe(this, new WebViewClickListener() {
            @Override
            public void onChanged(LabelHolder result) {
                // wis_addHead registers another observer on this channel, so one refreshBlock
                // event runs both this runnable and the rating redraw.
                ResourceUtils.mainHandler.post(new ReviewsDeleteRunnable(this, result));
            }
        });
    }

    /**
     * The "refreshBlock" observer of the list; the runnable it posts reaches this fragment
     * through outer.
     */
    public abstract class WebViewClickListener implements Observer<LabelHolder> {
        public final WisReviewsFragment outer = WisReviewsFragment.this;
    }

    /**
     * True while a comments request sent by wis_initData is outstanding, and cleared by both
     * getDataSuccess and getDataError. Tab and panel clicks skip their work while it is set.
     */
    private boolean inNet = false;

    /**
     * Drops the call while inNet is set. Otherwise it marks a request outstanding and asks for the
     * current page in the given order.
     */
    public final void wis_initData(String order) {
        if (!inNet) {
            inNet = true;
            mPresenter.loadComments(bid, page + "", pagesize + "", order);
        }
    }

    private TextView liked;
    /**
     * Either "liked" or "newest". The tabs and AddReviews switch it, and load-more and AddReply
     * reuse it.
     */
    public String order = "liked";

    private void wis_addHead() {
        // Inflated without a parent. It joins the list only when addHeaderView runs at the end of
        // this method, after every view and subscription is set.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.reviews_head, null);
        rlOnePoint = headView.findViewById(R.id.one_point);
        rlTwoPoint = headView.findViewById(R.id.two_point);
        //order
        liked = headView.findViewById(R.id.liked);
        newest = headView.findViewById(R.id.newest);
        rlThreePoint = headView.findViewById(R.id.three_point);
        rlFourPoint = headView.findViewById(R.id.four_point);
        rlFivePoint = headView.findViewById(R.id.five_point);
        rlSixPoint = headView.findViewById(R.id.six_point);
        ratingOnePoint = headView.findViewById(R.id.one_point_rating);
        ratingTwoPoint = headView.findViewById(R.id.two_point_rating);
        ratingThreePoint = headView.findViewById(R.id.three_point_rating);
        ratingFourPoint = headView.findViewById(R.id.four_point_rating);
        ratingFivePoint = headView.findViewById(R.id.five_point_rating);
        ratingSixPoint = headView.findViewById(R.id.six_point_rating);
        tvOnePoint = headView.findViewById(R.id.one_point_txt);
        tvTwoPoint = headView.findViewById(R.id.two_point_txt);
        tvThreePoint = headView.findViewById(R.id.three_point_txt);
        tvFourPoint = headView.findViewById(R.id.four_point_txt);
        tvFivePoint = headView.findViewById(R.id.five_point_txt);
        tvSixPoint = headView.findViewById(R.id.six_point_txt);
        top_header_select = headView.findViewById(R.id.top_header_select);
        header_line = headView.findViewById(R.id.header_line);
        tvTotal = headView.findViewById(R.id.total);
        img_nonet = headView.findViewById(R.id.img_nonet);
        write = headView.findViewById(R.id.write);
        nonet_txt = headView.findViewById(R.id.nonet_txt);
        liner = headView.findViewById(R.id.liner);
        // A tap reloads points and comments only while write is hidden and no request is
        // outstanding. In the no-reviews state getDataSuccess shows write, so taps do nothing
        // there. throttleFirst passes at most one tap per 500 ms.
        RxViewUtils.clicks(liner).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (write.getVisibility() == View.GONE) {
                if (!inNet) {
                    initData();
                }
            }
        });
        RxViewUtils.clicks(write).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ReviewsRateConsumer(this));
        RxViewUtils.clicks(liked).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            StatsReporter.reportEvent("cover_reviews_liked_btn");
            if (write.getVisibility() == View.GONE) {
                // Switching needs write hidden, no outstanding request, and an order different
                // from the current one, so tapping the active tab sends nothing. loadMoreComplete
                // resets a finished or failed footer so load-more works again, and page 1 makes
                // getDataSuccess replace the list.
                if (!inNet && !order.equals("liked")) {
                    liked.setBackground(ResourceUtils.getDrawable(R.drawable.bookdetail_reviewstvback));
                    newest.setBackground(null);
                    reviewsAdapter.loadMoreComplete();
                    page = 1;
                    order = "liked";
                    wis_initData(order);
                }
            }
        });
        RxViewUtils.clicks(newest).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            StatsReporter.reportEvent("cover_reviews_newest_btn");
            if (write.getVisibility() == View.GONE) {
                // Same conditions and steps as the liked tab, mirrored for newest.
                if (!inNet && !order.equals("newest")) {
                    newest.setBackground(ResourceUtils.getDrawable(R.drawable.bookdetail_reviewstvback));
                    liked.setBackground(null);
                    reviewsAdapter.loadMoreComplete();
                    page = 1;
                    order = "newest";
                    wis_initData(order);
                }
            }
        });


        // After a review is added, the list is reloaded newest first from page 1 without the tabs'
        // checks on write, inNet or the current order. wis_initData still skips the request if one
        // is outstanding.
        EventBus.Holder.INSTANCE.channel("AddReviews").observe(this, o -> {
            newest.setBackground(ResourceUtils.getDrawable(R.drawable.bookdetail_reviewstvback));
            liked.setBackground(null);
            reviewsAdapter.loadMoreComplete();
            page = 1;
            order = "newest";
            wis_initData(order);
        });//添加书评后最新回显
        // Reloads page 1 in whichever order is active, without touching the tab backgrounds.
        EventBus.Holder.INSTANCE.channel("AddReply").observe(this, o -> {
            reviewsAdapter.loadMoreComplete();
            page = 1;
            wis_initData(order);
        });//添加回复后回显
        EventBus.Holder.INSTANCE.channel("refreshBlock").observe(this, new Observer<LabelHolder>() {
            @Override
            public void onChanged(LabelHolder eventMessage) {

                // Marks the book as blocked, then redraws the rating rows from the points loaded
                // for this page, on the main thread.
                final Runnable register1 = new Runnable() {

                    @Override
                    public void run() {
                        bookDetail.getBook().setBlock(1);
                        getPointListsSuccess(body);
                    }
                };

                ResourceUtils.mainHandler.post(register1);
            }
        });//如果block了
        reviewsAdapter.addHeaderView(headView);
    }

    @Override
    public void getDataSuccess(WisReviewsListBean wisReviewsListBean) {
        // Page 1 is a fresh load, so the old reviews are dropped before the new ones are appended.
        if (page == 1) {
            data.clear();
        }
        this.wisReviewsListBean = wisReviewsListBean;
        // Cleared before the view work so a later tap or bus event can start a new request.
        inNet = false;
        totalPage = wisReviewsListBean.getTotalpage();
        // A missing total or "0" means no reviews. The no-review panel and write button show, the
        // rating rows, tabs and divider hide, and nothing is appended to data. The rows are hidden
        // here even if getPointListsSuccess already drew them.
        if (TextUtils.isEmpty(wisReviewsListBean.getTotal()) || wisReviewsListBean.getTotal().equals("0")) {
            img_nonet.setVisibility(View.VISIBLE);
            write.setVisibility(View.VISIBLE);
            nonet_txt.setVisibility(View.VISIBLE);
            nonet_txt.setText(ResourceUtils.getString(R.string.no_review_yet));
            img_nonet.setImageDrawable(ResourceUtils.getDrawable(R.drawable.err_no_review));

            if (headView != null) {
                rlOnePoint.setVisibility(View.GONE);
                rlTwoPoint.setVisibility(View.GONE);
                rlThreePoint.setVisibility(View.GONE);
                rlFourPoint.setVisibility(View.GONE);
                rlFivePoint.setVisibility(View.GONE);
                rlSixPoint.setVisibility(View.GONE);
                top_header_select.setVisibility(View.GONE);
                header_line.setVisibility(View.GONE);
            }
        } else {
            img_nonet.setVisibility(View.GONE);
            write.setVisibility(View.GONE);
            nonet_txt.setVisibility(View.GONE);
            tvTotal.setText(FormatUtil.formatCountString(wisReviewsListBean.getTotal()));
            data.addAll(wisReviewsListBean.getData());
            top_header_select.setVisibility(View.VISIBLE);

            // Example: totalpage 3 ends the list on page 3. On page 2 the footer is reset so the
            // next scroll loads page 3.
            if (page >= wisReviewsListBean.getTotalpage()) {
                reviewsAdapter.loadMoreEnd();
            } else {
                reviewsAdapter.loadMoreComplete();
            }
        }
        // Every page refreshes the list: page 1 replaced it, later pages appended to it.
        reviewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataError(String errMsg) {
        // Cleared first so a panel tap or load-more can send the request again.
        inNet = false;
        // A failed later page is rolled back and the footer shows its failed view. Example: page 3
        // fails and page becomes 2, so the next pull asks for page 3 again.
        if (page > 1) {
            page--;
            reviewsAdapter.loadMoreFail();
        } else {
            // A failed first page empties the backing list and shows the no-network panel when
            // NetworkUtil reports no connection, otherwise the generic error panel. write stays
            // hidden in both, so a tap on the panel can retry.
            data.clear();
            if (!NetworkUtil.isConnected()) {
                img_nonet.setImageDrawable(ResourceUtils.getDrawable(R.drawable.no_net));
                img_nonet.setVisibility(View.VISIBLE);
                write.setVisibility(View.GONE);
                nonet_txt.setVisibility(View.VISIBLE);
                nonet_txt.setText(Html.fromHtml(ResourceUtils.getString(R.string.nonet)));
            } else {
                img_nonet.setVisibility(View.VISIBLE);
                write.setVisibility(View.GONE);
                nonet_txt.setVisibility(View.VISIBLE);
                nonet_txt.setText(ResourceUtils.getString(R.string.neterror));
                img_nonet.setImageDrawable(ResourceUtils.getDrawable(R.drawable.load_error));
            }
        }


    }

    /**
     * Last points response, kept so setData and the refreshBlock observer can redraw the rows
     * later. It is null until loadPoints answers.
     */
    private WisPointListBean body;
    private RatingBar ratingOnePoint, ratingTwoPoint, ratingThreePoint, ratingFourPoint, ratingFivePoint, ratingSixPoint;
    private TextView tvOnePoint, tvTwoPoint, tvThreePoint, tvFourPoint, tvFivePoint, tvSixPoint;
    private RelativeLayout top_header_select;
    private TextView tvTotal;

    @Override
    public void getPointListsSuccess(WisPointListBean body) {
        // Stored before the bookDetail check so setData can replay a response that arrived before
        // the book detail.
        this.body = body;
        if (bookDetail == null) {
            return;
        }
        // A null body hides the six rows and stops before any row data is read.
        if (headView != null && body == null) {
            rlOnePoint.setVisibility(View.GONE);
            rlTwoPoint.setVisibility(View.GONE);
            rlThreePoint.setVisibility(View.GONE);
            rlFourPoint.setVisibility(View.GONE);
            rlFivePoint.setVisibility(View.GONE);
            rlSixPoint.setVisibility(View.GONE);
            return;
        }
        // Posted before the null_score check, so the tabs and divider appear even when the rows
        // are left as they were.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                top_header_select.setVisibility(View.VISIBLE);
                header_line.setVisibility(View.VISIBLE);
            }
        });
        final boolean error;
        final boolean ignore;

        // ignore is true when the book has no display_star value.
        ignore =
                TextUtils.isEmpty(bookDetail.getBook().getDisplay_star()) ? true : false;

        // error is true when show_votes is a positive number. show_votes and point_peoples must
        // parse as integers here, or the parse throws out of this method.
        error = !TextUtils.isEmpty(bookDetail.getShow_votes())
                && Integer.valueOf(bookDetail.getShow_votes()) > 0 ?
                true : false;

        // Rows are skipped when the book has no display star and fewer raters than show_votes.
        // Example: an empty display_star, point_peoples "3" and show_votes "10" give null_score
        // true and an early return. A display_star of "4.5", or show_votes "0", lets the rows
        // draw.
        boolean null_score;
        if (error) {
            null_score = ignore
                    && Integer.parseInt(bookDetail.getBook().getPoint_peoples())
                    < Integer.valueOf(bookDetail.getShow_votes()) ? true : false;
        } else {
            null_score = false;
        }
        if (null_score) {
            return;
        }

        if (headView != null) {
            // Rows are filled in the iteration order of the map from getData(): the first key goes
            // to row one, and so on. Keys after the sixth are never read, and fewer than six keys
            // leave the remaining rows as they were.
            Iterator<String> iterator = body.getData().keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                i++;
                final boolean setnull = null_score;
                final String key = iterator.next();
                switch (i) {
                    case 1:
                        // Each row update is posted to mHandler and reads the captured body and
                        // key when it runs. A value that is not a float is printed and leaves the
                        // rating unchanged, while the row and its title still show.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rlOnePoint.setVisibility(View.VISIBLE);
                                tvOnePoint.setText(body.getData().get(key).getTitle());
                                try {
                                    ratingOnePoint.setRating(setnull ? 0 : Float.parseFloat(body.getData().get(key).getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 2:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rlTwoPoint.setVisibility(View.VISIBLE);
                                tvTwoPoint.setText(body.getData().get(key).getTitle());
                                try {
                                    ratingTwoPoint.setRating(setnull ? 0 : Float.parseFloat(body.getData().get(key).getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 3:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rlThreePoint.setVisibility(View.VISIBLE);
                                tvThreePoint.setText(body.getData().get(key).getTitle());
                                try {
                                    ratingThreePoint.setRating(setnull ? 0 : Float.parseFloat(body.getData().get(key).getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 4:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rlFourPoint.setVisibility(View.VISIBLE);
                                tvFourPoint.setText(body.getData().get(key).getTitle());
                                try {
                                    ratingFourPoint.setRating(setnull ? 0 : Float.parseFloat(body.getData().get(key).getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 5:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rlFivePoint.setVisibility(View.VISIBLE);
                                tvFivePoint.setText(body.getData().get(key).getTitle());
                                try {
                                    ratingFivePoint.setRating(setnull ? 0 : Float.parseFloat(body.getData().get(key).getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 6:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rlSixPoint.setVisibility(View.VISIBLE);
                                tvSixPoint.setText(body.getData().get(key).getTitle());
                                try {
                                    ratingSixPoint.setRating(setnull ? 0 : Float.parseFloat(body.getData().get(key).getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                }
                // Only six rows exist, so the loop stops after the sixth key.
                if (i == 6) {
                    break;
                }
            }
        }
    }

    private Button write;

    /**
     * 当回复删除时的回调接口
     */
    public final void delListener() {
        // Acts only when the adapter holds no reviews. It switches to the no-review state, reloads
        // the points, hides the rows, and shows the last loaded total minus one. Example: a loaded
        // total of "1" shows formatCount(0). A total that does not parse leaves the count text
        // unchanged.
        if (reviewsAdapter.getData().size() == 0) {
            img_nonet.setVisibility(View.VISIBLE);
            write.setVisibility(View.VISIBLE);
            nonet_txt.setVisibility(View.VISIBLE);
            nonet_txt.setText(ResourceUtils.getString(R.string.no_review_yet));
            img_nonet.setImageDrawable(ResourceUtils.getDrawable(R.drawable.err_no_review));
            mPresenter.loadPoints(bid);
            if (headView != null) {
                rlOnePoint.setVisibility(View.GONE);
                rlTwoPoint.setVisibility(View.GONE);
                rlThreePoint.setVisibility(View.GONE);
                rlFourPoint.setVisibility(View.GONE);
                rlFivePoint.setVisibility(View.GONE);
                rlSixPoint.setVisibility(View.GONE);
                top_header_select.setVisibility(View.GONE);
                header_line.setVisibility(View.GONE);
            }
            try {
                if (wisReviewsListBean != null) {
                    tvTotal.setText(FormatUtil
                            .formatCount(Integer.parseInt(wisReviewsListBean.getTotal()) - 1));
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each header view's click subscription is disposed. The null checks cover a fragment
        // destroyed before wis_addHead bound them.
        if (liked != null) {
            RxViewUtils.dispose(liked);
        }
        if (liner != null) {
            RxViewUtils.dispose(liner);
        }
        if (newest != null) {
            RxViewUtils.dispose(newest);
        }
        if (write != null) {
            RxViewUtils.dispose(write);
        }
    }

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * Book detail supplied by setData. While it is null, getPointListsSuccess only stores its
     * response.
     */
    public WisDetailBean bookDetail;
    public RelativeLayout rlFourPoint;
    public RelativeLayout rlFivePoint;
    public RelativeLayout rlSixPoint;
    public RelativeLayout rlThreePoint;
    public RelativeLayout rlOnePoint;
    public RelativeLayout rlTwoPoint;

    /**
     * The book detail and the points can arrive in either order. A points response that came first
     * is replayed here so the rows draw once both are present.
     */
    public void setData(WisDetailBean book) {
        bookDetail = book;
        if (body != null) {
            getPointListsSuccess(body);
        }
    }

    /**
     * Last comments response, from which delListener derives the lowered total.
     */
    private WisReviewsListBean wisReviewsListBean;
}
