/*
 * Fills review rows for a ListView. Each row shows the reviewer's avatar and name (or an anonymous
 * placeholder), the time, the star rating, the comment text and up to four photo thumbnails. Rows
 * are recycled through a ViewHolder kept in the view tag, so every call must overwrite every field
 * it uses. Photos are loaded with Glide, and tapping any thumbnail collects the row's non-empty
 * photo URLs and opens them in a PhotoPopupWindow anchored to the tapped view.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseAdapter {

    private Context context;
    private List<EvaluateListBean.DataBean> mList;
    /**
     * The popup needs an Activity, which is kept separately from the context used for inflating
     * views and for Glide.
     */
    private Activity mActivity;
    private LayoutInflater inflater;

    public EvaluateListAdapter(Context context, Activity activity, List<EvaluateListBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mActivity = activity;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // First use of a row inflates the layout and caches all child views in a holder. Later
        // uses just read the holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluate, null);
            viewHolder = new ViewHolder();
            viewHolder.rIv_head = (RoundedImageView) convertView
                    .findViewById(R.id.rIv_head);
            viewHolder.tv_username = (TextView) convertView
                    .findViewById(R.id.tv_username);
            viewHolder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            viewHolder.rb_xingxing = (RatingBar) convertView
                    .findViewById(R.id.rb_xingxing);
            viewHolder.tv_score = (TextView) convertView
                    .findViewById(R.id.tv_score);
            viewHolder.tv_count = (TextView) convertView
                    .findViewById(R.id.tv_count);
            viewHolder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);

            viewHolder.iv_image1= (ImageView) convertView.findViewById(R.id.iv_image1);
            viewHolder.iv_image2= (ImageView) convertView.findViewById(R.id.iv_image2);
            viewHolder.iv_image3= (ImageView) convertView.findViewById(R.id.iv_image3);
            viewHolder.iv_image4= (ImageView) convertView.findViewById(R.id.iv_image4);
            viewHolder. ll_image= (LinearLayout) convertView.findViewById(R.id.ll_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An anonymous flag of 1 shows the default head drawable and the fixed anonymous label
        // instead of loading the reviewer's photo and name.
        if (1==mList.get(position).getIsUnknownName()){
            viewHolder.rIv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default_head));
            viewHolder.tv_username.setText("匿名");
        }else {
            // The avatar falls back to the default head drawable on a load error.
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk.
            Glide.with(context).load(mList.get(position).getSignPhoto())
                    .error(R.drawable.icon_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.rIv_head);

            viewHolder.tv_username.setText(mList.get(position).getName());
        }

        // The creation time is passed through DateTimeUtils.timeStamp2Date to produce the
        // displayed date text.
        viewHolder.tv_time.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getCreateTime()));
        // A null star shows an empty rating here; the guarded call below sets it again.
        viewHolder.rb_xingxing.setRating(mList.get(position).getStar()!=null?mList.get(position).getStar():0);
        // The score label is built by string concatenation of the star value.
        viewHolder.tv_score.setText(""+mList.get(position).getStar());
        viewHolder.tv_content.setText(mList.get(position).getComment());


        // Any exception while applying the rating is logged with its message and does not stop the
        // row from being filled.
        try {
            if (mList.get(position).getStar()!=null){
                viewHolder.rb_xingxing.setRating(mList.get(position).getStar());
            }
        } catch (Exception e) {
            DebugUtils.print("星级出错：" +e.getMessage() );
        }


        // The branches test from four photos down to one, and each requires every earlier slot to
        // be non-empty. Image1, image2 and image3 set with image4 empty takes the three-photo
        // branch. Image1 empty with image2 set falls through to the final branch and hides the
        // whole image area.
        if (!TextUtils.isEmpty(mList.get(position).getImage1Url())&&!TextUtils.isEmpty(mList.get(position).getImage2Url())
                &&!TextUtils.isEmpty(mList.get(position).getImage3Url())&&!TextUtils.isEmpty(mList.get(position).getImage4Url())){
            viewHolder.ll_image.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.with(context)
                    .load(mList.get(position).getImage2Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image2);
            Glide.with(context)
                    .load(mList.get(position).getImage3Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image3);
            Glide.with(context)
                    .load(mList.get(position).getImage4Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image4);
        }else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())&&!TextUtils.isEmpty(mList.get(position).getImage2Url())
                &&!TextUtils.isEmpty(mList.get(position).getImage3Url())){
            // Slots past the photo count are cleared, so a recycled row shows no picture from an
            // earlier review in those unused slots.
            viewHolder.ll_image.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.with(context)
                    .load(mList.get(position).getImage2Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image2);
            Glide.with(context)
                    .load(mList.get(position).getImage3Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image3);
            // Clearing cancels any Glide request still pending on this reused ImageView.
            Glide.clear(viewHolder.iv_image4);
        }else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())&&!TextUtils.isEmpty(mList.get(position).getImage2Url())){
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.with(context)
                    .load(mList.get(position).getImage2Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image2);
            Glide.clear(viewHolder.iv_image3);
            Glide.clear(viewHolder.iv_image4);
        }else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())){
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.clear(viewHolder.iv_image2);
            Glide.clear(viewHolder.iv_image3);
            Glide.clear(viewHolder.iv_image4);
        }else {
            // No leading photo means the image container is removed from the layout. Its
            // ImageViews are not cleared in this branch.
            viewHolder.ll_image.setVisibility(View.GONE);

        }

        // The listener is replaced on every bind and captures the final position, so a recycled
        // row always opens the photos of the review it currently shows.
        viewHolder.iv_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // URLs are gathered in slot order, skipping empty ones. With image1 and image3 set
                // and image2 empty, the list has two entries.
                ArrayList<String> urls=new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())){
                    urls.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())){
                    urls.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())){
                    urls.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())){
                    urls.add(mList.get(position).getImage4Url());
                }
                if (urls!=null&&urls.size()>0){
                    // The start index is always 0, so the viewer opens on the first collected
                    // photo whichever thumbnail was tapped.
                    new PhotoPopupWindow(mActivity, urls, 0, view);
                }

            }
        });
        // Builds the same URL list as the first thumbnail's listener, so tapping the second slot
        // shows the identical photo set from its start.
        viewHolder.iv_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls=new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())){
                    urls.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())){
                    urls.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())){
                    urls.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())){
                    urls.add(mList.get(position).getImage4Url());
                }
                if (urls!=null&&urls.size()>0){
                    new PhotoPopupWindow(mActivity, urls, 0, view);
                }

            }
        });
        // Same collection and popup as the other thumbnails, attached to the third slot.
        viewHolder.iv_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls=new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())){
                    urls.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())){
                    urls.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())){
                    urls.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())){
                    urls.add(mList.get(position).getImage4Url());
                }
                if (urls!=null&&urls.size()>0){
                    new PhotoPopupWindow(mActivity, urls, 0, view);
                }

            }
        });
        // Same collection and popup as the other thumbnails, attached to the fourth slot.
        viewHolder.iv_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls=new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())){
                    urls.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())){
                    urls.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())){
                    urls.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())){
                    urls.add(mList.get(position).getImage4Url());
                }
                if (urls!=null&&urls.size()>0){
                    new PhotoPopupWindow(mActivity, urls, 0, view);
                }

            }
        });

        return convertView;
    }

    /**
     * Holds every child view a review row updates, so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_username, tv_time, tv_score, tv_count, tv_content;
        RatingBar rb_xingxing;
        RoundedImageView rIv_head;
        LinearLayout ll_image;
        ImageView iv_image1,iv_image2,iv_image3,iv_image4;
    }
}
