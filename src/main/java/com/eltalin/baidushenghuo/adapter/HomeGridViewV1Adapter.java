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

/**
 * 首页商家分类宫格：图标和分类名。列表由首页持有并原地更新
 */
public class HomeGridViewV1Adapter extends BaseAdapter {

    private Context mContext;
    private List<HomeShopTypeBean.DataBean> mData;
    private LayoutInflater inflater;

    public HomeGridViewV1Adapter(Context context, List<HomeShopTypeBean.DataBean> data) {
        mContext = context;
        mData = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeShopTypeBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeShopTypeBean.DataBean bean = mData.get(position);
        // 英文环境显示nameLang中的英文名
        String sameLanguage = new SharePreferenceUtils(mContext).getString("sameLanguage", "");
        if (!TextUtils.isEmpty(sameLanguage) && sameLanguage.equals("en")) {
            holder.tv.setText(LanguageUtils.getGsonString(bean.getNameLang()));
        } else {
            holder.tv.setText(bean.getName());
        }
        Glide.with(mContext)
                .load(bean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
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
