/*
 * Callback for a tap on a grid item inside a pager, giving the page, the position and the title.
 */
package com.eltalin.baidushenghuo.views.GridViewPager;

/**
 * 带ViewPager 的GridView的Item点击事件监听器
 */

public interface GridItemClickListener {
    void click(int page, int position, String title);
}
