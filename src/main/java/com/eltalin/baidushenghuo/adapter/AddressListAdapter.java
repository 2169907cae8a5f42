/*
 * Turns a list of delivery-address entries into rows for a ListView. The count and item lookups
 * index straight into the list. getView reuses recycled rows through a ViewHolder stored in each
 * row's tag and fills it from the entry at that position. A constructor flag decides whether each
 * row's image area is made visible.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.AddressListBean;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context context;
    private List<AddressListBean.DataBean> mList;
    private LayoutInflater inflater;
    /**
     * Left false by the two-argument constructor and set only by the three-argument one, so it is
     * fixed for the adapter's lifetime.
     */
    private boolean isShowEdit=false;

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> mList,boolean isShowEdit) {
        this.context = context;
        this.mList = mList;
        this.isShowEdit = isShowEdit;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        // The row id is simply the position, so ids shift whenever the list changes order.
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        //如果集合为空或者集合的大小为0
        if(mList == null || mList.size() == 0)
        {
            // A null or empty list gets the shared empty-state layout instead of an address row.
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        }
        else
        {
            ViewHolder viewHolder = null;
            // A new row is inflated once and its child views are cached in a holder set as the
            // tag. A recycled row reads that holder back instead of searching the view tree again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_address_list, null);
                viewHolder = new ViewHolder();

                viewHolder.tv_name_or_phone = (TextView) convertView
                        .findViewById(R.id.tv_name_or_phone);
                viewHolder.tv_address = (TextView) convertView
                        .findViewById(R.id.tv_address);
                viewHolder.tv_status = (TextView) convertView
                        .findViewById(R.id.tv_status);
                viewHolder.tv_number = (TextView) convertView
                        .findViewById(R.id.tv_number);
                viewHolder.ll_image = (LinearLayout) convertView
                        .findViewById(R.id.ll_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only ever switches the image area to visible. When the flag is false, the row keeps
            // whatever visibility its layout or previous use gave it.
            if (isShowEdit){
                viewHolder.ll_image.setVisibility(View.VISIBLE);
            }
            AddressListBean.DataBean dataBean=mList.get(position);
            // An isDefault value of 1 marks the default address and shows the status label. Any
            // other value sets it to GONE, which also hides a label left over on a recycled row.
            if (dataBean.getIsDefault()==1){
                viewHolder.tv_status.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_status.setVisibility(View.GONE);
            }
            // Buyer and telephone are joined by one space, so buyer "A" with phone "123" displays
            // "A 123".
            viewHolder.tv_name_or_phone.setText(dataBean.getBuyer()+" "+dataBean.getTelephone());
            viewHolder.tv_address.setText(""+dataBean.getAddress());
            // address2 and address3 are concatenated with no separator between them.
            viewHolder.tv_number.setText(dataBean.getAddress2()+dataBean.getAddress3());
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name_or_phone, tv_address, tv_number,tv_status;
        LinearLayout ll_image;
    }
}
