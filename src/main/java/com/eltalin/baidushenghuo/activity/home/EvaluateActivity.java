/*
 * Lists a shop's reviews with pull-to-refresh and load-more, paging by createTime. initData reads
 * shopId from the intent. getEvaluate sends shopId and the createTime cursor, appends the parsed
 * page to dataBeen and refreshes the adapter. onLoad moves the cursor to the last loaded item's
 * createTime, while onRefresh clears the list and resets the cursor to "0". onCreate runs initView
 * before the first getEvaluate because the callback stops the header and footer created there.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.EvaluateListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ybao.pullrefreshview.layout.BaseFooterView;
import com.ybao.pullrefreshview.layout.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {

    /**
     * 评价
     */

    private ListView listview;
    private TextView tv_back;
    private TextView tv_main_title;
    private String shopId;
    /**
     * Paging cursor: "0" asks for the first page; otherwise it holds the last shown item's
     * createTime.
     */
    private String createTime = "0";
    private List<EvaluateListBean.DataBean> dataBeen = new ArrayList<>();
    private EvaluateListAdapter evaluateListAdapter;
    private BaseHeaderView headerView;
    private BaseFooterView footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        getEvaluate();
    }


    /**
     * 获取商家评论
     * shopId:商家id
     * createTime:分页标识
     */

    private void getEvaluate() {
        // Without a shopId no request is sent and no callback runs.
        if (shopId == null) {
            return;
        }
        if (createTime == null) {
            createTime = "0";
        }
        ApiHomeActions.getShopCommentAdd(shopId, createTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("" + responseInfo.result.toString());
                Gson gson = new Gson();
                EvaluateListBean evaluateListBean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                // Status 1 means success and the page is appended after the current items; any
                // other status shows the server's error text.
                if (1 == evaluateListBean.getStatus()) {
                    dataBeen.addAll(evaluateListBean.getData());
                    evaluateListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(EvaluateActivity.this, evaluateListBean.getError());
                }
                // Both indicators are stopped whichever gesture started the request, on success
                // and on failure alike.
                headerView.stopRefresh();
                footerView.stopLoad();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                headerView.stopRefresh();
                footerView.stopLoad();
                ToastUtil.showToast(EvaluateActivity.this, "网络连接错误,请重试");
            }
        });

    }


    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        listview = (ListView) findViewById(R.id.listview);

        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_main_title.setText("评价");
        headerView = (BaseHeaderView) this.findViewById(R.id.header_notice);
        footerView = (BaseFooterView) this.findViewById(R.id.footer_notice);
        headerView.setOnRefreshListener(this);
        footerView.setOnLoadListener(this);
        // The adapter is given dataBeen, which getEvaluate and onRefresh change in place before
        // calling notifyDataSetChanged.
        evaluateListAdapter = new EvaluateListAdapter(mContext, this, dataBeen);
        listview.setAdapter(evaluateListAdapter);
    }

    @Override
    public void initData() {
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        footerView = baseFooterView;
        if (dataBeen.size() > 0) {
            // The cursor becomes the last item's createTime as text: if that value is 1520, the
            // next request sends "1520".
            createTime = dataBeen.get(dataBeen.size() - 1).getCreateTime() + "";
            getEvaluate();
        } else {
            ToastUtil.showToast(EvaluateActivity.this, "没有更多信息了！！！");
            footerView.stopLoad();
        }
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        headerView = baseHeaderView;
        // Resets to the first page and clears the shown items before fetching, so the new page
        // replaces the list rather than extending it.
        createTime = "0";
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
            evaluateListAdapter.notifyDataSetChanged();
        }
        getEvaluate();
    }
}
