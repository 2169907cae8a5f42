/*
 * Shows a fixed in-memory list of four countries with their dialing codes inside a pull-to-refresh
 * list, and reports the tapped one through EventBus. There is nothing to reload, so both pull
 * gestures only let the refresh indicator run for 100 ms and then dismiss it. A tap goes back and
 * posts event 56 with the country name and its code.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.ContoryListAdapter;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表
 */
public class ContryListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private PullToRefreshListView lv_order;
    private ContoryListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contry_list);
        EventBus.getDefault().register(this);
        SystemBarTintManager.setTranslucentStatus(this);//状态栏透明化
        initView();
        initData();
    }

    /**
     * This empty handler gives the class a subscriber method, which greenrobot EventBus 2 requires
     * before register will accept it.
     */
    public void onEventMainThread(CommonEvent event) {
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("选择国家和地区");
        tv_back.setOnClickListener(this);
        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);
    }

    @Override
    public void initData() {
        // Each entry holds a name and a dialing code without a leading plus sign, for example "86"
        // for China.
        List<CountryListBean> listBeans = new ArrayList<>();
        CountryListBean countryListBean = new CountryListBean();
        countryListBean.setName("柬埔寨");
        countryListBean.setPhone("855");
        listBeans.add(countryListBean);

        countryListBean = new CountryListBean();
        countryListBean.setName("澳大利亚");
        countryListBean.setPhone("61");
        listBeans.add(countryListBean);

        countryListBean = new CountryListBean();
        countryListBean.setName("美国");
        countryListBean.setPhone("1");
        listBeans.add(countryListBean);

        countryListBean = new CountryListBean();
        countryListBean.setName("中国");
        countryListBean.setPhone("86");
        listBeans.add(countryListBean);


        //设置空布局
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.item_common_empty, null);
        lv_order.setEmptyView(textEntryView);
        adapter = new ContoryListAdapter(this, listBeans);
        lv_order.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, and each of them only calls finishRefresh.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        // Clears any refresh state before the listener is attached.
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
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onBackPressed runs before the post, so the event is sent while this screen is
                // already finishing.
                onBackPressed();
                // The click position is one higher than the index in listBeans, so position 1 maps
                // to the first entry, Cambodia with code "855". The event carries the name first
                // and the code second.
                EventBus.getDefault().post(new CommonEvent(56,listBeans.get(position - 1).getName(),
                       listBeans.get(position - 1).getPhone()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void finishRefresh() {
        // Posts onRefreshComplete to the list's message queue with a 100 ms delay rather than
        // calling it inside the refresh callback.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }
}
