/*
 * Decides what happens after a reader login, given the sign-status reply as a JSON string. A
 * missing, empty or unparsable reply counts as can_sign 0. Either way, the chapter list for bookId
 * is reloaded, directly or at the end of the sign-in check's consumers.
 */
package app.novel.mvp.presenter;

import android.text.TextUtils;

import app.book.presenter.ChapterPresenter;
import app.book.presenter.SchedulerTransformer;
import app.book.presenter.SignCheckInConsumer;
import app.book.presenter.SignCheckInErrorConsumer;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * After a login from the reader: when the user can still sign in today (can_sign 1) the sign-in
 * check runs, which then reloads the chapter list; otherwise the list is reloaded at once.
 */
public final class SignStatusConsumer implements Consumer<Object> {
    public final ChapterPresenter presenter;
    public final String bookId;

    public SignStatusConsumer(ChapterPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public void accept(Object value) {
        // The value must be a String; anything else fails on this cast.
        String s = (String) value;
        int canSign = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                // For example, {"can_sign":1} starts the check, while {"can_sign":0} or no key
                // goes straight to the list reload.
                canSign = new JSONObject(s).optInt("can_sign", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (canSign == 1) {
            // The subscription is registered through addDisposable, and both consumers get the
            // same presenter and bookId to carry on with.
            presenter.addDisposable(presenter.api.signService.showSignLogin()
                    .compose(SchedulerTransformer.INSTANCE)
                    .subscribe(new SignCheckInConsumer(presenter, bookId), new SignCheckInErrorConsumer(presenter, bookId)));
        } else {
            presenter.loadChapterList(bookId);
        }
    }
}
