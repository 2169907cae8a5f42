package com.eltalin.baidushenghuo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds only the item view, for a header row that needs no child view lookups.
 */
public class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Create a new RecyclerView.ViewHolder that holds a reference to the given itemView.
     *
     * @param itemView The view this ViewHolder will hold.
     */
    public RecyclerHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
