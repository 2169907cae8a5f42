/*
 * Splits a list of shop types into pages of up to pageSize items. Each page is a GridView inside
 * an internal ViewPager that fills this vertical layout. setPageSize and setNumColumns only take
 * effect on the next init call, which builds every page view up front and hands them to a new
 * PagerAdapter. Item clicks are mapped back to the list entry before reaching the listener.
 */
package com.eltalin.baidushenghuo.views.GridViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eltalin.baidushenghuo.adapter.GridViewAdapter;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右翻页的宫格：每页最多pageSize个，按numColumns列排列。
 * 点击回调的position是该页内的序号(GridItemClickListener)。
 */
public class GridViewPager extends LinearLayout {

    private ViewPager mViewPager;
    private int pageSize = 10;
    private int numColumns = 5;
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public GridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GridViewPager setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        return this;
    }

    public void setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
    }

    /**
     * 按当前每页个数和列数重新分页
     */
    public void init(final List<HomeShopTypeBean.DataBean> list) {
        final List<GridView> pages = new ArrayList<>();
        // Pages round up: 23 items with pageSize 10 give 3 pages, the last holding 3. An empty
        // list gives no pages at all.
        int pageCount = (int) Math.ceil(list.size() * 1.0 / pageSize);
        for (int i = 0; i < pageCount; i++) {
            final int page = i;
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(numColumns);
            // Each page's adapter receives the whole list together with its page index and the
            // page size.
            gridView.setAdapter(new GridViewAdapter(getContext(), list, i, pageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (gridItemClickListener != null) {
                        // The flat index is page * pageSize + position, e.g. page 1, position 2
                        // with pageSize 10 reads entry 12. The listener field is read at click
                        // time, so setting it after init still works.
                        gridItemClickListener.click(page, position, list.get(page * pageSize + position).getName());
                    }
                }
            });
            pages.add(gridView);
        }
        // Page views are created once in the loop above and reused. instantiateItem re-adds the
        // same GridView, and destroyItem only detaches it.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
