// Stands in for PullRefreshView (com.ybao.pullrefreshview): a small working load-more footer; a click starts the load.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseFooterView extends FrameLayout {

    public interface OnLoadListener {
        void onLoad(BaseFooterView baseFooterView);
    }

    private final TextView textView;
    private OnLoadListener onLoadListener;
    private boolean loading;

    public BaseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText("点击加载更多");
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    // 开始加载并通知监听
    public void startLoad() {
        if (loading) {
            return;
        }
        loading = true;
        textView.setText("正在加载...");
        if (onLoadListener != null) {
            onLoadListener.onLoad(this);
        }
    }

    public void stopLoad() {
        loading = false;
        textView.setText("点击加载更多");
    }
}
