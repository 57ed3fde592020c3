/*
 * Builds a bottom dialog for writing a review, with a rating bar and two coin reward lines. All
 * setup happens in the constructor. It inflates and binds the layout, fills the two reward lines
 * from the WisOutPopBean counts with the number highlighted, and sets the hint. It also sizes the
 * window to the full screen width and attaches the close, submit, dismiss and text listeners, each
 * given this dialog. ReviewListener is the callback type for a chosen rank; the public field
 * holding it is not set here.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisOutPopBean;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.dialog.listeners.ReviewsCloseListener;
import app.dialog.listeners.ReviewSubmitListener;
import app.dialog.listeners.ReviewsDismissListener;
import app.dialog.listeners.ReviewTextWatcher;

public class WisReviewsDialog extends Dialog {

    public ReviewListener reviewListener;
    @BindView(R.id.edit_reviews)
    public EditText editText;

    @BindView(R.id.coins_number)
    public CustomTextView numberTV;

    @BindView(R.id.number_bottom)
    public CustomTextView number_bottomTV;

    @BindView(R.id.ed_show_number)
    public TextView editShowNumber;

    @BindView(R.id.ratingbar)
    public RatingBar ratingBar;

    @BindView(R.id.no_show)
    public TextView no_show;

    @BindView(R.id.ok)
    public TextView ok;

    @BindView(R.id.close)
    public RelativeLayout close;
    public Context context;
    public String sourceId;
    public WisOutPopBean outPopBean;

    /**
     * outPopBean must not be null, because its counts are read here; sourceId and outPopBean are
     * only stored here.
     */
    public WisReviewsDialog(@NonNull Context context, int themeResId, String sourceId, WisOutPopBean outPopBean) {
        super(context, themeResId);
        this.context = context;
        this.sourceId = sourceId;
        this.outPopBean = outPopBean;
        View contentView = LayoutInflater.from(context).inflate(R.layout.reviews_dialog, null);
        setContentView(contentView);

        ButterKnife.bind(this, contentView);

        // The count is turned into a string with + "" so the same text can measure the highlighted
        // length.
        String foramt_coins = String.format(this.context.getString(R.string.to_get_coins), outPopBean.getDailyscore() + "");
        SpannableString spannableString = new SpannableString(foramt_coins);
        String outPopBeanDailyscore = outPopBean.getDailyscore() + "";
        // The colour span starts at index 7 and covers as many characters as the count has. For a
        // daily score of 50, the string "50" has length 2, so characters 7 and 8 are coloured (end
        // index 9 is exclusive).
        spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.color_org)), 7, 7 + outPopBeanDailyscore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberTV.setText(spannableString);

        // The second line uses the same format string and the same start index, filled with the
        // daily comment count instead of the score.
        String format_bottom = String.format(context.getString(R.string.to_get_coins), outPopBean.getDailycomment() + "");
        SpannableString bottom_span = new SpannableString(format_bottom);
        String outPopBeanDailycomment = outPopBean.getDailycomment() + "";
        bottom_span.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.color_org)), 7, 7 + outPopBeanDailycomment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        number_bottomTV.setText(bottom_span);

        editText.setHint(this.context.getString(R.string.comment_for_coin_hint));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // Width is the display width in pixels at construction time, not MATCH_PARENT, and the
        // height follows the content.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.measure(0, 0);
        attributes.alpha = 9f;
        window.setAttributes(attributes);

        close.setOnClickListener(new ReviewsCloseListener(this));
        ok.setOnClickListener(new ReviewSubmitListener(this));
        no_show.setOnClickListener(new ReviewsDismissListener(this));
        editText.addTextChangedListener(new ReviewTextWatcher(this));
    }

    public interface ReviewListener {
        void reviewListener(int rank);
    }
}
