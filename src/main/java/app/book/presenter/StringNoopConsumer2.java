/*
 * Accepts a String and takes no action. The presenter is not stored.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public class StringNoopConsumer2 implements Consumer<String> {

    public StringNoopConsumer2(WisHomeMainPresenter taskPresenter) {

    }

    @Override
    public void accept(String s) throws Exception {

    }
}
