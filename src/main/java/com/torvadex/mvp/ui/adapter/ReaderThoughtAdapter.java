/*
 * RecyclerView adapter for a list of reader thoughts. Each row shows a book cover with a failure
 * placeholder, the reader's circular avatar, an intro text, the book name, a formatted hit count
 * and a read-now button. The list is held by reference, so the caller's later changes show up
 * after a notify call. Rows are of a single type. Holders get their fields from ButterKnife.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;

import app.history.listeners.ReadNowListener;
import d.q.m.image.ImageLoader;
import app.util.FormatUtil;

import java.util.List;

public class ReaderThoughtAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Used directly for size and lookup, so it must be non-null.
     */
    public List<WisReaderThoughtsBean.DataBean.ContentBean> items;

    public ReaderThoughtAdapter(Context context, List<WisReaderThoughtsBean.DataBean.ContentBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createViewHolder();
    }


    @NonNull
    public ViewHolder createViewHolder() {
        View view = LayoutInflater.from(context).inflate(com.torvadex.R.layout.item_reader_thought, null);
        //去掉宽度
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        WisReaderThoughtsBean.DataBean.ContentBean recommendBook = items.get(position);
        // Both the cover and its large URL must be present, since they are dereferenced and parsed
        // without checks.
        Uri coverUri = Uri.parse(recommendBook.getCover().getLarge());
        ImageLoader.getInstance().loadImage(9,coverUri,mViewHolder.ivBookCover,R.drawable.fail_holder);

        ImageLoader.getInstance().loadCircle(Uri.parse(recommendBook.getAvatar()),mViewHolder.imgReader);
        mViewHolder.tvIntro.setText(recommendBook.getShupin());
        mViewHolder.tvBookName.setText(recommendBook.getCatename());
        // The hit count is first turned into a display string, then placed into the localized
        // views template.
        mViewHolder.tvTotalHit.setText(String.format(context.getString(R.string.views_tip),FormatUtil.formatCountString(recommendBook.getTotal_hit())));
        // A new listener is made per bind with the row's bean, so a recycled row opens the book it
        // currently shows.
        mViewHolder.rlReadNow.setOnClickListener(new ReadNowListener(recommendBook));
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reader_img)
        public ImageView imgReader;
        @BindView(R.id.iv_bookcover)
        public ImageView ivBookCover;
        @BindView(R.id.tv_book_name)
        public TextView tvBookName;
        @BindView(R.id.tv_total_hit)
        public TextView tvTotalHit;
        @BindView(R.id.rl_read_now)
        public RelativeLayout rlReadNow;
        @BindView(R.id.tv_intro)
        public TextView tvIntro;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching generated binding class, throwing if
            // a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
