package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.message.MessageAdapter;
import com.common.message.MessageBean;
import com.common.message.MessageDetailBean;
import com.common.message.MessageListActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.api.ApiMessageActions;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.message.NoticeListBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ListMapUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息fragment
 * 会话列表
 */
public class MessageFragment extends BaseFragment {
    private PullToRefreshListView lv_main;
    private MessageAdapter mAdaper;
    private MainActivity mContext;
    private LinearLayoutManager mManager;
    private DbUtils myDbUtils;
    private View viWholeView;
    private View view;
    private TextView mTvTitle;
    private SharePreferenceUtils sharePreferenceUtils;
    private String userCode;
    private Map<String, Map<String, MessageBean>> messageMap = new HashMap<>();
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private String communityId = "0";
    private String timestamped = "";
    //用户登录标识
    private boolean isLogout = true;
    private Map<String, MessageBean> map = new HashMap<String, MessageBean>();
    //统计未读有效会话数量
    private int Count = 0;
    private int totalCount = 0;

    private int systemCount = 0;
    private int orderCount = 0;
    private MyHandler myHandler = new MyHandler();
    private Handler handler = new Handler();

    private TextView tv_empty;
    private TextView tv_hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initMap();
        //事件注册
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, null);
        mContext = (MainActivity) getActivity();
        initView();
        if (!isLogout) {
            initSysNotice();
            initDB();
        }
        return view;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        startAuto();
        userCode = (String) sharePreferenceUtils.getString("username", "");
        if ("".equalsIgnoreCase((String) sharePreferenceUtils.getString("access_token", ""))) {
            isLogout = true;
        } else {
            isLogout = false;
        }
        timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
        DebugUtils.print("刷新时间戳"+timestamped);
    }

    private void initView() {

        lv_main = (PullToRefreshListView) view.findViewById(R.id.lv_main);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        mAdaper = new MessageAdapter(mContext, messageBeanList);
        lv_main.setAdapter(mAdaper);
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        mTvTitle.setText("消息");
        //设置item点击事件，跳转到详情页
        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                // Position is shifted by one because the pull-to-refresh list counts its header
                // row as position 0. Item 1 is therefore messageBeanList[0].
                intent.putExtra("messageType", messageBeanList.get(position - 1).getMessageType());
                switch (messageBeanList.get(position - 1).getMessageType()) {
                    case 1:
                        intent.putExtra("title", "系统消息");
                        break;
                    case 2:
                        intent.putExtra("title", "订单消息");
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
        lv_main.onRefreshComplete();
        //设置刷新方式
        lv_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
    }

    private void initSysNotice() {
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
            if (TextUtils.isEmpty(timestamped)) {
                timestamped = "0";
            }
            // A blank timestamp is sent as "0" so the first fetch asks for everything. Later
            // fetches send the newest createTim seen so far.
            ApiMessageActions.getNoticeList(timestamped, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    NoticeListBean bean = gson.fromJson(responseInfo.result, NoticeListBean.class);
                    List<MessageBean> messageBeans = new ArrayList<MessageBean>();
                    List<MessageDetailBean> messageList = new ArrayList<MessageDetailBean>();
                    if (1 == bean.getStatus()) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            tv_empty.setVisibility(View.GONE);
                            lv_main.setVisibility(View.VISIBLE);
                            // A synthetic "系统消息" entry stamped with the current time is appended.
                            // It keeps a system row in the list whenever the server returns any
                            // data, and its fresh time pushes timestamped forward.
                            NoticeListBean.DataBean nobean = new NoticeListBean.DataBean();
                            nobean.setType(1);
                            nobean.setContentType(1);
                            nobean.setTypeName("系统消息");
                            nobean.setTitle("系统消息");
                            nobean.setContent("暂无");
                            // DateTimeUtils.timeStamp() must return a numeric string, or
                            // Long.parseLong throws inside the callback.
                            nobean.setCreateTim(Long.parseLong(DateTimeUtils.timeStamp()));
                            bean.getData().add(nobean);
                            for (int i = 0; i < bean.getData().size(); i++) {
                                NoticeListBean.DataBean dataBean = bean.getData().get(i);
                                if (dataBean != null) {
                                    //消息类型 1:系统发送消息，2:订单消息
                                    int type = dataBean.getType();
                                    // Any type other than 1 or 2 falls back to messageType 1. Such
                                    // items still get no fromUserCode, so filterListView skips
                                    // them.
                                    int messageType = 1;
                                    switch (type) {
                                        case 1:
                                            messageType = 1;
                                            break;
                                        case 2:
                                            messageType = 2;
                                            break;
                                        default:
                                            break;
                                    }

                                    MessageDetailBean messageDetailBean = new MessageDetailBean(dataBean.getId(), userCode, dataBean.getTitle(), dataBean.getContent(), dataBean.getCreateTim(), messageType);
                                    messageDetailBean.setIsRead(dataBean.getIsRead());
                                    //message列表保存数据库
                                    messageList.add(messageDetailBean);
                                    //消息 列表
                                    MessageBean msgBean = new MessageBean();
                                    msgBean.setUserCode(userCode);
                                    msgBean.setMessageId(dataBean.getId());
                                    msgBean.setLastMessageTitle(dataBean.getTitle());
                                    msgBean.setLastMessageContent(dataBean.getContent());
                                    msgBean.setUserName(dataBean.getFromUser());

                                    if (!TextUtils.isEmpty(timestamped)) {
                                        // Only a newer createTim advances timestamped, so the
                                        // cursor never moves backwards. The persisted value goes
                                        // under a different key from the one onDestroy writes
                                        // through SysDBUtils.
                                        long timeDiff = Long.parseLong(timestamped) - dataBean.getCreateTim();
                                        if (timeDiff < 0) {
                                            timestamped = dataBean.getCreateTim() + "";
                                            sharePreferenceUtils.putString("refreshSysNoticeTimeStamp", timestamped);
                                        }
                                    }

                                    msgBean.setLastMessageTime(DateTimeUtils.timeStamp2Date(dataBean.getCreateTim()));
                                    int isRead = dataBean.getIsRead();
                                    switch (type) {
                                        case 1:
                                            msgBean.setFromUserCode("系统消息");
                                            if (isRead == 0) {
                                                // systemCount and orderCount are fields that are
                                                // never reset. Each poll adds that poll's unread
                                                // items on top of every earlier poll's. Each bean
                                                // stores the running total at the moment it was
                                                // built.
                                                systemCount++;
                                            }
                                            msgBean.setUnreadMsgCount(systemCount + "");
                                            break;
                                        case 2:
                                            msgBean.setFromUserCode("订单信息");
                                            if (isRead == 0) {
                                                orderCount++;
                                            }
                                            msgBean.setUnreadMsgCount(orderCount + "");
                                            break;
                                        default:
                                            break;
                                    }
                                    msgBean.setMessageType(messageType);
                                    //消息 列表保存数据库
                                    messageBeans.add(msgBean);
                                }
                            }
                            // messageBeans is never null here, so this call always runs. An empty
                            // list only falls into filterListView's empty-view branch.
                            if (messageBeans != null) {
                                filterListView(messageBeans, true);
                            }

                            //消息详情保存数据库
                            if (messageList.size() > 0) {
                                saveMessageDetailList2DB(messageList);
                            }
                        }else if (messageBeanList.isEmpty()) {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_main.setVisibility(View.GONE);
                        }
                    } else {
                        //如果失败了直接关闭轮询
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_main.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, bean.getError());
                        // A non-1 status stops polling until onResume or a login event restarts
                        // it.
                        stopAuto();
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(getActivity(), "糟糕，网络出错啦");
                }
            });
        }

    }

    /**
     * 消息详情保存数据库
     */
    private void saveMessageDetailList2DB(List<MessageDetailBean> list) {
        // Database errors are swallowed, so a failed save only loses persistence and leaves the UI
        // untouched.
        if (list != null && list.size() > 0) {
            try {
                SysDBUtils.getInstance().saveOrUpdateMessageDetailList(list);
            } catch (Exception e) {
            }
        }
    }

    private void initDB() {
        List<MessageBean> list = SysDBUtils.getInstance().getDbMessageList(userCode);
        if (list != null) {
            filterListView(list, false);
        }
    }

    private void initMap() {
        // Pre-creates buckets "1" and "2" for the two message types. Any earlier contents are
        // dropped.
        if (ListMapUtils.isNotNull((Map<String, ?>) messageMap)) {
            messageMap.clear();
        }
        messageMap.put("1", new HashMap<String, MessageBean>());
        messageMap.put("2", new HashMap<String, MessageBean>());
    }

    /**
     * 消息列表保存数据库
     */
    private void saveMessageList2DB(List<MessageBean> messageBeanList) {
        try {
            SysDBUtils.getInstance().saveOrUpdateMessageList(messageBeanList);
        } catch (Exception e) {
        }
    }

    private void refreshList() {
        // Notifies the old adapter through the handler and then installs a new adapter over the
        // same list. Both end up showing the same data.
        myHandler.sendMessage(new Message());
        mAdaper = new MessageAdapter(mContext, messageBeanList);
        lv_main.setAdapter(mAdaper);
    }

    /**
     * 清空消息列表
     */
    private void clearMessageList() {
        // clearMessageList empties the list and messageMap but not the dedup map. After logout and
        // login, senders still in map are matched against stale beans instead of being re-added.
        if (ListMapUtils.isNotNull((List<?>) messageBeanList)) {
            messageBeanList.clear();
        }
        initMap();
        myHandler.sendMessage(new Message());
    }

    //订阅的事件处理
    public void onEventMainThread(CommonEvent commEvent) {
        //事件处理
        switch (commEvent.getKey()) {
            //登录后刷新会话列表
            case 7:
                // Event 7 (login) reloads the user, the refresh cursor and the cached list before
                // polling restarts.
                userCode = (String) sharePreferenceUtils.getString("username", "");
                isLogout = false;
                timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
                DebugUtils.print("刷新时间戳"+timestamped);
                initDB();
                startAuto();
                break;
            //退出登录后清空会话列表
            case 8:
                // Event 8 (logout) stops polling before clearing, so a queued poll can't
                // repopulate the list.
                isLogout = true;
                stopAuto();
                clearMessageList();
                break;
            default:
                break;
        }

    }

    /**
     * This method merges incoming beans into messageBeanList, deduplicating by fromUserCode
     * through map. A sender with a new type is inserted again and replaces the map entry. With the
     * same type, only a newer or equal time updates the old entry and moves the new bean to the
     * top. It then optionally saves, sorts, recounts unread and posts event 9.
     */
    private synchronized void filterListView(List<MessageBean> list, boolean save2DB) {
        if (ListMapUtils.isNotNull(list)) {
            DebugUtils.print("填充列表");
            for (int i = 0; i < list.size(); i++) {
                MessageBean messageBean = list.get(i);
                String tmpFromUserCode = list.get(i).getFromUserCode();
                int tmpMsgType = list.get(i).getMessageType();
                // Beans with an empty fromUserCode are dropped entirely.
                if (!TextUtils.isEmpty(tmpFromUserCode)) {
                    //判断map中是否包含这个usercode
                    if (!map.containsKey(tmpFromUserCode)) {
                        //不包含这个usercode，加到list和map里
                        messageBeanList.add(0, messageBean);
                        map.put(tmpFromUserCode, messageBean);
                    } else {
                        //包含这个usercode，判断消息类型是否一致
                        //类型不同，则添加到列表和map
                        if (map.get(tmpFromUserCode).getMessageType() != messageBean.getMessageType()) {
                            messageBeanList.add(0, messageBean);
                            map.put(tmpFromUserCode, messageBean);
                        } else if (map.get(tmpFromUserCode).getMessageType() == messageBean.getMessageType()) {
                            //如果类型相同判断时间
                            //返回结果 大于0,则choicemessage对象时间 大于 map里的时间，即new大，反之old大
                            long ddif = DateTimeUtils.calDateDifferent(map.get(tmpFromUserCode).getLastMessageTime(), messageBean.getLastMessageTime());
                            if (ddif > 0) {
                                //取新的
                                map.get(tmpFromUserCode).setMessageType(messageBean.getMessageType());
                                map.get(tmpFromUserCode).setLastMessageTime(messageBean.getLastMessageTime());
                                map.get(tmpFromUserCode).setLastMessageContent(messageBean.getLastMessageContent());
                                // Removing at j and inserting at 0 shifts the matched element to
                                // j+1. The loop then meets it again at j+1 and repeats, so the
                                // scan only ends once the match sits beyond the list end.
                                for (int j = 0; j < messageBeanList.size(); j++) {
                                    if (messageBeanList.get(j).getFromUserCode().equalsIgnoreCase(messageBean.getFromUserCode())) {
                                        messageBeanList.remove(j);
                                        messageBeanList.add(0, messageBean);
                                    }
                                }
                                mAdaper.notifyDataSetChanged();
                            } else if (0 == ddif) {
                                //如果时间相同，取更新的消息对象,list更新
                                map.get(tmpFromUserCode).setMessageType(messageBean.getMessageType());
                                map.get(tmpFromUserCode).setLastMessageTime(messageBean.getLastMessageTime());
                                map.get(tmpFromUserCode).setLastMessageContent(messageBean.getLastMessageContent());
                                for (int j = 0; j < messageBeanList.size(); j++) {
                                    if (messageBeanList.get(j).getFromUserCode().equalsIgnoreCase(messageBean.getFromUserCode())) {
                                        messageBeanList.remove(j);
                                        messageBeanList.add(0, messageBean);
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Only server data is written back. Rows loaded from the database pass save2DB=false
            // so they are not rewritten.
            if (messageBeanList != null && save2DB) {
                saveMessageList2DB(messageBeanList);
            }
            //messageBeanList已经完成填充,按照时间排序
            Collections.sort(messageBeanList, new SortTime());
            Count = 0;
            for (MessageBean message : messageBeanList) {
                // unreadMsgCount must parse as an int, or parseInt throws. Example: rows "3" and
                // "2" give Count 5, which is posted as event 9 "5".
                if ((message.getUnreadMsgCount() != null) && Integer.parseInt(message.getUnreadMsgCount()) > 0) {
                    Count += Integer.parseInt(message.getUnreadMsgCount());
                }
            }
            EventBus.getDefault().post(new CommonEvent(9, Count + ""));
            //更新列表
            refreshList();
        }else {
            tv_empty.setVisibility(View.VISIBLE);
            lv_main.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLogout) {
            startAuto();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAuto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAuto();
        //取消事件注册
        EventBus.getDefault().unregister(this);
        // The refresh cursor is persisted per user so the next session's first fetch resumes from
        // it.
        SysDBUtils.getInstance().setUserLastRefreshMessageTime(userCode,timestamped);
        DebugUtils.print("刷新时间戳保存" + timestamped);
    }

    /**
     * 消息排序
     */
    class SortTime implements Comparator {
        /**
         * Orders by lastMessageTime using calDateDifferent. Pairs where either time is empty
         * compare as equal and keep their relative order, since Collections.sort is stable.
         */
        public int compare(Object o1, Object o2) {
            MessageBean s1 = (MessageBean) o1;
            MessageBean s2 = (MessageBean) o2;
            if (!StringUtils.isEmpty(s1.getLastMessageTime()) && !StringUtils.isEmpty(s2.getLastMessageTime())) {
                long ddif = DateTimeUtils.calDateDifferent(s1.getLastMessageTime(), s2.getLastMessageTime());
                if (ddif > 0) {
                    return 1;//返回正数后交换位置
                } else if (ddif < 0) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            mAdaper.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    }

    /**
     * 检测更新消息
     */
    private void autoRefresh() {
        initSysNotice();
    }

    /**
     * 开启自动刷新
     */
    private void startAuto() {
        // Clears any pending run first so repeated starts never stack several 10-second polling
        // loops.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10000);
        DebugUtils.print("消息开启轮询");
    }

    /**
     * 停止自动刷新
     */
    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    /**
     * 消息轮询，每10秒刷新一次
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            autoRefresh();
            // Reschedules itself, so polling continues every 10 s until removeCallbacks runs in
            // stopAuto.
            handler.postDelayed(this, 10000);
        }
    };

    private void loadMore(final PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void refresh(final PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void finishRefresh() {
        // The pull gesture is closed after 100 ms. Calling onRefreshComplete synchronously inside
        // the listener can leave the header stuck.
        lv_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_main.onRefreshComplete();
            }
        }, 100);
    }

}
