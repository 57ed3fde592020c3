/*
 * Chooses which chapter list to load for a book from a JSON string's can_sign field. For example,
 * {"can_sign":1} loads the sign chapter list, while {"can_sign":0} loads the normal list. If the
 * JSON is malformed or the key is missing, it falls back to the normal list. An empty or null
 * string loads nothing.
 */
package app.book.presenter;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class CanSignConsumer implements Consumer {
    public final ChapterPresenter presenter;
    public final String bookId;

    public CanSignConsumer(ChapterPresenter chapterPresenter, String str) {
        this.presenter = chapterPresenter;
        this.bookId = str;
    }

    @Override
    public final void accept(Object obj) {
        ChapterPresenter presenter = this.presenter;
        String bookId = this.bookId;
        String s = (String) obj;
        if (!TextUtils.isEmpty(s)) {
            try {
                if (new JSONObject(s).getInt("can_sign") == 1) {
                    presenter.getSignChapterList(bookId);
                } else {
                    presenter.getChapterList(bookId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                presenter.getChapterList(bookId);
            }
        }
    }
}
