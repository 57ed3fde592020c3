/*
 * Shows a book's chapter list through BaseQuickAdapter, one ListBean per row. convert sets each
 * chapter's title, a lock or unlock icon from its vip and order flags, and a click listener that
 * gets the adapter and the holder. onBindViewHolder runs the base binding first. Then, for rows of
 * view type 0, it shows a volume heading where a new volume starts and colours the text for the
 * current chapter and for night or day style.
 */
package com.torvadex.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.view.style.PageStyle;

import app.history.listeners.ReadContentClickListener;
import app.util.ResourceUtils;

import java.util.List;

public class ReadContentAdapter extends BaseQuickAdapter<WisChaptersBean.ListBean,ReadContentAdapter.ContentViewHolder> {

    public OnContentActionListener listener;

    /**
     * This is the chapter id to highlight; the default "-1" matches no chapter unless one has that
     * id.
     */
    public String currentChapterId = "-1" ;

    /**
     * Read once when the adapter is created, so a later page-style change has no effect unless
     * this field is reassigned.
     */
    public boolean isNightMode = ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT ;

    public Drawable lockDrawable, unlockDrawable;

    public ReadContentAdapter(int layoutResId, @Nullable List<WisChaptersBean.ListBean> data) {
        super(layoutResId, data);
        lockDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_lock);
        unlockDrawable = ResourceUtils.getDrawable(R.drawable.bookdetail_unlock) ;
        // setCompoundDrawables draws with each drawable's existing bounds, so they are sized here
        // once.
        lockDrawable.setBounds(0, 0, lockDrawable.getIntrinsicWidth(), lockDrawable.getIntrinsicHeight());
        unlockDrawable.setBounds(0, 0, unlockDrawable.getIntrinsicWidth(), unlockDrawable.getIntrinsicHeight());

    }


    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The base call runs convert for data rows before the volume and colour logic below.
        super.onBindViewHolder(holder, position);

        if ( holder.getItemViewType() == 0) {
            try {
                // Turns the adapter position into an index into getData() by skipping header rows;
                // with one header, position 1 is data index 0.
                int pp = position - getHeaderLayoutCount();
                if (pp == 0) {
                    holder.volumeTitle.setVisibility(View.VISIBLE);
                    holder.volumeTitle.setText(getData().get(pp).getJuantitle());
                } else {
                    // A volume heading appears whenever juanid differs from the previous
                    // chapter's: juanids A, A, B show headings at indexes 0 and 2 only.
                    if (!getData().get(pp).getJuanid().equals(getData().get(pp - 1).getJuanid())) {
                        holder.volumeTitle.setVisibility(View.VISIBLE);
                        holder.volumeTitle.setText(getData().get(pp).getJuantitle());
                    } else {
                        holder.volumeTitle.setVisibility(View.GONE);
                    }
                }

                // The current-chapter colour takes priority over the night or day colour, and the
                // id comparison ignores case.
                if (currentChapterId.equalsIgnoreCase(getData().get(pp).getChapterid())) {
                    holder.chapterText.setTextColor(ResourceUtils.getColor(R.color.color_4c5fe2));
                } else {
                    if (isNightMode) {
                        holder.chapterText.setTextColor(ResourceUtils.getColor(R.color.color_878787));
                    } else {
                        holder.chapterText.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                    }

                }

                if (isNightMode) {
                    holder.volumeTitle.setTextColor(ResourceUtils.getColor(R.color.color_878787));
                } else {
                    holder.volumeTitle.setTextColor(ResourceUtils.getColor(R.color.color_83838f));
                }

            } catch (Exception e) {
                // A failure such as a null juanid is logged here, and the row's remaining colours
                // and heading stay as they were.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void convert(@NonNull ContentViewHolder helper, final WisChaptersBean.ListBean item) {

        ContentViewHolder contentViewHolder = (ContentViewHolder) helper ;

        // Only vip "1" chapters get an icon: unlock when isOrder is also "1", lock otherwise. The
        // else branch clears icons left over from a recycled row.
        if (!TextUtils.isEmpty(item.getIsvip()) && item.getIsvip().equals("1")) {
            if (!TextUtils.isEmpty(item.getIsOrder()) && item.getIsOrder().equals("1")) {
                contentViewHolder.chapterText.setCompoundDrawables(null, null, unlockDrawable, null);
            } else {
                contentViewHolder.chapterText.setCompoundDrawables(null, null, lockDrawable, null);
            }
        } else {
            contentViewHolder.chapterText.setCompoundDrawables(null, null, null, null);
        }

        contentViewHolder.chapterText.setText(item.getTitle());

        contentViewHolder.card.setOnClickListener(new ReadContentClickListener(this, contentViewHolder));



    }



    public interface OnContentActionListener{

    }

    public static class ContentViewHolder extends BaseViewHolder {

        public TextView volumeTitle ;

        public CardView card ;

        public TextView chapterText;

        public ContentViewHolder(View itemView) {
            super(itemView);
            volumeTitle = itemView.findViewById(R.id.quan);
            card =  itemView.findViewById(R.id.card);
            chapterText = itemView.findViewById(R.id.text_chapter);
        }
    }
}
