package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.eltalin.baidushenghuo.views.SmartScrollView;

import java.util.Collection;
import java.util.Map;

public class SysUtils {

    /**
     * True for null, "" and an empty collection or map.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Covers String and StringBuilder alike; whitespace counts as content.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Any other type, including arrays and numbers, counts as not empty.
        return false;
    }

    /**
     * A ListView inside a ScrollView shows one row unless its height is set: this sets it to the
     * height of all rows, then scrolls back to the top, where the scroll view would otherwise jump
     * to the list.
     */
    public static void setListViewHeight(ScrollView scrollView, ListView listView) {
        setHeight(listView, 0);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * The same for the home list under the load-more scroll view: a first page scrolls back to the
     * top, and a full page (more may follow) gets 50dp of room below the rows so the view can be
     * scrolled to its bottom, which loads the next page.
     */
    public static void setListViewHeight(Context context, SmartScrollView scrollView, ListView listView,
                                         boolean isFirstPage, boolean hasMore) {
        // 50dp in pixels: at density 3 this adds 150px.
        int extra = hasMore ? (int) (50 * context.getResources().getDisplayMetrics().density) : 0;
        setHeight(listView, extra);
        if (isFirstPage) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private static void setHeight(ListView listView, int extra) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter the height is left unchanged.
        if (adapter == null) {
            return;
        }
        // Before the first layout the list has no width yet, so the rows are measured unbounded.
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is inflated fresh with no convert view, not just the visible ones, so the
            // cost grows with the count.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 4 rows of 100px with 1px dividers and no extra give
        // 403px. An empty adapter gives only the extra.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extra;
        listView.setLayoutParams(params);
    }
}
