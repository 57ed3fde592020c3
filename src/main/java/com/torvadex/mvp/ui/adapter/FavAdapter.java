/*
 * Shows Book rows for a favourites shelf, with an edit mode for picking several books. convert
 * handles three kinds of entry: a book whose bid is "-1", which shows its DataBean title and
 * image; a null entry, which shows an add placeholder; and an ordinary book, which shows its name,
 * reading progress and an update marker. setEditMode appends a null entry when leaving edit mode
 * and removes one when entering it. Selection lives in selectedIds and allSelected, which the
 * check box listeners update before calling listener.checkChange.
 */
package com.torvadex.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.history.listeners.FavEmptyLongClickListener;
import app.history.listeners.FavClickListener;
import app.history.listeners.FavLongClickListener;
import app.util.ResourceUtils;
import d.q.m.image.ImageLoader;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FavAdapter extends BaseQuickAdapter<Book, FavAdapter.Holder> {

    /**
     * Called with checkChange after every check box toggle in edit mode, with no null check, so it
     * must be set before a user can toggle.
     */
    public ItemActionListener listener;
    public boolean editMode = false;
    /**
     * Bids of checked books; as a set, each bid is held once, whatever the number of times its box
     * is checked.
     */
    public Set<String> selectedIds = new TreeSet<>();
    /**
     * While true, convert adds each bound book's bid to selectedIds and checks its box.
     */
    public boolean allSelected = false;
    public Drawable upDrawable;
    /**
     * Bids to mark as updated; convert shows ll_update for these as well as for books whose
     * getUpdat() is 1.
     */
    public Set<String> updateIds = new TreeSet<>();

    public int pendingIndex;

    public FavAdapter(int resId, @Nullable List data) {
        super(resId, data);
        upDrawable = ResourceUtils.getDrawable(R.drawable.app_up);
        // setCompoundDrawables uses a drawable's existing bounds, so they are set to its intrinsic
        // size.
        upDrawable.setBounds(0, 0, upDrawable.getIntrinsicWidth(), upDrawable.getIntrinsicHeight());
    }

    public void setEditMode(boolean editMode) {
        // Returning on no change keeps the null entry from being added or removed twice.
        if (this.editMode == editMode) return;
        this.editMode = editMode;
        // Any change of mode drops select-all; leaving edit mode also clears the individual
        // selections.
        allSelected = false;
        if (!editMode) {
            selectedIds.clear();
            // remove(null) on a List removes only the first null it finds.
            getData().add(null);
        } else getData().remove(null);
        // A full refresh is used because every row's check box and overlay visibility depend on
        // editMode.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull Holder helper, Book item) {
        Holder holder = (Holder) helper;
        Book book = (Book) item;
        // Set before the branches so every row, including the null placeholder, gets a click
        // listener.
        holder.itemView.setOnClickListener(new FavClickListener(this,holder,book));
        if (book != null && book.getBid().equals("-1")) {
            // Any exception thrown while binding this row is printed and swallowed, leaving the
            // row partly bound.
            try {
                if (editMode) {
                    holder.holder.setVisibility(View.VISIBLE);
                } else {
                    holder.holder.setVisibility(View.GONE);
                }
                String cateName = book.getCatename();
                int adapterPosition = holder.getAdapterPosition();
                String bid = book.getBid();
                // This kind of row has no check box, progress text or update marker in either
                // mode.
                holder.checkBox.setVisibility(View.GONE);
                holder.bookname.setText(book.getDataBean().getTitle());
                holder.update.setVisibility(View.GONE);
                holder.ll_update.setVisibility(View.GONE);
                ImageLoader.getInstance().load(9, book.getDataBean().getImgurl(), holder.bookcover);
                holder.itemView.setOnLongClickListener(new FavEmptyLongClickListener(this));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            //正常书籍显示
            if (editMode) {//管理界面正常书籍显示
                // In edit mode a null entry returns here and skips the rest of the binding.
                if (book == null || book.getBid().equals("-1")) return;
                holder.ll_update.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.holder.setVisibility(View.VISIBLE);
                // The old listener is detached first so restoring the check state of a recycled
                // row does not fire it and change selectedIds.
                holder.checkBox.setOnCheckedChangeListener(null);
                if (allSelected) {//全选显示
                    selectedIds.add(book.getBid());
                    holder.checkBox.setChecked(true);
                } else holder.checkBox.setChecked(selectedIds.contains(book.getBid()));
                //勾选CheckBox
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (book != null) selectedIds.add(book.getBid());
                            // allSelected turns true once the selected count reaches the data
                            // size; with 5 entries, checking the fifth sets it.
                            if (selectedIds.size() >= getData().size()) allSelected = true;
                        } else {
                            // Unchecking any row ends select-all before its bid is removed.
                            allSelected = false;
                            selectedIds.remove(book.getBid());
                        }
                        listener.checkChange();
                    }
                });
            } else {
                holder.holder.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            }
            //条目长按
            holder.itemView.setOnLongClickListener(new FavLongClickListener(this,book));
            // Recycled views may still hold another book's text and drawables, so the placeholder
            // clears them before loading the add image.
            if (book == null) {
                holder.ll_update.setVisibility(View.GONE);
                holder.bookname.setText("");
                holder.update.setText("");
                holder.update.setCompoundDrawables(null, null, null, null);
                ImageLoader.getInstance().loadResource(9, R.drawable.app_add, holder.bookcover);
            } else {
                book.toString();
                if (updateIds.contains(book.getBid()) || book.getUpdat() == 1) {
                    holder.ll_update.setVisibility(View.VISIBLE);
                } else holder.ll_update.setVisibility(View.GONE);
                holder.bookname.setText(book.getCatename());
                holder.update.setVisibility(View.VISIBLE);
                // Only a cid of exactly "0" shows "Unread"; an empty or other cid shows progress,
                // where chapterIndex 4 and max 20 give "Ch.5/Ch.20" because the index gets 1
                // added.
                if (TextUtils.isEmpty(book.getCid()) || !book.getCid().equals("0")) {
                    holder.update.setText(
                            new StringBuilder("Ch.")
                                    .append(book.getChapterIndex() + 1)
                                    .append("/Ch.")
                                    .append(book.getMax())
                                    .toString());
                } else holder.update.setText("Unread");
                String cateName = book.getCatename();
                int adapterPosition = holder.getAdapterPosition();
                String cid = book.getCid();
                ImageLoader.getInstance().load(9, book.getSmallcover(), holder.bookcover);
            }
        }
    }

    /**
     * checkChange is called from the check box listener in convert.
     */
    public interface ItemActionListener {
        void clickListener(int index, Book book);

        void longClickListener(Book book);

        void checkChange();
    }

    /**
     * Row holder whose views ButterKnife binds in the constructor before the check box gets its
     * drawable.
     */
    public static class Holder extends BaseViewHolder {
        @BindView(R.id.holder)
        public ImageView holder;
        @BindView(R.id.bookcover)
        public ImageView bookcover;
        @BindView(R.id.bookname)
        public CustomTextView bookname;
        @BindView(R.id.update)
        public TextView update;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.ll_update)
        public LinearLayout ll_update;
        public Drawable checkDrawable;

        public Holder(View itemView) {
            super(itemView);
            // Must run before the checkBox use below, which relies on the bound field.
            ButterKnife.bind(this, itemView);
            if (checkDrawable == null)
                checkDrawable = ResourceUtils.getDrawable(R.drawable.manager_checkbox);
            checkDrawable.setBounds(
                    0,
                    0,
                    checkDrawable.getIntrinsicWidth(),
                    checkDrawable.getIntrinsicHeight());
            // The drawable goes on the check box's left side.
            if (checkBox != null && checkDrawable != null)
                checkBox.setCompoundDrawables(checkDrawable, null, null, null);
        }
    }


}
