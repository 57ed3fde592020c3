/*
 * Binds a list of ResultBean items to fixed-size cover tiles. createViewHolder inflates the item
 * layout, sets its size to 108 by 110 dp and wraps it in a GalleryViewHolder, and onBindViewHolder
 * loads each bean's cover into that holder's large image view. The list is held by reference, so
 * callers who change beans must notify the adapter themselves.
 */
package com.torvadex.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;
import com.torvadex.mvp.model.entity.WsiReadBottomBookEntity;

import app.util.ScreenUtils;
import d.q.m.image.ImageLoader;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<WsiReadBottomBookEntity.ResultBean>beans;
    public GalleryAdapter(Context context, List<WsiReadBottomBookEntity.ResultBean>beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so viewType is not consulted.
        return createViewHolder(parent);
    }


    @NonNull
    public GalleryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // parent is passed with attachToRoot false, so the view is not added to it here;
        // RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.wis_bottom_rec_item_small, parent, false);
        // The inflated root's layout params are replaced, fixing every tile's size in code with
        // sizes passed through ScreenUtils.dp2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.dp2px(context,108.0F);
        layoutParams.height = ScreenUtils.dp2px(context,110.0F);
        inflate.setLayoutParams(layoutParams);
        return new GalleryViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GalleryViewHolder galleryViewHolder=(GalleryViewHolder)holder;
        WsiReadBottomBookEntity.ResultBean resultBean = beans.get(position);
        // Each bind reloads the cover, so a recycled tile shows the new bean's image.
        ImageLoader.getInstance().load(9,resultBean.getBookcover(),galleryViewHolder.bookCover);
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bookCover;
        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.imageview);
            // This is the view that onBindViewHolder fills with the cover.
            bookCover = itemView.findViewById(R.id.imageview_big);

        }
    }
}
