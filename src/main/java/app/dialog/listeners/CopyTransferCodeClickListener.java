/*
 * Copies a transfer code to the system clipboard when clicked, using the context held by the
 * transfer code dialog. The shared throttle drops rapid repeat clicks. A missing entity, missing
 * data or any exception from the clipboard call shows the copy-failure toast instead of the
 * "copied" message.
 */
package app.dialog.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;

import app.util.ClickThrottle;
import app.util.ToastUtil;

public final class CopyTransferCodeClickListener implements View.OnClickListener {
    public final TransferCodeDialog holder;

    public final WisTransferCodeGetEntity entity;

    public CopyTransferCodeClickListener(TransferCodeDialog holder, WisTransferCodeGetEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            // The entity and its data must both be present, otherwise there is no code to copy.
            if (entity != null && entity.getData() != null) {
                Context context = holder.context;
                String code = entity.getData().getCode();
                try {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, code));
                    ToastUtil.showShortMessage("copied");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showStringResource(R.string.copy_fail);
                }
            } else {
                ToastUtil.showStringResource(R.string.copy_fail);
            }
        }
    }
}
