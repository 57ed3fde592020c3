/*
 * Posts a RefreshOfflineWebEvent on the "RefreshOfflineWeb" channel once a save result arrives;
 * the result value and manager are not used here.
 */
package app.offline;

import app.event.EventBus;

import common.core.event.RefreshOfflineWebEvent;

import io.reactivex.functions.Consumer;

/**
 * Runs on the main thread after FullPackSaver has switched to the new bundle: tells the visible web
 * page to reload from it.
 */
public class SaveResultConsumer implements Consumer<Integer> {

    public final OfflineManager manager;

    public SaveResultConsumer(OfflineManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Integer result) {
        // setValue works only on the main thread, and LiveData throws otherwise. The bus delivers
        // the event only to observers already subscribed.
        EventBus.$().getLiveData("RefreshOfflineWeb").setValue(new RefreshOfflineWebEvent());
    }
}
