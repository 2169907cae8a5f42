/*
 * Runs a shop search screen: a grid of five fixed suggestion names is shown first, and typing a
 * query swaps that area for a result list. A text watcher keeps the right-hand button's label in
 * step with the query, showing the cancel text when the box is empty and the search text
 * otherwise, and onClick picks its action from that label alone. A search reads the chosen city
 * and coordinates from preferences and sends them with the trimmed query through ApiHomeActions.
 * On success it fills the list, and tapping a result opens ShopActivity with that shop's details.
 * Subclasses can change behaviour through the protected setOnclick and getGameList hooks and the
 * protected query fields.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.HomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.SearchGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeSearchBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchBaseActivity extends BaseActivity implements View.OnClickListener {


    private GridView gridView;
    private TextView tv_back;
    protected EditText et_search_content;
    protected TextView tv_search;
    protected LinearLayout ll_list;
    protected ListView listview;
    public String[] name = new String[]{"黄焖鸡", "麻辣烫", "肯德基", "蛋糕", "面包"};
    protected SearchGridViewAdapter adapter;
    /**
     * Backing list for the suggestion grid, filled once by initData.
     */
    protected List<HomeSearchBean> searchBean = new ArrayList<>();
    protected SharePreferenceUtils sharePreferenceUtils;
    protected SharedPreferences shoplist;
    /**
     * Location and paging fields sent unchanged with every search. Page and size stay at the first
     * page of ten, order stays empty and typeId stays null unless a subclass sets them.
     */
    protected String provence = "";
    protected String city = "";
    protected String county = "";
    protected String region = "";
    protected String page = "1";
    protected String lng;//经度
    protected String lat;//纬度
    protected String size = "10";
    protected String order = "";
    protected HomeShopListAdapter homeShopListAdapter;
    protected String content = "";
    protected String typeId;
    protected String searchType = "";
    
    /**
     * Current result rows. getShopList replaces this reference with each non-empty response, and
     * the item click handler indexes into it by list position.
     */
    protected List<HomeRecommendShopBean.DataBean> dataBeen = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ViewUtils.inject(this);
        SystemBarTintManager.setTranslucentStatus(this);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // initView must run before initData, because initData sets the adapter on the grid that
        // initView looks up.
        initView();
        initData();
    }


    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gridView);
        tv_back = (TextView) findViewById(R.id.tv_back);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        listview = (ListView) findViewById(R.id.listview);


        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // Attached only after the views are found, since the watcher touches tv_search, ll_list
        // and listview.
        setOnclick();

    }

    protected void setOnclick() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box drops the old results and brings back the suggestion area. The
                // adapter is notified only if a search has already built one, since it is null
                // before the first result.
                if (TextUtils.isEmpty(et_search_content.getText().toString())) {
                    dataBeen.clear();
                    if (homeShopListAdapter != null) {
                        homeShopListAdapter.notifyDataSetChanged();
                    }
                    // The label doubles as state: onClick compares it to these two literals, so
                    // they must stay identical to the cases there.
                    tv_search.setText("取消");
                    ll_list.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    tv_search.setText("搜索");
                    ll_list.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void getShopList() {
       // Always sent empty from this screen.
       String orderType="";
        // The city and the user's point are re-read from preferences on every search, so a city picked elsewhere applies
        // without recreating this screen.
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // The query is trimmed, so a box holding only spaces is sent as an empty string even
        // though the watcher already shows the search label.
        ApiHomeActions.getShopList(provence, city, county, region, lng, lat, typeId, page, size, order, et_search_content.getText().toString().trim(), searchType,orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("ddakdfd " + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeRecommendShopBean bean = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                // Status 1 marks success. Any other status shows the server's error text as a
                // toast.
                if (1 == bean.getStatus()) {
                    // An empty or missing data list leaves the previous results and adapter in
                    // place and only shows a no-results toast.
                    if (bean.getData() == null || bean.getData().size() <= 0) {
                        ToastUtil.showToast(HomeSearchBaseActivity.this, "未搜索到相关数据");
                    } else {
                        // A fresh adapter is built for each successful search instead of updating
                        // the old one, and the click listener is set again with it.
                        dataBeen = bean.getData();
                        homeShopListAdapter = new HomeShopListAdapter(HomeSearchBaseActivity.this, HomeSearchBaseActivity.this, dataBeen);
                        listview.setAdapter(homeShopListAdapter);

                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Example: tapping the third row (position 2) sends the fields of
                                // dataBeen element 2. isLike and the shop coordinates go as
                                // strings, and type is fixed at 6.
                                Intent intent = new Intent(HomeSearchBaseActivity.this, ShopActivity.class);
                                intent.putExtra("shopId", dataBeen.get(position).getId());
                                intent.putExtra("isDaodian", dataBeen.get(position).getIsDaoDian());
                                intent.putExtra("isPeiSong", dataBeen.get(position).getIsPeiSong());
                                intent.putExtra("shopName", dataBeen.get(position).getShopName());
                                intent.putExtra("affiche", dataBeen.get(position).getAffiche());
                                intent.putExtra("descs", dataBeen.get(position).getDescs());
                                intent.putExtra("imageUrl", dataBeen.get(position).getImageUrl());
                                intent.putExtra("isLike", ""+dataBeen.get(position).getIsLike());
                                intent.putExtra("isWork",dataBeen.get(position).getIsWork());
                                intent.putExtra("shoplng", dataBeen.get(position).getLng() + "");
                                intent.putExtra("shoplat", dataBeen.get(position).getLat() + "");
                                intent.putExtra("type", 6);
                                startActivity(intent);
                            }
                        });

                    }

                } else {
                    ToastUtil.showToast(HomeSearchBaseActivity.this, bean.getError());
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(HomeSearchBaseActivity.this, "获取列表失败");
            }
        });
    }

    @Override
    public void initData() {
        // Builds the five suggestion beans in a fixed order, index 0 to 4, with the same names as
        // the name array.
        for (int i = 0; i < 5; i++) {
            HomeSearchBean bean = new HomeSearchBean();
            switch (i) {
                case 0:
                    bean.setName("黄焖鸡");
                    break;
                case 1:
                    bean.setName("麻辣烫");
                    break;
                case 2:
                    bean.setName("肯德基");
                    break;
                case 3:
                    bean.setName("蛋糕");
                    break;
                case 4:
                    bean.setName("面包");
                    break;
            }

            searchBean.add(bean);
        }


        adapter = new SearchGridViewAdapter(HomeSearchBaseActivity.this, searchBean);
        gridView.setAdapter(adapter);
    }


    /**
     * Search entry point used by onClick. It only delegates to getShopList, which leaves
     * subclasses a hook to override.
     */
    protected void getGameList() {
        getShopList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // Example: with an empty box the label is the cancel text, so a tap leaves the
                // screen. After typing, it becomes the search text and a tap runs a search. Any
                // other label text does nothing.
                switch (tv_search.getText().toString()) {
                    case "取消":
                        onBackPressed();
                        break;
                    case "搜索":
                        getGameList();
                        break;
                }
                break;
        }
    }
}
