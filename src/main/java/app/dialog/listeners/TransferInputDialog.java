/*
 * A dialog that builds its view in the constructor from dialog_transfer_code_input and wires its
 * confirm and close buttons to listener classes, passing itself to each.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.torvadex.R;

/**
 * The transfer-code entrance: a field for the code from another device, a confirm button that
 * sends it (transfer/takeOver) and a close button.
 */
public class TransferInputDialog extends Dialog {
    public Context context;
    public EditText codeInput;

    public TransferInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_transfer_code_input, null));
        // A touch outside the dialog cancels it, as the close button does.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        // The lookups work only after setContentView above, which is why they follow it.
        codeInput = findViewById(R.id.et_transfer_code);
        findViewById(R.id.tv_transfer_confirm).setOnClickListener(new TransferCodeInputClickListener(this));
        findViewById(R.id.rl_transfer_close).setOnClickListener(new SecondDialogDismissListener(this));
    }
}
