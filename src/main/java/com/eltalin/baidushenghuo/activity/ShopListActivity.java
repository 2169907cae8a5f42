/*
 * Loads a paged list of shops from the server and lets two tabs switch the sort order. getShopList
 * sends location, type, paging, search and sort values; on success it either replaces or extends
 * dataBeen, depending on isLoadMore. It then refreshes the adapter, ends the pull-to-refresh and
 * posts runnableDistinct after 100 ms. Each tab click sets orderType, goes back to page 1 and
 * reloads from scratch.
 */
package com.eltalin.baidushenghuo.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.home.ShopListBaseActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ShopListActivity extends ShopListBaseActivity {
    private int orderType = 1;//排序方式，由两个排序标签切换(1或2)

    @Override
    protected void getShopList(Boolean isLoadMore) {
        // The progress dialog opened here is closed in both callbacks.
        sysCommon.showProgressDialog(ShopListActivity.this);
        ApiHomeActions.getShopList(provence, city, county, region, lng, lat, typeId, page + "", size, order, content, searchType, orderType + "",new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取不同类型的店铺列表 " + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeRecommendShopBean bean = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                if (1 == bean.getStatus()) {
                    // A fresh load clears the old entries first, so page 1 replaces the list; a
                    // load-more appends to it.
                    if (!isLoadMore) {
                        if (dataBeen != null && dataBeen.size() > 0) {
                            dataBeen.clear();
                        }
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataBeen.addAll(bean.getData());
                    } else {
                        // An empty page on a load-more shows "no more"; on a fresh load the list
                        // is simply left empty.
                        if (isLoadMore) {
                            ToastUtil.showToast(ShopListActivity.this, "没有更多");
                        }
                    }
                } else {
                    // A status other than 1 shows the server's error text and keeps the list
                    // unchanged.
                    ToastUtil.showToast(ShopListActivity.this, bean.getError());
                }
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();
                // After 100 ms, runs runnableDistinct from the base class once the adapter has the
                // new data.
                handlerDistinct.postDelayed(runnableDistinct, 100);
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                // On failure the list keeps its old entries, but the refresh indicator is still
                // ended so the user can retry.
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();
                ToastUtil.showToast(ShopListActivity.this,"获取列表失败");
            }
        });
    }
    @Override
    protected void setOnclick()
    {
        ll_region.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tv_project_name.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                tv_classify.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3));
                orderType = 1;
                // The page goes back to 1 and false is passed, so results sorted the old way are
                // cleared rather than mixed with the new order.
                page = 1;
                getShopList(false);
            }
        });
        ll_category.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tv_classify.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                tv_project_name.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3));
                orderType = 2;
                page = 1;
                getShopList(false);
            }
        });
    }
}
