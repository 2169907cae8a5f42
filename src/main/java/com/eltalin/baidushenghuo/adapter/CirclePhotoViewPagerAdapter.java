package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;

import java.util.ArrayList;

/**
 * 大图浏览弹出层的图片页：整图显示在黑底上，点击关闭弹出层
 */
public class CirclePhotoViewPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private ArrayList<String> urls;
    private PopupWindow popupWindow;

    public CirclePhotoViewPagerAdapter(Activity activity, ArrayList<String> urls, PopupWindow popupWindow) {
        mActivity = activity;
        this.urls = urls;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0xFF000000);
        Glide.with(mActivity)
                .load(urls.get(position))
                .placeholder(R.drawable.icon_no_pic)
                .error(R.drawable.icon_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
