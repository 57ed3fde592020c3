/*
 * On click, opens the detail page of the book in the dialog's readBean. It reports a click event
 * keyed by the book id, navigates to the book-detail route with that id, calls the dialog's
 * listener if one is set, and then closes the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.WisOutReadBean;
import com.torvadex.mvp.ui.dialog.WisAddFavorDialog;

import java.util.HashMap;

import app.readstat.StatsReporter;
import app.util.RouteNavigator;

public class FavorGoBookListener implements View.OnClickListener {

    public final WisAddFavorDialog dialog;

    public FavorGoBookListener(WisAddFavorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WisOutReadBean b = dialog.readBean;
        final HashMap<String, String> params = new HashMap<>();
        params.put("bid", b.getData().getBid());
        params.put("#landminebook", b.getData().getBid());
        StatsReporter.reportEvent("outread_clicks_6_" + b.getData().getBid());
        RouteNavigator.navigate("/bookdetail/activity", params);
        if (dialog.listener!=null){
            dialog.listener.goOtherBook();
        }
        // The dismiss listener is cleared first, so the dismiss below does not run the dialog's
        // usual close handling.
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }
}
