/*
 * A ListView with a text header that grows as the user pulls down at the top, and a clickable text
 * footer that loads more. Touch moves resize the header through its layout height; on release, a
 * header taller than the trigger height enters the refreshing state and calls onRefresh, otherwise
 * it collapses. Loading more starts from a footer click or from an upward gesture released with
 * the last row visible. The mPullRefreshing and mPullLoading flags block repeat callbacks until
 * the caller ends both states with onLoad.
 */
package com.eltalin.baidushenghuo.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的ListView。位置0总是刷新头(不可点)，最后一行是加载更多(点击或上拉到底触发)，
 * 数据行从位置1开始。刷新或加载完成后调用onLoad()收起。
 */
public class PullToRefreshListView extends ListView {

    /**
     * May stay null; both callbacks are skipped then.
     */
    private IXListViewListener mListViewListener;
    private TextView mHeaderText;
    private TextView mFooterText;
    private boolean mEnablePullRefresh = true;
    /**
     * Off by default, so the footer text is hidden until setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * -1 means no gesture is being tracked; every action other than down or move sets it back.
     */
    private float mLastY = -1;
    /**
     * Net vertical movement since the down; negative means the finger went up overall.
     */
    private float mTotalDeltaY;
    /**
     * 60 dp in pixels, e.g. 180 at density 3; a taller header on release triggers a refresh, and
     * the header is held at this height while refreshing.
     */
    private int mTriggerHeight;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText("下拉刷新");
        // Height 0 hides the header; this layout height is the only record of how far the user has
        // pulled.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so position 0 never acts as a data row.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setPadding(padding, padding, padding, padding);
        mFooterText.setText("点击加载更多");
        // Only the text is hidden; the footer row stays in the list as its last position.
        mFooterText.setVisibility(GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses any header that is showing.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * 结束刷新和加载状态
     */
    public void onLoad() {
        // Each state is reset only if it is set, so onLoad with nothing running changes nothing.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderText.setText("下拉刷新");
            setHeaderHeight(0);
        }
        if (mPullLoading) {
            mPullLoading = false;
            mFooterText.setText("点击加载更多");
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        // Clamps at zero: height 10 plus an upward delta of -30 halved (-15) gives -5, stored as
        // 0.
        lp.height = Math.max(height, 0);
        mHeaderText.setLayoutParams(lp);
    }

    private void startLoadMore() {
        // Does nothing when load is disabled or already running, so repeated clicks call
        // onLoadMore once.
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterText.setText("正在加载...");
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mTotalDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no tracked down starts tracking here, so its delta is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                mTotalDeltaY += deltaY;
                // Read before resizing, so the label below reflects the height before this move.
                int headerHeight = mHeaderText.getLayoutParams().height;
                // Resizes only at the top, when not refreshing, and when the header is open or the
                // finger moves down; an upward move with the header closed scrolls the list as
                // usual.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    // 阻尼：手指移动的一半距离
                    setHeaderHeight(headerHeight + (int) (deltaY / 2));
                    // With trigger 180, a height of 190 before this move shows the release text.
                    mHeaderText.setText(headerHeight > mTriggerHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            // Covers up, cancel and every other action, so a cancelled pull also resolves or
            // collapses.
            default:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing) {
                    if (mHeaderText.getLayoutParams().height > mTriggerHeight) {
                        mPullRefreshing = true;
                        mHeaderText.setText("正在刷新...");
                        // The header stays at the trigger height until onLoad collapses it.
                        setHeaderHeight(mTriggerHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // 上拉到最后一行时加载更多
                if (ev.getAction() == MotionEvent.ACTION_UP && mTotalDeltaY < 0
                        && getLastVisiblePosition() >= getCount() - 1) {
                    // getCount includes the header and footer, so this fires only on an up (not a
                    // cancel) after net upward movement with the footer row in view.
                    startLoadMore();
                }
                break;
        }
        // super still gets every event, so scrolling and row clicks behave as in a plain ListView.
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
