package app.novel.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torvadex.R;

/**
 * The reader's "become VIP" prompt on a VIP-only chapter. Its content belongs to the paid-chapter
 * work; here it is the dialog the reader opens.
 */
public class VipDialog extends Dialog {

    public VipDialog(Context context) {
        super(context, R.style.dialog1);
    }
}
