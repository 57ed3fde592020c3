/*
 * Binds genre book entries to GenresViewHolder rows showing cover, name, intro, an optional star
 * rating and an add-to-library button. onCreateDefViewHolder makes the base adapter build
 * GenresViewHolder, which convert then casts to. The button's text, background and colour follow
 * the bean's isInLibrary. Clicks on the row and button go to listener objects built from this
 * adapter and the bean.
 */
package com.torvadex.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.history.listeners.GenresBookClickListener;
import app.history.listeners.GenresLibraryClickListener;
import d.q.m.image.ImageLoader;

import java.util.List;

public class GenresAdapter extends BaseQuickAdapter {
    public long lastClickTime = 0;
    public GenresAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // The cast holds only because onCreateDefViewHolder returns GenresViewHolder; every item
        // must be a WisGenresContentBean.DataBean.
        GenresViewHolder holder=(GenresViewHolder)helper;
        WisGenresContentBean.DataBean bean =(WisGenresContentBean.DataBean)item;
        ImageLoader.getInstance().load(9,bean.getCover().getSmall(),holder.bookcover);
        String ratingText = "";
        holder.bookname.setText(TextUtils.isEmpty(bean.getCatename())?"":bean.getCatename());
        holder.author.setText(TextUtils.isEmpty(bean.getIntro())?"":bean.getIntro());
        // display_star takes precedence over star, and an empty or "0" value counts as no rating;
        // display_star "0" with star "4.5" gives 4.5 stars and text "4.5". Float.parseFloat throws
        // NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(bean.getDisplay_star())&&!bean.getDisplay_star().equalsIgnoreCase("0")){
            holder.ratingbar.setVisibility(View.VISIBLE);
            holder.rating_text.setVisibility(View.VISIBLE);
            ratingText = bean.getDisplay_star();
            holder.ratingbar.setRating(Float.parseFloat(bean.getDisplay_star()));
            // With the rating row shown the intro gets two lines; without it, three.
            holder.author.setMaxLines(2);
        }else if (!TextUtils.isEmpty(bean.getStar())&&!bean.getStar().equalsIgnoreCase("0")){
            holder.ratingbar.setVisibility(View.VISIBLE);
            holder.rating_text.setVisibility(View.VISIBLE);
            ratingText = bean.getStar();
            holder.ratingbar.setRating(Float.parseFloat(bean.getStar()));
            holder.author.setMaxLines(2);
        }else {
            holder.ratingbar.setVisibility(View.GONE);
            holder.rating_text.setVisibility(View.GONE);
            holder.author.setMaxLines(3);
        }
        // ratingText is shown when display_star_people or star is non-empty and not "0", otherwise
        // the not-enough-rating string; display_star "3" with display_star_people "0" and empty
        // star shows three stars but that string.
        if (!TextUtils.isEmpty(bean.getDisplay_star_people())&&!bean.getDisplay_star_people().equalsIgnoreCase("0")){
            holder.rating_text.setText(ratingText);
        }else if (!TextUtils.isEmpty(bean.getStar())&&!bean.getStar().equalsIgnoreCase("0")){
            holder.rating_text.setText(ratingText);
        }else {
            holder.rating_text.setText(R.string.not_enough_rating);
        }
        holder.itemView.setOnClickListener(new GenresBookClickListener(this,bean));
        // Every branch sets text, background and colour, so a recycled row never keeps the other
        // state's look.
        if (bean.isInLibrary()){
            holder.inLibrary.setText(R.string.added);
            holder.inLibrary.setBackground(mContext.getResources().getDrawable(R.drawable.btn_added_library));
            holder.inLibrary.setTextColor(mContext.getResources().getColor(R.color.color_d6d6d6));
        }else {
            holder.inLibrary.setText(R.string.add_to_library);
            holder.inLibrary.setBackground(mContext.getResources().getDrawable(R.drawable.btn_add_library));
            holder.inLibrary.setTextColor(mContext.getResources().getColor(R.color.color_4c5fe2));
        }
        holder.inLibrary.setOnClickListener(new GenresLibraryClickListener(this,bean,holder));
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Returning GenresViewHolder here is what makes the cast in convert valid.
        return new GenresViewHolder(getItemView(mLayoutResId, parent));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Views are bound by ButterKnife in the constructor, before convert can use them.
     */
    public static class GenresViewHolder extends BaseViewHolder{
        @BindView(R.id.bookcover)
        public ImageView bookcover;
        @BindView(R.id.ratingbar)
        public RatingBar ratingbar;
        @BindView(R.id.author)
        public TextView author;
        @BindView(R.id.rating_text)
        public TextView rating_text;
        @BindView(R.id.bookname)
        public CustomTextView bookname;
        @BindView(R.id.addLibrary)
        public TextView inLibrary;
        public GenresViewHolder(@NonNull View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
