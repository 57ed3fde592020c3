/*
 * Shows recommended books in a RecyclerView from a list of RecommendBean passed in with a context,
 * and a null list counts as empty. createViewHolder inflates infolike_item with that context, and
 * ButterKnife binds the holder's fields by id. onBindViewHolder then fills in the name and cover,
 * sets padding by position and attaches a click listener that is given both the adapter and the
 * holder.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisDetailBean;

import app.history.listeners.InfoLikeClickListener;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import d.q.m.image.ImageLoader;

import java.util.List;

public class InfoLikeAdapter extends RecyclerView.Adapter {

    public Context context ;
    public List<WisDetailBean.RecommendBean> recommendList ;
    public long stableId = 0 ;


    public InfoLikeAdapter(Context context, List<WisDetailBean.RecommendBean> recommendBeans) {
        this.context = context ;
        this.recommendList = recommendBeans ;
    }

    @NonNull
    public InfoLikeViewHolder createViewHolder() {

        View view = LayoutInflater.from(context).inflate(R.layout.infolike_item, null) ;
        InfoLikeViewHolder holder  = new InfoLikeViewHolder(view) ;
        return holder;
    }

    @Override
    public int getItemCount() {
        return (recommendList == null ? 0 : recommendList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        InfoLikeViewHolder infoLikeViewHolder = (InfoLikeViewHolder)holder ;

        // Only the last row gets 20dp of right padding as end spacing. Every other row is reset to
        // zero because a recycled holder may still carry the padding of the last row.
        if (position == getItemCount() - 1 ) {
            infoLikeViewHolder.itemView.setPadding(0, 0,ScreenUtils.dp2px(ResourceUtils.getContext(), 20.0F), 0);
        } else {
            infoLikeViewHolder.itemView.setPadding(0, 0, 0, 0);
        }

        String bookNameString = recommendList.get(position).getCatename() ;

        // TextUtils.isEmpty is also true for null, so a null or empty category name shows as an
        // empty string.
        if (TextUtils.isEmpty(bookNameString)) {
            bookNameString = "" ;
        } else {
            bookNameString = recommendList.get(position).getCatename() ;
        }

        infoLikeViewHolder.bookname.setText(bookNameString);

        // The cover's small image URL is loaded into the ImageView, and the first argument is
        // passed to ImageLoader unchanged.
        ImageLoader.getInstance().loadImage(9, recommendList.get(position).getCover().getSmall(),
                infoLikeViewHolder.cover);


        // A new listener is set on every bind, so it refers to the holder being bound now.
        infoLikeViewHolder.itemView.setOnClickListener(new InfoLikeClickListener(this, infoLikeViewHolder));
    }

    public static class InfoLikeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bookname)
        public TextView bookname ;

        @BindView(R.id.bookcover)
        public ImageView cover ;

        public InfoLikeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView) ;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }
}
