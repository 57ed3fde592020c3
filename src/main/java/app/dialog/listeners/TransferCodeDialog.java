/*
 * Centered dialog that shows a transfer code and its title from a WisTransferCodeGetEntity, with
 * close, download and copy controls. The entity's export value decides whether the user may leave.
 * "on" hides the close control and blocks both back-key and outside-touch cancel. Any other value
 * shows the control and allows both. With no data the defaults stay: the dialog is cancelable by
 * outside touch and no text is set.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;

public class TransferCodeDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public Context context;

    public RelativeLayout closeButton;
    public TextView downloadButton;
    public TextView transContentView;
    public TextView myCodeView;
    public TextView pasteClipButton;

    public TransferCodeDialog(@NonNull Context context, int themeResId, WisTransferCodeGetEntity data) {
        super(context, themeResId);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_transfer_code_get, null));
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogstyle);

        closeButton = findViewById(R.id.rl_dialog_close);
        downloadButton = findViewById(R.id.tv_download_now);
        transContentView = findViewById(R.id.tv_trans_content);
        myCodeView = findViewById(R.id.tv_my_code);

        if (data.getData() != null) {
            // TextUtils.equals is null-safe, so a null export takes the cancelable branch.
            if (TextUtils.equals(data.getData().getExport(), "on")) {
                // INVISIBLE keeps the control's space in the layout, so the content does not
                // shift.
                closeButton.setVisibility(View.INVISIBLE);
                setCanceledOnTouchOutside(false);
                setCancelable(false);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                setCanceledOnTouchOutside(true);
                setCancelable(true);
            }
            transContentView.setText(data.getData().getTitle());
            myCodeView.setText(data.getData().getCode());
        }

        pasteClipButton = findViewById(R.id.tv_paste_clip);
        pasteClipButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeButton.setOnClickListener(new DialogDismissClickListener(this));
        // One shared listener instance serves the download control for every dialog.
        downloadButton.setOnClickListener(InstanceDownloadClickListener.instance);
        // The copy listener receives the whole entity, not just the code text.
        pasteClipButton.setOnClickListener(new CopyTransferCodeClickListener(this, data));
    }
}
