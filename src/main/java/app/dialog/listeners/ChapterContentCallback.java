/*
 * Fills the bottom recommendation dialog's chapter title and body from a chapter response. The raw
 * content, book id and chapter id go through the dialog's decodeContent before they are shown;
 * errors only print a stack trace.
 */
package app.dialog.listeners;

import app.net.callback.ResponseCallback;
import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.ui.dialog.WisReadBottomRecommendDialog;

import io.reactivex.disposables.Disposable;

public class ChapterContentCallback implements ResponseCallback<WisChapterBean> {

    public final WisReadBottomRecommendDialog dialog;

    public ChapterContentCallback(WisReadBottomRecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Response<WisChapterBean> response) {
        // Any exception, such as a null body or a decode failure, is caught and dropped, so the
        // body text keeps its previous value.
        try {
            dialog.chaptername_tv.setText(response.body().getChapterName());
            dialog.chapter_content_tv.setText(dialog.decodeContent(response.body().getContent(), response.body().getBookID(), response.body().getChapter_ID()));
        } catch (Exception e) {

        }
    }
}
