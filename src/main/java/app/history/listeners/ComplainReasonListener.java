/*
 * Makes the tapped complaint reason the single selected item in its list and hands it to the
 * complaint dialog. Every item is deselected before this one is selected, so at most one stays
 * selected, and the adapter is then redrawn.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.model.entity.ComplainItemModel;
import com.torvadex.mvp.ui.adapter.ComplainReasonAdapter;

import app.dialog.listeners.ComplainDialog;
import app.dialog.listeners.ComplainDialogReasonListener;
import app.util.ResourceUtils;

public class ComplainReasonListener implements View.OnClickListener {
    public final ComplainReasonAdapter adapter;
    public final ComplainItemModel.ResultBean resultBean;

    public ComplainReasonListener(ComplainReasonAdapter adapter, ComplainItemModel.ResultBean resultBean) {
        this.adapter = adapter;
        this.resultBean = resultBean;
    }

    @Override
    public void onClick(View v) {
        for (ComplainItemModel.ResultBean temp : adapter.items) {
            temp.setSelect(false);
        }
        resultBean.setSelect(true);
        adapter.notifyDataSetChanged();
        // The callback is cast to ComplainDialogReasonListener to reach its dialog, which keeps
        // the chosen reason and gives the submit button its normal background.
        ComplainReasonAdapter.ReasonCallback callback = adapter.callback;
        if (callback != null) {
            ComplainDialog dialog = ((ComplainDialogReasonListener) callback).helper.dialog;
            dialog.selectedReason = resultBean;
            dialog.submitButton.setBackground(ResourceUtils.getDrawable(R.drawable.complai_detail_sunmit_bg_normal));
        }

    }
}
