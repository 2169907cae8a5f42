/*
 * Callback for a long press on a paged grid item; it takes the same page, position and title
 * arguments as the tap callback.
 */
package com.eltalin.baidushenghuo.views.GridViewPager;

/**
 * 带ViewPager 的GridView的Item长按事件监听器
 */ 
public interface GridItemLongClickListener {
    void click(int page, int position, String title);
}
