/*
 * Adapts rating navigation to an RxJava Consumer; any emitted value opens the rating page for the
 * fragment's book.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisReviewsFragment;

import app.util.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

// 跳转评分页
public final class ReviewsRateConsumer implements Consumer {
    public final WisReviewsFragment fragment;

    public ReviewsRateConsumer(WisReviewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        HashMap<String, String> params = new HashMap<>();
        // For bid 42, the url becomes "book/rate?bid=42", opened through the web activity route.
        params.put("url", "book/rate?bid="+fragment.bid);
        RouteNavigator.navigate("/web/activity", params);
    }
}
