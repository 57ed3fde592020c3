/*
 * Reads a save auto-subscribe response as JSON and reports success or failure for one subscription
 * id to the reading page. A status of 1 means success. Any other status shows the server's message
 * as a short toast and then reports an error. A parse failure reports an error without a toast.
 */
package app.book.presenter;

import app.view.contract.ReadPageView;
import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class SaveAutoSubscribeConsumer implements Consumer<String> {
    public final ChapterPresenter presenter;
    public final String subscriptionId;

    public SaveAutoSubscribeConsumer(ChapterPresenter presenter, String subscriptionId) {
        this.presenter = presenter;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public final void accept(String s) {
        ChapterPresenter chapterPresenter = this.presenter;
        String str = this.subscriptionId;
        
        // With no view attached, nothing runs at all, including the toast.
        if ( (chapterPresenter.mView != null)) {
            try {
                JSONObject object = new JSONObject(s);
                // A missing or non-numeric status throws, and the catch reports the error.
                if (object.getInt("status") == 1) {
                    ((ReadPageView) chapterPresenter.mView).saveautodingyueSuccess(str);
                } else {
                    // If message is absent, getString throws before the toast. The catch still
                    // reports the error, so only the toast is skipped.
                    ToastUtil.showShortMessage(
                        (object.getString("message"))
                    );
                    ((ReadPageView) chapterPresenter.mView).saveautodingyueError(
                        str
                    );
                }
            } catch (Exception e) {
                
                // The error is reported again from the catch when the view is still attached.
                if (chapterPresenter.mView != null) 
                    ((ReadPageView) chapterPresenter.mView).saveautodingyueError(
                        str
                    );
            }
        }
    }
}
