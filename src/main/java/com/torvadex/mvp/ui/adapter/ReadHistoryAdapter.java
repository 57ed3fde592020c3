/*
 * Binds read-history entries to list rows that show the cover, relative read time, one-based
 * chapter progress, title and a favorite button whose look depends on whether the book's bid is
 * found in the local book DAO. An edit mode shows a checkbox on each row. Checked bids are
 * collected in selectedBids, which outlives row recycling because each bind re-derives the
 * checkbox from that set. While allSelected is set, every row that gets bound adds itself to the
 * selection, until any box is unchecked. Row clicks, long clicks and favorite taps go to listener
 * objects that receive this adapter and the holder.
 */
package com.torvadex.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.mvp.model.entity.ReadHistory;

import app.history.listeners.ReadHistoryClickListener;
import app.history.listeners.ReadHistoryFavoriteListener;
import app.history.listeners.ReadHistoryLongClickListener;
import app.sync.AppDataStore;
import app.util.ResourceUtils;
import app.util.TimeUtil;
import d.q.m.image.ImageLoader;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ReadHistoryAdapter extends BaseQuickAdapter<ReadHistory, ReadHistoryAdapter.HistoryViewHolder> {
    /**
     * Decides whether rows show the checkbox and placeholder view, and whether convert restores
     * each checkbox from the selection.
     */
    public boolean editMode = false;
    // while set, every bound item is added to the selection
    public boolean allSelected = false;
    /**
     * checkChange is called on every checkbox change without a null check, so this must be
     * assigned before rows can be toggled.
     */
    public OnHistoryActionListener listener;
    /**
     * A TreeSet keeps bids unique, so the repeated adds made while allSelected is set do not grow
     * it.
     */
    public Set<String> selectedBids = new TreeSet<>();
    public int grayColor = Color.parseColor("#83838f");
    public int blueColor = Color.parseColor("#2E85FB");
    public interface OnHistoryActionListener{
        void addFav(ReadHistory history);
        void clickListener(ReadHistory history);
        void longClickListener(ReadHistory history);

        /**
         * Called after a checkbox change has already updated selectedBids and allSelected.
         */
        void checkChange();
    }

    public ReadHistoryAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * allSelected is reset on every switch. The selection is cleared only when leaving edit mode.
     * Nothing is redrawn here, so the caller must refresh the rows before visibility changes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        allSelected =false;
        if(!editMode) selectedBids.clear();
    }

    @Override
    public void convert(@NonNull HistoryViewHolder helper, ReadHistory item) {

        HistoryViewHolder holder = (HistoryViewHolder) helper;
        ReadHistory history = (ReadHistory) item;
        ImageLoader.getInstance().load(9, history.getSmallcover(),holder.coverView);
        holder.timeView.setText(TimeUtil.formatRelativeTime(history.getDate()));
        // The chapter index is zero-based and shown one-based: index 4 with max 20 reads "5/20".
        holder.progressView.setText((history.getChapterIndex()+1)+"/"+history.getMax());
        holder.titleView.setText(history.getCatename());
        // Runs one DAO lookup per bind. A null result means the bid is not a saved book, so the
        // row shows the add style.
        Object fav_book = AppDataStore.getInstance().bookDao.findByBid(history.getBid());
        if(fav_book == null){
            holder.favView.setBackground(ResourceUtils.getDrawable(R.drawable.add_fav));
            holder.favView.setText(R.string.favorite_tip);
            holder.favView.setTextColor(blueColor);
        }else {
            holder.favView.setText(R.string.favorited_tip);
            holder.favView.setBackground(ResourceUtils.getDrawable(R.drawable.added_fav));
            holder.favView.setTextColor(grayColor);
        }

        if(editMode){
            // The recycled holder still carries the callback from its previous bind. Detaching it
            // first stops setChecked from firing that callback, which would otherwise remove bids
            // or clear allSelected.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (allSelected) {
                // With allSelected set, rows scrolled in later join the selection as they are
                // bound, not only the visible ones.
                selectedBids.add(((ReadHistory) getData().get(holder.getAdapterPosition())).getBid());
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(selectedBids.contains(((ReadHistory) getData().get(holder.getAdapterPosition())).getBid()));
            }
        }
        if(!editMode){
            holder.holderView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
        }else {
            holder.holderView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // The listener is rebuilt on each bind with the holder, so the position can be read when
        // the click happens.
        holder.itemView.setOnClickListener(new ReadHistoryClickListener(this, holder));
        // Attached only after the checked state is set, so only user toggles reach it. The item is
        // looked up through the holder's current adapter position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedBids.add(((ReadHistory) getData().get(holder.getAdapterPosition())).getBid());
                } else {
                    // Unchecking any row ends select-all, so rows bound later fall back to their
                    // own membership in selectedBids.
                    allSelected = false;
                    selectedBids.remove(((ReadHistory) getData().get(holder.getAdapterPosition())).getBid());
                }
                listener.checkChange();
            }
        });
        holder.itemView.setOnLongClickListener(new ReadHistoryLongClickListener(this, holder));
        holder.favView.setOnClickListener(new ReadHistoryFavoriteListener(this, holder));
    }

    public static class HistoryViewHolder extends BaseViewHolder {
        public ImageView coverView,holderView;
        public TextView titleView,favView,progressView,timeView;
        public CheckBox checkBox;
        public Drawable checkDrawable;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.bookcover);
            titleView = itemView.findViewById(R.id.title);
            progressView = itemView.findViewById(R.id.progress);
            timeView = itemView.findViewById(R.id.time);
            favView = itemView.findViewById(R.id.fav);
            checkBox = itemView.findViewById(R.id.checkbox);
            holderView = itemView.findViewById(R.id.holder);
            setNestView(R.id.card);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its intrinsic size first or the checkbox icon would not show.
            if(checkDrawable == null) checkDrawable = ResourceUtils.getDrawable(R.drawable.manager_checkbox);
            checkDrawable.setBounds(0,0,checkDrawable.getIntrinsicWidth(),checkDrawable.getIntrinsicHeight());
            checkBox.setCompoundDrawables(checkDrawable,null,null,null);
        }
    }

}
