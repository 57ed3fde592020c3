/*
 * Shows complaint reasons as a list of text cells whose look follows each item's selected flag.
 * Every bind sets the text, chooses the selected or normal background and text color, and attaches
 * a ComplainReasonListener. That listener is given this adapter and the bound item, so a click can
 * be handled with both at hand.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;
import com.torvadex.mvp.model.entity.ComplainItemModel;

import app.history.listeners.ComplainReasonListener;
import app.util.ResourceUtils;

import java.util.List;

public class ComplainReasonAdapter extends RecyclerView.Adapter {

    public ReasonCallback callback;
    public Context context;
    public List<ComplainItemModel.ResultBean> items;

    public ComplainReasonAdapter(Context context, List<ComplainItemModel.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same cell layout.
        return createItemViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ComplainItemViewHolder complainItemViewHolder = (ComplainItemViewHolder) holder;
        ComplainItemModel.ResultBean item = items.get(position);
        complainItemViewHolder.reasonText.setText(item.getName());
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // look of the other state.
        if (item.isSelect()) {
            Drawable reasonBg = ResourceUtils.getDrawable(R.drawable.complain_reason_bg_select);
            complainItemViewHolder.reasonText.setBackground(reasonBg);
            complainItemViewHolder.reasonText.setTextColor(Color.parseColor("#2E85FB"));
        } else {
            Drawable reasonBg = ResourceUtils.getDrawable(R.drawable.complain_reason_bg_normal);
            complainItemViewHolder.reasonText.setBackground(reasonBg);
            complainItemViewHolder.reasonText.setTextColor(Color.parseColor("#212121"));
        }
        // A new listener is made on each bind, so a recycled cell acts on the item it now shows.
        complainItemViewHolder.itemView.setOnClickListener(new ComplainReasonListener(this,item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public ComplainItemViewHolder createItemViewHolder(){
        // Inflating without a parent means the layout_ attributes on the cell's root are not
        // applied, and the list supplies default layout parameters instead.
        View reasonView = LayoutInflater.from(context).inflate(R.layout.complain_reason_item,null);
        ComplainItemViewHolder holder = new ComplainItemViewHolder(reasonView);
        return holder;
    }

    public static class ComplainItemViewHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;
        public ComplainItemViewHolder(@NonNull View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.reason_tv);

        }
    }

    public interface ReasonCallback{

    }
}
