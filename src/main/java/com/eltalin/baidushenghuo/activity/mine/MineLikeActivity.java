/*
 * Shows the user's favourite shops as a paged pull-to-refresh list, and opens a shop screen when a
 * row is tapped. A pull-down and an EventBus CommonEvent with key 3 both go through refresh, which
 * sets page back to 1 and clears the rows. A pull-up goes through loadMore, which advances page.
 * Both paths end in getLikeList, whose callback appends the returned rows to dataBeen, redraws the
 * adapter that holds that same list, and ends the refresh indicator. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.MineLikeListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.MineLikeListBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */
public class MineLikeActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_back;
    private TextView tv_main_title;
    private PullToRefreshListView lv_order;
    private String createTime = "0";
    /**
     * Page number sent with each request, counted from 1: loadMore raises it, refresh sets it to
     * 1, and a failed request lowers it again.
     */
    private int page = 1 ;
    /**
     * Page size, sent as a string: each request asks for 10 rows.
     */
    private String size = "10";
    private MineLikeListAdapter mineLikeListAdapter;
    /**
     * Backing list handed to the adapter as the same instance, so rows added here show up after
     * notifyDataSetChanged. Rows from each page are added to the end.
     */
    private List<MineLikeListBean.DataBean> dataBeen = new ArrayList<>();

    private Handler handler = new Handler();
    //列表刷新
    private  Runnable runnable = new Runnable() {
        @Override
        public void run() {
            createTime = "0";
            if (null != dataBeen && dataBeen.size() > 0){
                dataBeen.clear();
            }
            getLikeList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_like);
        // Registration lets onEventMainThread receive CommonEvent posts on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        // First load, with page still at 1.
        getLikeList();
    }

    private void getLikeList() {
        ApiMineActions.getUserShopLikeList(page+"", size  , new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("收藏列表" + responseInfo.result.toString());
                Gson gson = new Gson();
                MineLikeListBean bean = gson.fromJson(responseInfo.result, MineLikeListBean.class);
                // Status 1 marks success. On every page, non-empty data is appended; null or empty
                // data shows the "No more" toast and leaves the rows as they were.
                if (1 == bean.getStatus()){
                    if (page>1){
                        if (bean.getData() != null && bean.getData().size() > 0){
                            dataBeen.addAll(bean.getData());
                        }else {
                            ToastUtil.showToast(mContext,R.string.No_more);
                        }
                    }else {
                        if (bean.getData() != null && bean.getData().size() > 0){
                            dataBeen.addAll(bean.getData());
                        }else {
                            ToastUtil.showToast(mContext,R.string.No_more);
                        }
                    }
                }else{
                    // A non-success status shows the server's error text, and the rows stay
                    // unchanged.
                    ToastUtil.showToast(MineLikeActivity.this,bean.getError());
                }
                // The adapter is redrawn and the indicator stopped on every success path,
                // including an error status, so the spinner never stays visible.
                mineLikeListAdapter.notifyDataSetChanged();
                finishRefresh();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // Page never goes below 1. For example, a failed pull-up from page 2 to 3 sets
                // page back to 2.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                mineLikeListAdapter.notifyDataSetChanged();
                ToastUtil.showToast(MineLikeActivity.this, R.string.Network_connection_error);
            }
        });

    }
    //刷新收藏列表
    public void onEventMainThread(CommonEvent event){
        // Key 3 asks for a reload, the same as a pull-down refresh: it clears the rows and restarts
        // at page 1, so even after a load-more it fetches page 1.
        switch (event.getKey()){
            case 3:
                refresh(lv_order);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Favourites);
        tv_back.setOnClickListener(this);

        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);
        // The empty layout is inflated with no parent and shown by the list whenever the adapter
        // has no rows.
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.item_common_empty, null);
        lv_order.setEmptyView(textEntryView);
        mineLikeListAdapter = new MineLikeListAdapter(this,this,dataBeen);
        lv_order.setAdapter(mineLikeListAdapter);
        // BOTH enables a pull-down, which calls refresh, and a pull-up, which calls loadMore.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    @Override
    public void initData() {
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of dataBeen indexes: position 1 opens row 0, and
                // position 0 is ignored.
                if (position >= 1 ){
                    int index = position-1;
                    // If reading the row throws, for example because getShopInfo() returns null,
                    // the exception is swallowed and no screen opens.
                    try{
                        Intent intent = new Intent(MineLikeActivity.this, ShopActivity.class);
                        intent.putExtra("shopId",dataBeen.get(index).getShopId());
                        // Fixed values for isLike and type are passed to ShopActivity along with
                        // the shop's id and its shop-info fields.
                        intent.putExtra("isLike", "1");
                        intent.putExtra("type", 7);
                        intent.putExtra("isDaodian",dataBeen.get(index).getShopInfo().getIsDaoDian());
                        intent.putExtra("isPeiSong",dataBeen.get(index).getShopInfo().getIsPeiSong());
                        intent.putExtra("shopName",dataBeen.get(index).getShopInfo().getShopName());
                        intent.putExtra("affiche",dataBeen.get(index).getShopInfo().getAffiche());
                        intent.putExtra("descs",dataBeen.get(index).getShopInfo().getDescs());
                        intent.putExtra("imageUrl",dataBeen.get(index).getShopInfo().getImageUrl());
                        intent.putExtra("isWork",dataBeen.get(index).getShopInfo().getIsWork());
                        startActivity(intent);
                    } catch (Exception e){ }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back button is the only view this activity registers as a click listener.
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events are delivered after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // page goes up before the request and is rolled back if the request fails, so the next
        // pull-up asks for that page again.
        page++;
        getLikeList();
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Old rows are cleared and redrawn at once, before the request, so they vanish while page
        // 1 loads.
        if (null != dataBeen && dataBeen.size() > 0){
            dataBeen.clear();
            mineLikeListAdapter.notifyDataSetChanged();
        }
       getLikeList();
    }
    //刷新
    private void finishRefresh(){
        // Completion is posted on the list's queue 100 ms later rather than called directly from
        // the request callback.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        },100);
    }
}
