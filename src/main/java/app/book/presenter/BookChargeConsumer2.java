/*
 * Passes each book charge result to the reading page's getBookChargeSuccess, with no status check.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisBookCharge;

import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

public final class BookChargeConsumer2 implements Consumer<WisBookCharge> {
    public final ChapterPresenter presenter;

    public BookChargeConsumer2(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WisBookCharge wisBookCharge) {
        // mView is cast and called without a null check, so the view must still be attached when
        // the result arrives.
        ChapterPresenter chapterPresenter = this.presenter;

        ((ReadPageView) chapterPresenter.mView).getBookChargeSuccess(wisBookCharge);
    }
}
