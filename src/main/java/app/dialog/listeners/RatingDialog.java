/*
 * Shows a centered rating prompt with close, feedback and store buttons. The constructor wires
 * each button to a listener that holds this dialog. The feedback listener reads the public
 * context, email, subject and body fields to compose an email, so those fields must be set before
 * that button is clicked. Touches outside do not close it.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvadex.R;

public class RatingDialog extends Dialog {
    public Context context;
    public String body;
    public String subject;
    public String email;

    public RatingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.rating_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new RatingCloseClickListener(this));
        view.findViewById(R.id.feedback).setOnClickListener(new RatingFeedbackClickListener(this));
        view.findViewById(R.id.google).setOnClickListener(new RatingLikeClickListener(this));
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Any exception from showing or resizing the window is logged and swallowed instead of
        // propagating to the caller.
        try {
            super.show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
