/*
 * Feeds a two-layout list from a list of goods. Position 0 always inflates a title row with a
 * checkbox and shop name, and every other position inflates a content row with image, name and
 * price. getItemViewType picks the layout from the position alone. getViewTypeCount reports two,
 * so the ListView keeps separate recycle pools and getView only receives views of the matching
 * layout.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.util.List;

public class HomeShopAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsBean.DataBean.GoodsListBean> mList;
    public HomeShopAdapter(Context context,List<GoodsBean.DataBean.GoodsListBean> list){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.mList=list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Written at the start of every getView call and read only within it, so it holds the type of
     * the row being bound.
     */
    private int currentType;

 private final static  int  TYPE_TITLE =0 ;// 标题
    private final static  int  TYPE_CONTENT =1 ;// 内容
    private final static  int  TYPE_COUNT =2 ;// 总个数
    @Override
    public int getItemViewType(int position) {
        int type=-1;
        // Only the position decides the type, never the data: positions 0, 1 and 2 give 0, 1 and
        // 1.
        switch (position){
            case 0:
                type=TYPE_TITLE;
                break;
            default:
                type=TYPE_CONTENT;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, here 0 and 1, so that each type gets its
        // own pool of recycled views.
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        currentType = getItemViewType(position);
        //获取当前条目的布局类型
        if(currentType==TYPE_TITLE){
            // The title row only inflates and tags its layout; no field of the goods list is
            // written to it.
            if (view == null) {
view = inflater.inflate(R.layout.item_shopcar, null);
                TitleViewHolder titleViewHolder = new TitleViewHolder();
                titleViewHolder.cb_title_status = (CheckBox)view.findViewById(R.id.cb_title_status);
                titleViewHolder.tv_shopname = (TextView)view.findViewById(R.id.tv_shopname);
view.setTag(titleViewHolder);
            }else{
                TitleViewHolder titleViewHolder = (TitleViewHolder) view.getTag();
            }

        }else if(currentType==TYPE_CONTENT){
            ContentViewHolder contentViewHolder=null;
            if(view==null){
view = inflater.inflate(R.layout.item_shopcar_list, null);
               contentViewHolder = new ContentViewHolder();
                contentViewHolder.cb_status = (CheckBox)view.findViewById(R.id.cb_status);
                contentViewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                contentViewHolder.tv_name = (TextView)view.findViewById(R.id.tv_name);
                contentViewHolder.tv_money = (TextView)view.findViewById(R.id.tv_money);
view.setTag(contentViewHolder);
            }else{
                contentViewHolder = (ContentViewHolder) view.getTag();
            }

            // Content rows read mList at the same position, so index 0 backs the title row and is
            // not drawn as goods content; the image loads at 200 by 200 with the source cached on
            // disk.
            Glide.with(context).load(mList.get(position).getImageUrl()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200,200).into(contentViewHolder.iv_image);
            contentViewHolder.tv_name.setText(mList.get(position).getName());
            // The price is joined with an empty string to turn the number into text for setText.
            contentViewHolder.tv_money.setText(mList.get(position).getPrice()+"");
        }

        return view;
    }





    class TitleViewHolder {
               CheckBox cb_title_status;
            TextView tv_shopname;
    }

    class ContentViewHolder {
                CheckBox cb_status;
             ImageView iv_image;
         TextView tv_name;
             TextView tv_money;
        }
}
