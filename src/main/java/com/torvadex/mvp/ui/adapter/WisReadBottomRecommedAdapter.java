/*
 * Recycler adapter whose rows inflate a small recommendation item holding a small and a big image.
 * createViewHolder takes its Context from the parent remembered by onCreateViewHolder, so it works
 * only after that method has run at least once.
 */
package com.torvadex.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;

public class WisReadBottomRecommedAdapter extends RecyclerView.Adapter {
    private ViewGroup mParent;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored so createViewHolder can reach a Context; calling createViewHolder directly before
        // this point fails on a null parent.
        mParent = parent;

        return createViewHolder();
    }

    @NonNull
    public ViewHolder createViewHolder() {
        View inflate = LayoutInflater.from(mParent.getContext()).inflate(R.layout.wis_bottom_rec_item_small, null);
        return new ViewHolder(inflate);
    }


    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        throw null;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView smallImage;
        public ImageView bigImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null when an id is absent, so either image field can be null if
            // the layout lacks that id.
            smallImage = itemView.findViewById(R.id.imageview);
            bigImage = itemView.findViewById(R.id.imageview_big);
        }
    }
}
