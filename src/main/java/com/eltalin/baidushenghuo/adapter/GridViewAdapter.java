/*
 * Shows one page of a grid of home shop types. The full type list is split into pages of pageSize
 * items, and curIndex chooses the slice this adapter shows. getCount, getItem, getItemId and
 * getView all add curIndex * pageSize to map a grid position onto the full list. Each cell shows
 * the type's image and its name, using the Lang field when "sameLanguage" is "en".
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context mcontext;

    /**
     * 数据源
     */
    private List<HomeShopTypeBean.DataBean> mData;

    /**
     * index of page
     */
    private int curIndex;

    /**
     * page size
     */

    private int pageSize;

    private LayoutInflater inflater;
    private SharePreferenceUtils sharePreferenceUtils;

    public GridViewAdapter(Context context, List<HomeShopTypeBean.DataBean> data, int curIndex, int pageSize) {
        this.inflater = LayoutInflater.from(context);
        this.mData = data;
        this.mcontext = context;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * Full pages return pageSize and the last page returns what remains. For example, with 10
     * items and pageSize 8, page 0 returns 8 because 10 > 8, and page 1 returns 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        /**
         * size for every itemView in GridView
         *
         * if current index of page is equals to inflatered pages , return the number of ramain items
         *  otherwise return the number of pageSize
         */
        return mData.size() > (curIndex + 1) * pageSize ? pageSize : (mData.size() - curIndex * pageSize);
    }

    @Override
    public HomeShopTypeBean.DataBean getItem(int position) {
        // Maps a grid position onto the full list; for example, page 1, position 1 with pageSize 8
        // reads index 9.
        return mData.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the full list, so they stay unique across pages.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the cell's layout parameters
            // apply inside the GridView.
            convertView = inflater.inflate(R.layout.item_home_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv = convertView.findViewById(R.id.tv_name);
            holder.iv = convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**
         * the true position of dataSource
         */
        int p = position + curIndex * pageSize;

        // The language setting is read again for every cell, so a change made while the grid is
        // shown takes effect on the next rebind.
        sharePreferenceUtils = new SharePreferenceUtils(mcontext);
        String sameLanguage = sharePreferenceUtils.getString("sameLanguage", "");
        if (!TextUtils.isEmpty(sameLanguage)&&sameLanguage.equals("en")){
            holder.tv.setText(LanguageUtils.getGsonString(mData.get(p).getNameLang()));
        }else{
            holder.tv.setText(mData.get(p).getName());


        }


        // The image is loaded at 200x200, and the no-picture drawable is shown both while loading
        // and when the load fails.
        Glide.with(mcontext)
                .load(mData.get(p).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200,200)
                .placeholder(R.drawable.icon_no_pic)
                .error(R.drawable.icon_no_pic)
                .into(holder.iv);
        return convertView;
    }

    private class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
