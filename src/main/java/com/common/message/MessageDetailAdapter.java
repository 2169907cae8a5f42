/*
 * Binds a list of MessageDetailBean to ListView rows inflated from item_message_detail, filling
 * title, time and content on each getView call. Rows are recycled through convertView, with a
 * ViewHolder kept in its tag. So findViewById runs only when a row is first inflated.
 */
package com.common.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

/**
 * 消息详情列表：每行显示标题、时间和内容
 */
public class MessageDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageDetailBean> mData;

    public MessageDetailAdapter(Context mContext, List<MessageDetailBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Reads the list handed to the constructor, so changes to it show once
        // notifyDataSetChanged is called.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_message_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageDetailBean bean = mData.get(i);
        holder.tv_title.setText(bean.getTitle());
        // The stored long time is passed through DateTimeUtils.timeStamp2Date before being shown.
        holder.tv_time.setText(DateTimeUtils.timeStamp2Date(bean.getTime()));
        holder.tv_content.setText(bean.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title, tv_time, tv_content;

        ViewHolder(View itemView) {
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
