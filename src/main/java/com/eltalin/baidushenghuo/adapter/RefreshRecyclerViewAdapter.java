/*
 * Wraps another RecyclerView adapter so an optional header view comes first and an optional footer
 * view last, shifting inner positions by one when a header exists. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each check for the header and footer first. They pass
 * every other position to the inner adapter with the header offset removed.
 */
package com.eltalin.baidushenghuo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带头部和尾部的RecyclerView适配器：头部(可为null)、内容适配器的各行、尾部(可为null)依次排列。
 * 网格布局中头尾占满一行见HeaderSapnSizeLookUp
 */
public class RefreshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view types at the bottom of the int range, so they clash only if the inner adapter
     * returns the same values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private RecyclerView.Adapter mInnerAdapter;
    private View mHeaderView;
    private View mFooterView;

    public RefreshRecyclerViewAdapter(RecyclerView.Adapter innerAdapter, View headerView, View footerView) {
        mInnerAdapter = innerAdapter;
        mHeaderView = headerView;
        mFooterView = footerView;
    }

    public boolean isHeader(int position) {
        return mHeaderView != null && position == 0;
    }

    public boolean isFooter(int position) {
        // Depends on getItemCount: with a header, 3 inner rows and a footer the count is 5, so
        // position 4 is the footer.
        return mFooterView != null && position == getItemCount() - 1;
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerHeaderViewHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return new RecyclerHeaderViewHolder(mFooterView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and footer views are fixed, so nothing is bound for them.
        if (!isHeader(position) && !isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }
}
