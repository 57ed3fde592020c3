/*
 * Submits the code typed into the transfer input dialog. After the throttle check, an empty entry
 * shows the enter-code toast. Otherwise the trimmed code is posted as the "number" form field, and
 * the response goes to a callback that receives the dialog and the code.
 */
package app.dialog.listeners;

import android.text.TextUtils;
import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisTransferCodeInputResponseEntity;

import java.util.HashMap;

import app.net.callback.HttpRequests;
import app.util.ClickThrottle;
import app.util.ToastUtil;

public final class TransferCodeInputClickListener implements View.OnClickListener {
    public final TransferInputDialog dialog;

    public TransferCodeInputClickListener(TransferInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            // Because the text is trimmed, input made only of spaces counts as empty.
            if (TextUtils.isEmpty(dialog.codeInput.getText().toString().trim())) {
                ToastUtil.showStringResource(R.string.enter_code);
                return;
            }
            String code = dialog.codeInput.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            params.put("number", code);
            HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("https://api.reader.example/transfer/takeOver", WisTransferCodeInputResponseEntity.class, params), new TransferCodeInputCallback(dialog, code));
        }
    }
}
