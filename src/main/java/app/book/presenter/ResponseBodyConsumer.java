package app.book.presenter;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Success side effect for an ApiPresenter request; it casts the value to ResponseBody and does
 * nothing more.
 */
public class ResponseBodyConsumer implements Consumer {

    public ResponseBodyConsumer(ApiPresenter apiPresenter) {
    }

    @Override
    public void accept(Object o) throws Exception {
        ResponseBody responseBody = (ResponseBody) o;
    }
}
