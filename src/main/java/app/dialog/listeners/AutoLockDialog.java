/*
 * Shows the auto-lock prompt as a plain Dialog. onCreate inflates the autolockdialog layout, then
 * wires the cancel button to ReaderMenuCancelListener and the enable button to
 * ReaderMenuSaveListener, each given this dialog.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torvadex.R;

public class AutoLockDialog extends Dialog {

    public Callback callback;

    public interface Callback {

    }

    public AutoLockDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autolockdialog);
        // The views are looked up only after setContentView, because before it findViewById finds
        // nothing and setOnClickListener would throw.
        View cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new ReaderMenuCancelListener(this));
        View enable = findViewById(R.id.enable);
        enable.setOnClickListener(new ReaderMenuSaveListener(this));

        // A transparent window background keeps the default dialog frame from drawing behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

    }
}
