/*
 * Switches between the reader's night style and its previous day style when the button is tapped.
 * All state lives in the ReadConfig singleton, not in this class.
 */
package app.novel.mvp.ui.activity;

import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.view.style.PageStyle;

import io.reactivex.functions.Consumer;

/**
 * The reader's night/day button: night mode goes back to the last day style, any day style goes
 * to night. ReadConfig posts the change, which recolours the reader.
 */
public final class ChangeModeClickAction implements Consumer<Object> {
    public final WisReadNovelActivity activity;

    public ChangeModeClickAction(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object click) {
        ReadConfig config = ReadConfig.getInstance();
        // Only NIGHT counts as night; every other style takes this else branch.
        if (config.getPageStyle() == PageStyle.NIGHT) {
            config.setPageStyle(config.getPageStyleLast());
        } else {
            config.setPageStyle(PageStyle.NIGHT);
        }
    }
}
