/*
 * Supplies a ViewPager with one page per goods image, creating a new ImageView each time the pager
 * asks for a page. instantiateItem loads the image URL through Glide, using a no-picture drawable
 * as placeholder and on error. It adds the view to the container and returns the view itself as
 * the page key, which is why isViewFromObject compares by identity and destroyItem removes that
 * same object. Taps on any page go to the OnIntroductionVPClickListener, which must be non-null
 * before a page is tapped.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

public class SingleVPAdapter extends PagerAdapter {

    private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> bannerList;
    private Context mContext;
    private ImageView imageView;
    private OnIntroductionVPClickListener onIntroductionClickListener;
    private Activity mActivity;

    public SingleVPAdapter(Activity activity, Context context, List<SingleGoodsBean.InfoBean.GoodsImagesListBean> bannerList, OnIntroductionVPClickListener onIntroductionClickListener) {
        this.onIntroductionClickListener = onIntroductionClickListener;
        this.bannerList = bannerList;
        mContext = context;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero pages.
        return bannerList == null || bannerList.size() == 0 ? 0 : bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The field is overwritten for each page, so it refers only to the most recently created
        // image.
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(bannerList.get(position).getUrl())
                .placeholder(R.drawable.icon_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.icon_no_pic)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIntroductionClickListener.onIntroductionClick(view);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Replaces the listener given to the constructor. Pages that already exist use the new one
     * too, because the click handler reads the field when the click happens.
     */
    public void setOnIntroductionClickListener(OnIntroductionVPClickListener onIntroductionClickListener) {
        this.onIntroductionClickListener = onIntroductionClickListener;
    }

    public interface OnIntroductionVPClickListener {
        void onIntroductionClick(View v);
    }

}
