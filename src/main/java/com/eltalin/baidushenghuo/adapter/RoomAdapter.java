/*
 * Binds a list of order spec entries to rows of an Android list, with one inflated item_room row
 * per entry. getView reuses recycled rows through a holder kept in the view tag, so the four
 * TextView lookups run only when a row is first inflated. Each bind writes the description in
 * parentheses, the name and the spec type name. It shows the appointment time only when that time
 * is a positive timestamp.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

public class RoomAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetailBean.InfoBean.SpecsBean> list;

    /**
     * Caches the row's text views so that a recycled row can be rebound without calling
     * findViewById again.
     */
    public static class ResultViewHolder {
        private TextView tv_room_desc;
        private TextView tv_name;
        private TextView tv_room_name;
        private TextView tv_room_time;
    }

    public RoomAdapter(Context context, List<OrderDetailBean.InfoBean.SpecsBean> list) {
        this.list = list;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so it changes whenever the list contents shift.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ResultViewHolder holder = null;

        // A null view means there is no row to recycle. A new row is inflated with the parent
        // supplying layout params but not attached, and its holder is stored as the tag for later
        // reuse.
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.item_room, viewGroup, false);
            holder = new ResultViewHolder();
            holder.tv_room_desc = (TextView) view.findViewById(R.id.tv_room_desc);
            holder.tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
            holder.tv_room_time = (TextView) view.findViewById(R.id.tv_room_time);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ResultViewHolder) view.getTag();
        }
        // For example, a description of "sea view" is shown as "(sea view)".
        holder.tv_room_desc.setText("(" + list.get(i).getDescs() + ")");
        holder.tv_room_name.setText(list.get(i).getName());
        holder.tv_name.setText(list.get(i).getSpecsTypeName());
        // A null or non-positive time hides the time view entirely. Visibility is set on both
        // branches because a recycled row may still carry the state of the entry it showed before.
        if (list.get(i).getAppointmentTime() == null || list.get(i).getAppointmentTime() <= 0) {
            holder.tv_room_time.setVisibility(View.GONE);
        } else {
            holder.tv_room_time.setVisibility(View.VISIBLE);
            String strDate = DateTimeUtils.timeStamp2Date(list.get(i).getAppointmentTime());
            holder.tv_room_time.setText(strDate);
        }


        return view;
    }

}
