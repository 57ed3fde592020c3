/*
 * Shows a row of genre headings and keeps one highlighted by index. setSelectedIndex records the
 * first index ever chosen in initialIndex, remembers the previous one and refreshes only the old
 * and new positions, and onBindViewHolder styles the row at selectedIndex apart from the rest.
 * getSelectedTitle and getSelectedId read the heading at selectedIndex and return an empty string
 * when that read throws, as with an out-of-range index.
 */
package com.torvadex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGenresHeadBean;

import app.history.listeners.GenresHeadClickListener;
import app.util.ResourceUtils;

import java.util.List;

public class GenresHeadAdapter extends RecyclerView.Adapter {

        /**
         * Held by reference, so changes to the list need a notify call to be shown.
         */
        public List<WisGenresHeadBean.DataBean> heads;
        /**
         * Starts at 0, so the first heading is highlighted before any selection is made.
         */
        public int selectedIndex = 0;
        /**
         * -1 means setSelectedIndex has not run yet; the first call stores its index here and
         * later calls leave it unchanged.
         */
        public int initialIndex = -1;
        public int previousIndex = 0;
        public String headerTitle;
        public OnHeadClickListener listener;
        public Context context;

        public GenresHeadAdapter(Context context, List<WisGenresHeadBean.DataBean> heads) {
                this.context=context;
                this.heads=heads;
                heads.toString();
        }
        public interface OnHeadClickListener{

                void click(int index, String classifyName);
        }

        public String getSelectedTitle(){
                try{
                        heads.toString();
                        // An index outside the list throws, which the catch below turns into an
                        // empty string.
                        return heads.get(selectedIndex).getTitle();
                }catch (Exception e){
                        e.printStackTrace();
                        return "";
                }
        }

        public String getSelectedId(){
                try {
                        heads.toString();
                        return heads.get(selectedIndex).getId();
                }catch (Exception e){

                        e.printStackTrace();
                        return "";
                }
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createViewHolder();
        }

        @NonNull
        public ViewHolder createViewHolder() {
                // Inflating with a null parent means the root's XML layout params are not applied.
                View inflate= LayoutInflater.from(this.context).inflate(R.layout.testgenre_item,null);
                return new ViewHolder(inflate);
        }
        public void setSelectedIndex(int index) {
                if (initialIndex==-1){
                        initialIndex=index;
                }
                // Going from 0 to 3 redraws rows 0 and 3; choosing the same index redraws that row
                // twice.
                previousIndex=selectedIndex;
                selectedIndex=index;
                notifyItemChanged(previousIndex);
                notifyItemChanged(selectedIndex);
        }
        @Override
        public int getItemCount() {
                return heads.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.textView.setText(heads.get(position).getTitle());
                if (selectedIndex==position){
                        viewHolder.textView.setBackground(ResourceUtils.getDrawable(R.drawable.genres_head_drawable));
                        viewHolder.textView.setTextColor(ResourceUtils.getColor(R.color.color_4c5fe2));

                }else {
                        viewHolder.textView.setBackground(null);
                        viewHolder.textView.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                }
                // A new listener is made on every bind, with this adapter and the holder.
                viewHolder.textView.setOnClickListener(new GenresHeadClickListener(this,viewHolder));
                viewHolder.itemView.setPadding(0,0,0,0);
        }

        /**
         * Not static, so each holder keeps a reference to its enclosing adapter.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
                public TextView textView;
                public ViewHolder(@NonNull View itemView) {
                        super(itemView);
                        this.textView=itemView.findViewById(R.id.text);
                }
        }

}
