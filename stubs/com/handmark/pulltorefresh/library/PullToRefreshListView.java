// Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library): a small working view on Android widgets.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView 的第 0 行是刷新头部（点击位置因此 +1），最后一行是加载底部；停止滑动时若已到底部则上拉加载
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private TextView mHeaderLoadingView;
    private TextView mFooterLoadingView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub shows fixed plain texts only while loading, unlike the library's loading
        // layouts, which follow the drag with labels and an indicator.
        mHeaderLoadingView = addLoadingView("正在刷新...", true);
        mFooterLoadingView = addLoadingView("正在加载...", false);
        // Here pull-up loading starts when scrolling stops with the last data row fully shown, not
        // on an upward drag past the end as in the library.
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 底部行高为 0，列表填满时停在边缘之外不会被排出，所以看最后一行数据是否完整显示
                View last = view.getChildAt(view.getCount() - 2 - view.getFirstVisiblePosition());
                if (scrollState == SCROLL_STATE_IDLE && last != null && last.getBottom() <= view.getHeight()) {
                    onReachEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    private TextView addLoadingView(String text, boolean header) {
        FrameLayout frame = new FrameLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setVisibility(View.GONE);
        frame.addView(tv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (header) {
            mRefreshableView.addHeaderView(frame, null, false);
        } else {
            mRefreshableView.addFooterView(frame, null, false);
        }
        return tv;
    }

    @Override
    protected void showLoading(boolean fromStart, boolean show) {
        (fromStart ? mHeaderLoadingView : mFooterLoadingView).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    // 空数据时显示的 View，放在本控件内
    public final void setEmptyView(View newEmptyView) {
        if (newEmptyView.getParent() != null) {
            ((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
        }
        addView(newEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshableView.setEmptyView(newEmptyView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }
}
