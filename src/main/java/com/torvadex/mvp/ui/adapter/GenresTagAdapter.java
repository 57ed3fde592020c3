/*
 * Shows genre tags as text rows, each bound to one Tag from tags. Position 0 is always drawn
 * plain, while other positions take the highlight background and colour when their tag's
 * isSelect() is true. Clicks go to a GenresTagClickListener built with this adapter, the position
 * and the tag, so a change to a tag's selection appears only after the adapter is notified.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGenresHeadBean;

import app.history.listeners.GenresTagClickListener;
import app.util.ResourceUtils;

import java.util.List;

public class GenresTagAdapter extends RecyclerView.Adapter {
        /**
         * Held by reference; its size is the item count.
         */
        public List<WisGenresHeadBean.Tag> tags;
        public Context context;
        public OnTagClickListener listener;

        public interface OnTagClickListener{
                void tagClickListener(String tagName);
        }
        public GenresTagAdapter(List<WisGenresHeadBean.Tag> tags, Context context) {
                this.tags=tags;
                this.context=context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder();
        }

        @NonNull
        public GenresTagViewHolder createViewHolder() {
                // Inflating with a null parent means the root's XML layout params are not applied.
                View view=LayoutInflater.from(context).inflate(R.layout.genres_tag_item,null);
                GenresTagViewHolder holder = new GenresTagViewHolder(view);
                return holder;
        }

        @Override
        public int getItemCount() {
                return tags.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GenresTagViewHolder genresTagViewHolder=(GenresTagViewHolder)holder;
                WisGenresHeadBean.Tag tag = tags.get(position);
                // The first tag never shows the highlight whatever isSelect returns; with tags A
                // and B both selected, only B is highlighted.
                if (position==0){
                        genresTagViewHolder.textView.setBackground(null);
                        genresTagViewHolder.textView.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                }else {
                        // Both branches reset background and colour so a recycled row drops its
                        // previous style.
                        if (tag.isSelect()){
                                genresTagViewHolder.textView.setBackground(ResourceUtils.getDrawable(R.drawable.genres_head_drawable));
                                genresTagViewHolder.textView.setTextColor(ResourceUtils.getColor(R.color.color_4c5fe2));
                        }else {
                                genresTagViewHolder.textView.setBackground(null);
                                genresTagViewHolder.textView.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                        }
                }
                genresTagViewHolder.textView.setText(tag.getName());
                // The position is captured at bind time, so if rows move without a rebind the
                // listener keeps the old position.
                genresTagViewHolder.itemView.setOnClickListener(new GenresTagClickListener(this,position,tag));

        }

        public static class GenresTagViewHolder extends RecyclerView.ViewHolder{
                @BindView(R.id.tag_tv)
                public TextView textView;
                public GenresTagViewHolder(@NonNull View view){
                        super(view);
                        // Fills textView before onBindViewHolder reads it.
                        ButterKnife.bind(this,view);
                }
        }
}
