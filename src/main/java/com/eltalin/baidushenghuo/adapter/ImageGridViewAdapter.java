/*
 * Shows a grid of a shop's image groups. Each cell shows the group's first image and a label with
 * the group name and image count. Tapping a cell gathers the group's non-empty image URLs and
 * opens a PhotoPopupWindow with them in the activity. getView reuses the cell view but builds a
 * new holder and looks up its widgets on every bind.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The activity is passed only to the PhotoPopupWindow. The plain context is used for inflating
     * and for Glide.
     */
    private Activity mActivity;
    private List<ShopInfoBean.InfoBean.ShopImagesBean> list;
    private LayoutInflater inflater;


    public ImageGridViewAdapter(Activity mActivity, Context context, List<ShopInfoBean.InfoBean.ShopImagesBean> list) {
        this.context = context;
        this.mActivity = mActivity;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read from the caller's list on each call, so a null list throws
        // NullPointerException.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the root element's layout_* attributes are not applied to the
            // cell.
            convertView = inflater.inflate(R.layout.item_merchant_gridview, null);
        }
        // No holder is stored in the tag, so the three findViewById lookups run on every call,
        // including for recycled cells.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);

        // Declared final so the click listener can capture it. The listener reads this record's
        // image list when tapped, not when bound.
        final ShopInfoBean.InfoBean.ShopImagesBean shopBean=list.get(position);
        // Only the first image of a group is loaded, at 200×200 with the source cached on disk,
        // and icon_no_pic shows while it loads.
        if (shopBean.getImages() != null && shopBean.getImages().size() > 0) {
            Glide.with(context)
                    .load(shopBean.getImages().get(0).getUrl())
                    .placeholder(R.drawable.icon_no_pic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200,200)
                    .into(viewHolder.iv_image);
        }

        // A null image list counts as 0. A group "Lobby" with 3 images shows "Lobby(3张)".
        int imageCount = shopBean.getImages() != null ? shopBean.getImages().size() : 0;
        viewHolder.tv_name.setText(list.get(position).getName() + "(" + imageCount + "张)");
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Null image entries and null or empty URLs are skipped, so the popup gets only
                // usable URLs, in list order.
                ArrayList<String> urls = new ArrayList<String>();
                if (shopBean.getImages() != null) {
                    for (int i = 0; i < shopBean.getImages().size(); i++){
                        if(shopBean.getImages().get(i)!=null) {
                            if (!TextUtils.isEmpty(shopBean.getImages().get(i).getUrl())) {
                                urls.add(shopBean.getImages().get(i).getUrl());
                            }
                        }
                    }
                }
                // If no usable URL remains, the tap does nothing and no popup is made.
                if (urls == null || urls.size() <= 0) {
                    return;
                }
                new PhotoPopupWindow(mActivity,urls, 0, v);
            }
        });

        return convertView;
    }


    //GridView条目的控件
    class ViewHolder {
        TextView tv_name;
        RelativeLayout rl_content;
        ImageView iv_image;

    }
}
