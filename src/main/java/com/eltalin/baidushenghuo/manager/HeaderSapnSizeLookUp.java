/*
 * Grid span lookup that gives the full span count to every position the adapter reports as a
 * header or footer, so each fills a whole row. Any other position defers to the lookup the manager
 * held when this one was built, or takes one span if that lookup was null.
 */
package com.eltalin.baidushenghuo.manager;

import android.support.v7.widget.GridLayoutManager;

import com.eltalin.baidushenghuo.adapter.RefreshRecyclerViewAdapter;

public class HeaderSapnSizeLookUp extends GridLayoutManager.SpanSizeLookup {

    private RefreshRecyclerViewAdapter mAdapter;
    private int mSpanSize;
    private GridLayoutManager.SpanSizeLookup lookup;

    public HeaderSapnSizeLookUp(RefreshRecyclerViewAdapter adapter, GridLayoutManager manager) {
        this.mAdapter = adapter;
        this.mSpanSize = manager.getSpanCount();
        this.lookup = manager.getSpanSizeLookup();
    }

    @Override
    public int getSpanSize(int position) {
        //根据你当前的位置判断是否是网格的头部还是尾部,是的话就占满一行
        boolean isHeaderOrFooter = mAdapter.isHeader(position) || mAdapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : lookup != null ? lookup.getSpanSize(position) : 1;
    }
}
