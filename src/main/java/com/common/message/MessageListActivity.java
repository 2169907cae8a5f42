/*
 * Screen listing the stored message details of one type for the user name kept in shared
 * preferences. onCreate finds the views, then reads the title and message type from the launching
 * intent. It attaches an adapter over the messageList field, fills that list from the local
 * database and wires the back button.
 */
package com.common.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.ezhaowo.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    private TextView tv_back, tv_main_right;
    private ListView list_message;
    private SharePreferenceUtils sharePreferenceUtils;
    private String username = "";
    private List<MessageDetailBean> messageList = new ArrayList<>();
    private MessageDetailAdapter messageDetailAdapter;
    private TextView title_title;
    private int messageType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        //设置状态栏透明
        SystemBarTintManager.setTranslucentStatus(this);
        // The order matters: initData writes into views that initView finds, and initDB needs the
        // adapter that initData creates.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        list_message = (ListView) findViewById(R.id.list_message);
        title_title = (TextView) findViewById(R.id.tv_main_title);
    }

    @Override
    public void initData() {
        title_title.setText(getIntent().getStringExtra("title"));
        tv_main_right.setVisibility(View.INVISIBLE);
        tv_back.setVisibility(View.VISIBLE);

        // An intent without a messageType extra shows order messages (MessageType.ORDER, 2).
        messageType = getIntent().getIntExtra("messageType", MessageType.ORDER);

        sharePreferenceUtils = new SharePreferenceUtils(MessageListActivity.this);
        username = sharePreferenceUtils.getString("username", "");
        messageDetailAdapter = new MessageDetailAdapter(mContext, messageList);
        list_message.setAdapter(messageDetailAdapter);

        initDB();
    }

    public void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initDB() {
        List<MessageDetailBean> messageDetailBeanList = SysDBUtils.getInstance().getMessageDetailList(username, messageType);
        // A null result leaves the list empty. Rows are appended to the list the adapter shares,
        // so notifyDataSetChanged is needed to redraw, and running this again would append the
        // same rows twice.
        if (messageDetailBeanList != null) {
            messageList.addAll(messageDetailBeanList);
            messageDetailAdapter.notifyDataSetChanged();
        }
    }
}
