/*
 * Lists gold packages for purchase. Each row shows the gold amount and a dollar price, plus an
 * optional discount badge with a struck-out original price and an optional bonus badge.
 * onBindViewHolder decides each badge from the package's discount and bonus strings. A click
 * anywhere on the row goes to a listener built from this adapter and the package. The package list
 * is held by reference, and its size gives the row count.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGoldInfo;

import app.history.listeners.GoldItemClickListener;

import java.util.List;

public class WisGoldAdapter extends RecyclerView.Adapter {
    public final List<WisGoldInfo.GoldInfo> golds;
    public final Context context;

    public interface OnGoldItemClickListener {

    }

    public OnGoldItemClickListener listener;


    public WisGoldAdapter(Context context, List<WisGoldInfo.GoldInfo> goldInfoList) {
        this.golds = goldInfoList;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Parent and view type are not used; all rows share one layout.
        return createViewHolder();
    }

    @NonNull
    public ViewHolder createViewHolder() {

        // Inflated with no parent, so the root's layout parameters are not applied against the
        // RecyclerView.
        View inflate = View.inflate(context, R.layout.item_buy_glod, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return golds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WisGoldInfo.GoldInfo gold = golds.get(position);
        // A null or "0" discount counts as no discount. For example, "20" shows the badge with the
        // text "20" followed by the sale string, and shows the original money prefixed with $.
        if (gold.getDiscount()!=null&&!gold.getDiscount().equals("0")) {
            viewHolder.rl_discount.setVisibility(View.VISIBLE);
            viewHolder.tv_oridinal_price.setVisibility(View.VISIBLE);
            viewHolder.tv_oridinal_price.setText("$" + gold.getOriginalmoney());
            viewHolder.tv_oridinal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            viewHolder.tv_discount.setText(gold.getDiscount() + context.getString(R.string.sale));
        } else {
            // Both branches set visibility because rows are recycled. INVISIBLE keeps the badge's
            // space in the layout, while GONE removes the original price and its space.
            viewHolder.rl_discount.setVisibility(View.INVISIBLE);
            viewHolder.tv_oridinal_price.setVisibility(View.GONE);
        }
        // The bonus follows the same rule: null or "0" hides it, and otherwise, for example, "50"
        // becomes "+50" followed by the bonus string.
        if (gold.getGivegold()!=null&&!gold.getGivegold().equals("0")) {
            viewHolder.rl_give.setVisibility(View.VISIBLE);
            viewHolder.tv_give.setText("+" + gold.getGivegold() + context.getString(R.string.bouns));
        } else {
            viewHolder.rl_give.setVisibility(View.INVISIBLE);
        }

        viewHolder.tv_gold_num.setText(gold.getGold());
        viewHolder.tv_price.setText("$" + gold.getMoney());

        viewHolder.itemView.setOnClickListener(new GoldItemClickListener(this, gold));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gold_num)
        public TextView tv_gold_num;
        @BindView(R.id.tv_oridinal_price)
        public TextView tv_oridinal_price;
        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.tv_discount)
        public TextView tv_discount;

        @BindView(R.id.rl_discount)
        public RelativeLayout rl_discount;

        @BindView(R.id.rl_give)
        public RelativeLayout rl_give;
        @BindView(R.id.tv_give)
        public TextView tv_give;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
