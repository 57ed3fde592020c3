/*
 * Centered dialog about adding a book to favorites; when it is dismissed, it records the current
 * book id in a list kept per day. onCreate inflates and binds the layout, stops outside touches
 * from closing it, wires cancel and confirm to listeners that hold this dialog, and makes the
 * window background transparent. dismiss keeps one BookOut row under pid "1". That row holds a
 * comma-terminated list of book ids and the time the list was last reset, and the list starts over
 * on each new calendar day.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisOutReadBean;
import com.torvadex.mvp.model.entity.BookOut;
import com.torvadex.mvp.ui.view.AddFavTextView;

import app.sync.AppDataStore;
import app.dialog.listeners.AddFavorCancelListener;
import app.dialog.listeners.AddFavorConfirmListener;
import app.util.TimeUtil;

import java.util.TimeZone;

public class WisAddFavorDialog extends Dialog {

    @BindView(R.id.book_content)
    public LinearLayout book_content;
    @BindView(R.id.content)
    public AddFavTextView content;
    @BindView(R.id.bookttitle)
    public TextView bookttitle;
    @BindView(R.id.bookcover)
    public ImageView bookcover;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.enable)
    public TextView enable;
    /**
     * When this is null, dismiss stores nothing and only hides book_content.
     */
    public WisOutReadBean readBean;
    public FavorListener listener;


    public interface FavorListener {
        void clickListener();

        void goOtherBook();
    }

    public WisAddFavorDialog(Context context) {
        super(context);
    }

    /**
     * Any exception while updating the stored list is printed and swallowed, so super.dismiss
     * still runs and the dialog closes.
     */
    @Override
    public void dismiss() {
        try {
            if (readBean != null) {
                BookOut outReadDBBean = AppDataStore.getInstance().chapterDao.getByPid("1");
                if (outReadDBBean != null) {
                    // The comparison is by calendar day in the default time zone, so 23:50 and
                    // 00:10 the next night count as different days and the list is reset.
                    boolean isSameDate = TimeUtil.isSameDay(outReadDBBean.getTime(), System.currentTimeMillis(), TimeZone.getDefault());
                    if (isSameDate) {
                        // The trailing comma keeps a shorter id from matching the start of a
                        // longer one. With "12," stored, id 1 searches for "1,", finds nothing,
                        // and the list becomes "12,1,".
                        if (!outReadDBBean.getBids().contains(readBean.getData().getBid() + ",")) {
                            outReadDBBean.setBids(outReadDBBean.getBids() + readBean.getData().getBid() + ",");
                            AppDataStore.getInstance().chapterDao.save(outReadDBBean);
                        }
                    } else {
                        // On a new day the list is replaced by this single id and the timestamp
                        // moves to now.
                        outReadDBBean.setBids(readBean.getData().getBid() + ",");
                        outReadDBBean.setTime(System.currentTimeMillis());
                        AppDataStore.getInstance().chapterDao.save(outReadDBBean);
                    }
                } else {
                    // If no row exists yet, this creates the one row under pid "1" and starts its
                    // list with the current id.
                    BookOut outRead = new BookOut();
                    outRead.setPid("1");
                    outRead.setTime(System.currentTimeMillis());
                    outRead.setBids(readBean.getData().getBid() + ",");
                    AppDataStore.getInstance().chapterDao.save(outRead);
                    AppDataStore.getInstance().chapterDao.save(outRead);
                }
            }
            // book_content stays null until onCreate has bound the views, so a dismiss before
            // creation skips hiding it.
            if (book_content != null) {
                book_content.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        View view = View.inflate(getContext(), R.layout.add_fav_layout, null);
        setContentView(view, params);
        // Binding a Dialog looks up views in its window, so this call must follow setContentView.
        ButterKnife.bind(this);
        // Touches outside the dialog no longer dismiss it; this call does not change what the back
        // key does.
        setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new AddFavorCancelListener(this));
        enable.setOnClickListener(new AddFavorConfirmListener(this));
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the centered content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口对象的参数
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
}
