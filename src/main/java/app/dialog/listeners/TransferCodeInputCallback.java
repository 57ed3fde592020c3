/*
 * Handles the server reply after a transfer code is submitted from a TransferInputDialog. A body
 * status of 1 clears the clipboard and routes to "/web/activity" with a url built from the code.
 * Any other status shows the body's message as a short toast. Errors only print the stack trace.
 */
package app.dialog.listeners;

import android.content.ClipboardManager;
import android.content.Context;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.WisTransferCodeInputResponseEntity;

import java.util.HashMap;

import app.net.callback.ResponseCallback;
import app.util.RouteNavigator;
import app.util.ToastUtil;
import io.reactivex.disposables.Disposable;

public class TransferCodeInputCallback implements ResponseCallback<WisTransferCodeInputResponseEntity> {

    public final TransferInputDialog owner;
    /**
     * Code that was submitted, kept so the follow-up url can carry it.
     */
    public final String transferCode;

    public TransferCodeInputCallback(TransferInputDialog transferInputDialog, String code) {
        this.owner = transferInputDialog;
        this.transferCode = code;
    }

    public void onError(Throwable th) {
        th.printStackTrace();
    }

    public void onSubscribe(Disposable disposable) {
    }

    public void onSuccess(Response<WisTransferCodeInputResponseEntity> response) {
        if (response.body().getStatus() == 1) {
            Context context = this.owner.context;
            try {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    // Cleared before navigation. A missing clipboard service just skips this step.
                    clipboardManager.setText("");
                }
            } catch (Exception e) {
                // 清空剪贴板失败时忽略
            }
            HashMap<String, String> hashMap = new HashMap<>();
            // The code is appended as is; for example, "AB12" gives "/transfer?code=AB12".
            hashMap.put("url", "/transfer?code=" + this.transferCode);
            RouteNavigator.navigate("/web/activity", hashMap);
            return;
        }
        ToastUtil.showShortMessage(response.body().getMessage());
    }
}
