/*
 * Feeds a RecyclerView grid from a list of ArticleItemView, loading each item's picture into its
 * cell's SimpleDraweeView through FrescoManager. setList replaces the list and append extends it,
 * each sending the matching change notification. A click is resolved to the item at the holder's
 * current position and passed to the optional listener.
 */
package com.prinetix.www.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinetix.www.R;
import com.prinetix.www.bean.ArticleItemView;
import com.prinetix.www.utils.FrescoManager;
import com.prinetix.www.widget.SquareLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid item adapter
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private OnItemClickListener<ArticleItemView> mOnItemClickListener;

    /**
     * Backing list, never null; setList and append copy the given items into it with addAll.
     */
    private List<ArticleItemView> mImages = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener<ArticleItemView> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Clearing first makes append see size 0, so a replace always ends in notifyDataSetChanged.
     */
    public void setList(List<ArticleItemView> images) {
        mImages.clear();
        append(images);
    }

    /**
     * Appending a non-empty batch to a non-empty list reports only the inserted range, e.g. 20
     * items plus 10 gives notifyItemRangeInserted(20, 10); an empty list before or an empty batch
     * falls back to notifyDataSetChanged. A null list throws on size().
     */
    public void append(List<ArticleItemView> images) {
        int positionStart = mImages.size();
        int itemCount = images.size();
        mImages.addAll(images);
        if (positionStart > 0 && itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mImages.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout itemView = (SquareLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_new, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // The click listener is set once per holder and reads the position at click time, so it
        // stays correct after items move; NO_POSITION, for a holder no longer bound to an item, is
        // ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ArticleItemView image = mImages.get(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, image, v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleItemView item = mImages.get(position);
        // Passes the item's picture path in both path arguments.
        FrescoManager.displayImage(holder.expression.getContext(), item.getPicPath(), item.getPicPath(), holder.expression, 0, 0);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView expression;

        public ViewHolder(View itemView) {
            super(itemView);
            expression = itemView.findViewById(R.id.expression);
        }
    }
}
