/*
 * Shows the goods detail pictures as a column of ImageViews built in code, one for each image URL,
 * with no layout file or ViewHolder.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

/**
 * 商品详情图片列表：每行一张图，宽度铺满
 */
public class SingLeGoodAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and read again on every getView.
     */
    private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> list;

    public SingLeGoodAdapter(Context context, List<SingleGoodsBean.InfoBean.GoodsImagesListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SingleGoodsBean.InfoBean.GoodsImagesListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // Full width, wrap-content height and adjustViewBounds let each loaded image keep its
            // aspect ratio; AbsListView params match the list parent.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        } else {
            imageView = (ImageView) convertView;
        }
        // Loads on every bind, recycled views included, so a reused ImageView switches to the
        // current URL; icon_no_pic shows while loading and on failure.
        Glide.with(mContext)
                .load(list.get(position).getUrl())
                .placeholder(R.drawable.icon_no_pic)
                .error(R.drawable.icon_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        return imageView;
    }
}
