/*
 * Confirm dialog for deleting history. The cancel button gets a DismissClickListener and the
 * enable button a ConfirmClickListener, each holding this dialog. Callers can assign a
 * DeleteHistoryListener to the public listener field.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.torvadex.R;

public class DeleteHistoryDialog extends Dialog {

    public DeleteHistoryListener listener;

    public DeleteHistoryDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise the buttons are not found and
        // setOnClickListener throws.
        setContentView(R.layout.deletehistory);
        findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.enable).setOnClickListener(new ConfirmClickListener(this));
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setAttributes(layoutParams);
    }

    public interface DeleteHistoryListener {

        void clickListener();
    }
}
