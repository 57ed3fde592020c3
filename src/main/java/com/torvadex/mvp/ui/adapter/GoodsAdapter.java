/*
 * Supplies goods rows to a RecyclerView. onAttachedToRecyclerView stores the RecyclerView's
 * context, and onCreateViewHolder delegates to createViewHolder, which inflates goods_item with
 * that context and wraps it in a GoodsViewHolder holding the price, discount, original price,
 * month count and layout views. Because the context is captured only on attach, holders can be
 * built only after the adapter is attached.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

public class GoodsAdapter extends RecyclerView.Adapter{

    private Context mContext;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is the only place mContext is set, and createViewHolder reads it, so it stays null
        // until the adapter is attached.
        mContext = recyclerView.getContext();
    }

    public class GoodsViewHolder extends BaseViewHolder {

        public TextView price ;
        public TextView discount ;
        public TextView originalPrice ;
        public CustomTextView monthsNums ;
        public RelativeLayout goodLayout ;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; an id absent from the inflated layout leaves
            // its field null rather than failing here.
            price = (TextView) itemView.findViewById(R.id.tv_price);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            originalPrice = (TextView)itemView.findViewById(R.id.tv_yuanjia);
            monthsNums = (CustomTextView)itemView.findViewById(R.id.tv_mouths_nums);
            goodLayout = (RelativeLayout)itemView.findViewById(R.id.rl_good);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        throw null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    public GoodsViewHolder createViewHolder() {
        // With a null root the inflated row comes back unattached, and RecyclerView adds it to the
        // list itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_item, null);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

}
