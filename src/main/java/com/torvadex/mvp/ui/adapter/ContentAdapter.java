/*
 * Lists a book's chapters, each title with a lock, unlock or blank icon beside it, and puts a
 * volume heading above the first chapter of each volume. convert is called through the base
 * adapter's binding and sets the icon, the title and the click listener. The typed
 * onBindViewHolder runs that base binding first and then decides whether to show the heading. Both
 * framework binding overloads are routed to the typed method. createBaseViewHolder makes every
 * holder a ContentViewHolder, which is what keeps those casts valid.
 */
package com.torvadex.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChaptersBean;

import app.history.listeners.ChapterClickListener;
import app.util.ResourceUtils;

import java.util.List;

public class ContentAdapter extends BaseQuickAdapter {

    public Drawable lockDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_lock);
    public Drawable unlockDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_unlock);
    public String titleText;
    public Drawable placeholderDrawable = ResourceUtils.getDrawable(R.drawable.transtance_holder);

    public ContentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Compound drawables need explicit bounds, so each icon is sized to its intrinsic size
        // once here rather than on every bind.
        lockDrawable.setBounds(0, 0, lockDrawable.getIntrinsicWidth(), lockDrawable.getIntrinsicHeight());
        unlockDrawable.setBounds(0, 0, unlockDrawable.getIntrinsicWidth(), unlockDrawable.getIntrinsicHeight());
        // The placeholder takes the unlock icon's size, so titles without an icon get the same
        // space beside them as titles with one.
        placeholderDrawable.setBounds(0,0,unlockDrawable.getIntrinsicWidth(),unlockDrawable.getIntrinsicHeight());
    }

    @androidx.annotation.NonNull
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ContentViewHolder(view);
    }

    public void onBindViewHolder(ContentViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        // Only rows of view type 0 are treated as chapters; headers, footers and other types get
        // just the base binding.
        if (helper.getItemViewType() != 0) {
            return;
        }
        try {
            // Data positions are offset by the header rows: with one header, adapter position 1 is
            // data item 0.
            int pos = position - getHeaderLayoutCount();
            // A heading shows above the first chapter and wherever getJuanid differs from the
            // previous chapter's. For ids A, A, B the headings appear at items 0 and 2.
            if (pos == 0) {
                helper.volumeTitle.setVisibility(View.VISIBLE);
                helper.volumeTitle.setText(((WisChaptersBean.ListBean) getData().get(pos)).getJuantitle());
            } else {
                if (!((WisChaptersBean.ListBean) getData().get(pos)).getJuanid().equals(((WisChaptersBean.ListBean) getData().get(pos - 1)).getJuanid())) {
                    helper.volumeTitle.setVisibility(View.VISIBLE);
                    helper.volumeTitle.setText(((WisChaptersBean.ListBean) getData().get(pos)).getJuantitle());
                } else {
                    helper.volumeTitle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Errors while deciding the heading are logged, and the heading keeps whatever
            // visibility it already had.
            Log.e("hello", "e = " + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, Object item) {
        ContentViewHolder holder = (ContentViewHolder) helper;
        WisChaptersBean.ListBean bean = (WisChaptersBean.ListBean) item;

        // Only rows with isvip "1" get a lock icon, which becomes the unlock icon when isOrder is
        // also "1". An empty or other isvip gets the blank placeholder.
        if (!TextUtils.isEmpty(bean.getIsvip())){
            if (bean.getIsvip().equals("1")){
                if (!TextUtils.isEmpty(bean.getIsOrder()) && bean.getIsOrder().equals("1")){
                    holder.chapterText.setCompoundDrawables(null, null, unlockDrawable, null);
                }else {
                    holder.chapterText.setCompoundDrawables(null, null, lockDrawable, null);
                }
            }else {
                holder.chapterText.setCompoundDrawables(null, null, placeholderDrawable, null);
            }
        }else {
            holder.chapterText.setCompoundDrawables(null, null, placeholderDrawable, null);
        }
        holder.chapterText.setText(bean.getTitle());
        // The card's listener is rebuilt on every bind, so it refers to the chapter now shown.
        holder.card.setOnClickListener(new ChapterClickListener(this, bean));
    }

    // Routes the framework's binding calls to the typed binding above
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createBaseViewHolder creating only ContentViewHolder instances.
        onBindViewHolder((ContentViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder((ContentViewHolder) holder, position);
    }

    public static class ContentViewHolder extends BaseViewHolder {
        public TextView volumeTitle;
        public CardView card;
        public TextView chapterText;

        public ContentViewHolder(View v) {
            super(v);
            volumeTitle = v.findViewById(R.id.quan);
            card = v.findViewById(R.id.card);
            chapterText = v.findViewById(R.id.text_chapter);
        }
    }

}
