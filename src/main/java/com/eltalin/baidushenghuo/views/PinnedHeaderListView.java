/*
 * A ListView that registers itself as its own scroll listener. On each scroll it finds the section
 * of the first visible row and builds and lays out that section's header view outside the
 * hierarchy. It then paints the header over the rows in dispatchDraw. The header is rebuilt only
 * when the section or the list width changes. The nested click listener uses the same adapter to
 * map flat positions to a section and a row.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltalin.baidushenghuo.adapter.SectionedBaseAdapter;

/**
 * 配合SectionedBaseAdapter使用的列表：当前组的组头固定在顶部，下一组的组头上来时把它顶走
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private SectionedBaseAdapter mAdapter;
    private OnScrollListener mOnScrollListener;
    private View mCurrentHeader;
    private int mCurrentSection = -1;
    private float mHeaderOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // The internal listener is set through super because the override below only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Pinning works only with a SectionedBaseAdapter; any other adapter leaves mAdapter null,
        // and then nothing is pinned. Clearing the cached header and section forces a rebuild for
        // the new data.
        mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    /**
     * 外部的滚动监听照常回调，组头固定由本类处理
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The caller's listener is stored and forwarded from onScroll and onScrollStateChanged, so
        // it never replaces this view's own listener.
        mOnScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Positions are made relative to the adapter by skipping header views added to the list.
        // While such a view is still at the top, first is negative and no section header is
        // pinned.
        int first = firstVisibleItem - getHeaderViewsCount();
        if (mAdapter == null || mAdapter.getCount() == 0 || first < 0 || first >= mAdapter.getCount()) {
            mCurrentHeader = null;
            return;
        }
        int section = mAdapter.getSectionForPosition(first);
        // Checking the measured width against the list width also rebuilds the header after the
        // list is resized.
        if (mCurrentHeader == null || section != mCurrentSection || mCurrentHeader.getMeasuredWidth() != getWidth()) {
            mCurrentHeader = mAdapter.getSectionHeaderView(section, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mCurrentHeader.measure(widthSpec, heightSpec);
            mCurrentHeader.layout(0, 0, mCurrentHeader.getMeasuredWidth(), mCurrentHeader.getMeasuredHeight());
            mCurrentSection = section;
        }
        // 下一组的组头进入固定组头的范围时，固定组头随之上移
        mHeaderOffset = 0;
        // Only the first section header below the top row matters. If its top is above the pinned
        // header's bottom, the pinned header is pushed up by the overlap. For example, a 40px
        // header with the next header's top at 25px gives an offset of -15.
        for (int i = first + 1; i < first + visibleItemCount && i < mAdapter.getCount(); i++) {
            if (mAdapter.isSectionHeader(i)) {
                // Child indexes count from the first visible child. Because first >= 0, that child
                // is adapter row first, so i - first picks row i.
                View next = getChildAt(i - first);
                if (next != null && next.getTop() < mCurrentHeader.getMeasuredHeight()) {
                    mHeaderOffset = next.getTop() - mCurrentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children, so it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (mCurrentHeader != null) {
            canvas.save();
            canvas.translate(0, mHeaderOffset);
            // The clip is applied after the translate, so it moves with the header and limits
            // drawing to the header's own height.
            canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
            mCurrentHeader.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 点击回调换算成组号和组内行号；点到组头时回调onSectionClick
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            // The listener must be attached to a PinnedHeaderListView, because the cast fails on
            // any other AdapterView.
            PinnedHeaderListView listView = (PinnedHeaderListView) adapterView;
            // rawPosition counts header views added to the list, so it is shifted back to an
            // adapter position. Clicks on those views, or past the adapter's rows, are ignored.
            int position = rawPosition - listView.getHeaderViewsCount();
            SectionedBaseAdapter adapter = listView.mAdapter;
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getSectionForPosition(position);
            if (adapter.isSectionHeader(position)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, adapter.getPositionInSectionForPosition(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
