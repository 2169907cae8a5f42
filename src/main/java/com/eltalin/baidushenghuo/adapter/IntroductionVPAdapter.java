package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;

import java.util.List;

/**
 * 首页广告轮播：每页一张广告图，点击把该条广告交给监听
 */
public class IntroductionVPAdapter extends PagerAdapter {

    private Context mContext;
    private List<HomeAdvertBean.DataBean> bannerList;
    private OnIntroductionVPClickListener onIntroductionClickListener;

    public IntroductionVPAdapter(Context context, List<HomeAdvertBean.DataBean> bannerList, OnIntroductionVPClickListener onIntroductionClickListener) {
        mContext = context;
        this.bannerList = bannerList;
        this.onIntroductionClickListener = onIntroductionClickListener;
    }

    @Override
    public int getCount() {
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeAdvertBean.DataBean bean = bannerList.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(bean.getImageUrl())
                .placeholder(R.drawable.icon_no_pic)
                .error(R.drawable.icon_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntroductionClickListener != null) {
                    onIntroductionClickListener.onIntroductionClick(bean);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnIntroductionVPClickListener {
        void onIntroductionClick(HomeAdvertBean.DataBean bean);
    }
}
