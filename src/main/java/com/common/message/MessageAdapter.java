/*
 * Binds a list of MessageBean records to rows of the item_message layout for a list view. Row
 * views are reused through a holder stored in each view's tag. The icon and unread badge depend on
 * the message type and unread count, and the time is shown in a friendly form when present. The
 * adapter keeps the caller's list reference, so later changes to that list appear after
 * notifyDataSetChanged.
 */
package com.common.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.ezhaowo.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private int count;
    private Context mContext;
    private List<MessageBean> mData;
    private String type = "";

    public MessageAdapter(Context mContext, List<MessageBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MessageHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its views
        // are looked up once into a holder. A recycled row reuses the holder saved in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_message,null);
            holder = new MessageHolder(convertView);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        MessageBean messageBean = mData.get(i);
        // The time is formatted only when the string is non-empty; otherwise the TextView's
        // current text is left untouched.
        if (!StringUtils.isEmpty(messageBean.getLastMessageTime())) {
            holder.tv_time.setText(DateTimeUtils.friendly_time(messageBean.getLastMessageTime()));
        }
        // Only types 1 and 2 (MessageType.SYSTEM and ORDER) set the row's icon and texts. Any
        // other type returns the inflated or recycled row as it is.
        switch (messageBean.getMessageType()) {
            case 1:
                holder.iv_avatar.setImageResource(R.drawable.icon_system);
                holder.tv_title.setText(messageBean.getFromUserCode());
                holder.tv_content.setText(messageBean.getLastMessageContent());
                // The unread count arrives as a string. "3" shows the badge with 3, while "0" or
                // null hides it, and a non-numeric string makes parseInt throw
                // NumberFormatException.
                if (messageBean.getUnreadMsgCount()!=null && Integer.parseInt(messageBean.getUnreadMsgCount())>0) {
                    holder.tv_message_num.setVisibility(View.VISIBLE);
                    holder.tv_message_num.setText(messageBean.getUnreadMsgCount());
                }else {
                    // Hiding the badge explicitly is needed because a recycled row may still show
                    // the badge from an earlier item.
                    holder.tv_message_num.setVisibility(View.GONE);

                }

                break;
            case 2:
                holder.iv_avatar.setImageResource(R.drawable.icon_order);
                holder.tv_title.setText(messageBean.getFromUserCode());
                holder.tv_content.setText(messageBean.getLastMessageContent());
                if (messageBean.getUnreadMsgCount()!=null && Integer.parseInt(messageBean.getUnreadMsgCount())>0) {
                    holder.tv_message_num.setText(messageBean.getUnreadMsgCount());
                    holder.tv_message_num.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_message_num.setVisibility(View.GONE);

                }
                DebugUtils.print("ddd"+messageBean.getUnreadMsgCount());

                break;
        }
        return convertView;
    }

    /**
     * Caches the row's child views, found once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class MessageHolder {
        private ImageView iv_avatar;
        private TextView tv_title,tv_publish,tv_time,tv_content,tv_message_num;
        private LinearLayout ln_item_message;
        public MessageHolder(View itemView) {
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_publish = (TextView) itemView.findViewById(R.id.tv_publish);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_message_num = (TextView) itemView.findViewById(R.id.tv_message_num);
            ln_item_message = (LinearLayout) itemView.findViewById(R.id.ln_item_message);
        }
    }
}
