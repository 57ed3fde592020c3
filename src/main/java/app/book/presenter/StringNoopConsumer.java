/*
 * Accepts a String and takes no action. The presenter is not stored.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public class StringNoopConsumer implements Consumer<String> {

    public StringNoopConsumer(SignPresenter signPresenter) {

    }

    @Override
    public void accept(String s) throws Exception {

    }
}
