/*
 * Builds a centered loading dialog that cannot be cancelled. Its layout is inflated from the top
 * activity of the activity stack rather than from the given context. The constructor sets the
 * theme, gravity and content, and show then sizes the window to wrap its content.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvadex.R;

import app.navigation.ActivityStack;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog1);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().getVisibility();
        dialogWindow.setGravity(Gravity.CENTER);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(ActivityStack.getInstance().getTopActivity()).inflate(R.layout.juhua_dialog, null);
        TextView loadingText = findViewById(R.id.loading_text);
        setContentView(layout);
        // Neither an outside touch nor the back key closes it, so the code that shows it must also
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show, once the window is displayed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
