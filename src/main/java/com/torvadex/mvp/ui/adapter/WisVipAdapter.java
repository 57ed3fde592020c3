/*
 * Lists VIP durations that can be redeemed for coins. Each row shows the duration, the coin price
 * and an optional hot marker, and only the redeem area takes taps. The item list is held by
 * reference, and its size gives the row count. Each bind attaches a new listener built from this
 * adapter and that row's item.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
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
import com.torvadex.mvp.model.beans.WisVipInfo;

import app.history.listeners.VipRedeemClickListener;

import java.util.List;

public class WisVipAdapter extends RecyclerView.Adapter {
    public interface OnVipItemClickListener {

    }

    public final List<WisVipInfo.VipInfo> vips;
    public final Context context;
    public OnVipItemClickListener listener;

    public WisVipAdapter(Context context, List<WisVipInfo.VipInfo> goldInfoList) {
        this.vips = goldInfoList;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Parent and view type are ignored; every row uses the same layout, inflated without a
        // parent.
        return createViewHolder();
    }

    @NonNull
    public ViewHolder createViewHolder() {

        View inflate = View.inflate(context, R.layout.item_fedeem_vip, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return vips.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The status must be non-null because equals is called on it directly. The marker's
        // visibility is set in both branches, so a recycled row never keeps a stale marker.
        WisVipInfo.VipInfo vipInfo = vips.get(position);
        // 0 非热销，其他为热销
        if (vipInfo.getStatus().equals("0")) {
            viewHolder.iv_hot.setVisibility(View.GONE);
        } else {
            viewHolder.iv_hot.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_coin_price.setText(vipInfo.getGold());
        viewHolder.tv_duration.setText(vipInfo.getTime());


        // Only the redeem container gets this listener, so taps elsewhere on the row are not
        // handled here.
        viewHolder.rl_redeem.setOnClickListener(new VipRedeemClickListener(this, vipInfo));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_duration)
        public TextView tv_duration;
        @BindView(R.id.tv_coin_price)
        public TextView tv_coin_price;
        @BindView(R.id.iv_hot)
        public ImageView iv_hot;
        @BindView(R.id.rl_redeem)
        public RelativeLayout rl_redeem;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
