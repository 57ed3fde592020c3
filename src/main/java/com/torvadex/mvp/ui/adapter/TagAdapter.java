/*
 * Shows click tags as rows, each inflated from the tag layout with the tag's name in a TextView.
 * The caller's list is kept by reference, so the row count and the contents follow whatever that
 * list holds when rows are bound. Each row gets a click listener built from this adapter and the
 * row's position.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisDetailBean;

import app.history.listeners.TagItemClickListener;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {


    public List<WisDetailBean.ClickTags> tags;
    public Context context;


    public TagAdapter(List<WisDetailBean.ClickTags> tags, Context context) {

        this.tags = tags;
        this.context = context;


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Parent and view type are ignored; every row uses the same layout.
        return createViewHolder();
    }

    @NonNull
    public TagViewHolder createViewHolder() {
        View inflate = View.inflate(context, R.layout.bookdetail_info_tag, null);
        return new TagViewHolder(inflate);
    }


    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        WisDetailBean.ClickTags tagBean = tags.get(position);

        viewHolder.tag.setText(tagBean.getName());

        // The position is fixed at bind time, so after the list changes the rows must be rebound
        // for clicks to point at the right tag.
        viewHolder.itemView.setOnClickListener(new TagItemClickListener(this, position));


    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag)
        public TextView tag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
