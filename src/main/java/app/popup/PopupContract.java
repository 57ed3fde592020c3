/*
 * Shows how a page asks for its popup. The page passes params such as pagename, and its listener
 * then gets either the body or a failure call.
 */
package app.popup;

import com.torvadex.mvp.model.beans.WisPopupDataBean;

import java.util.Map;

/**
 * The promo popup of a page (getpopup.do, pagename=bookshelf|category).
 */
public interface PopupContract {

    void getPopupData(Map<String, String> params, PopupListener listener);

    interface PopupListener {
        void getPopSuccess(WisPopupDataBean body);

        void getPopFaild();
    }
}
