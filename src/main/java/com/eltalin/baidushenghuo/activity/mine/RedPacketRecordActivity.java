/*
 * Lists the user's red envelopes and, when it is started with a non-empty "type" extra, lets the
 * user pick one for an order. A single request fetches page 1 with a size of 50, replaces the
 * rows, and marks as chosen the row matching a "red_envelopes_id" extra; without that extra, the
 * title check box is ticked instead. Tapping a row checks that it is unused, not expired and
 * within the goods price, then posts CommonEvent 49 with its id and price and closes the screen.
 * The "no red envelope" row clears every choice and posts CommonEvent 49 with no data.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.RedEnvelopesListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:红包记录
 */
public class RedPacketRecordActivity extends BaseActivity {

    private ListView lv_listview;
    private TextView tv_main_title;
    private TextView tv_back;
    private LinearLayout ll_no_red_envelopes;
    private CheckBox cb_title_status;
    private RedEnvelopesListAdapter adapter ;
    private int page = 1 ;
    /**
     * Page is only read in this class, so each visit fetches page 1 with this size.
     */
    private int size = 50 ;
    private List<RedEnvelopesBean.DataBean> dataBeanList = new ArrayList<>() ;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read from the intent in initView; TextUtils.isEmpty is true for both null and "", and either
     * value turns off picking.
     */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelopes);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        getRedEnvelopesList();
        // Listeners are attached after initView has looked up the views they use.
        initListener();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        ll_no_red_envelopes = (LinearLayout) findViewById(R.id.ll_no_red_envelopes);
        cb_title_status = (CheckBox) findViewById(R.id.cb_title_status);

        tv_main_title.setText(R.string.Promo_Code);
        tv_back.setVisibility(View.VISIBLE);

        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // With no goodsPrice extra, tapping a row does nothing, even in picking mode.
        final String goodsPrice = getIntent().getStringExtra("goodsPrice");
        adapter = new RedEnvelopesListAdapter(mContext, dataBeanList,goodsPrice,type);
        lv_listview.setAdapter(adapter);
        if (!TextUtils.isEmpty(type)) {
            ll_no_red_envelopes.setVisibility(View.VISIBLE);
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!TextUtils.isEmpty(goodsPrice)) {
                        // An isUsed value of 1 rejects the row as already used.
                        if (dataBeanList.get(i).getIsUsed() == 1) {
                            ToastUtil.showToast(mContext, "该红包已被使用！");
                        } else {
                            long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                            // The envelope is valid only while the current time stamp is strictly
                            // below its end time.
                            if (currtTime < dataBeanList.get(i).getEndTime()) {
                                double price = Double.parseDouble(goodsPrice);
                                // The goods price must reach the envelope's priceRang. For
                                // example, a goodsPrice of "30" against a priceRang of 50 shows
                                // the condition toast, and nothing is chosen.
                                if (price < dataBeanList.get(i).getPriceRang()) {
                                    ToastUtil.showToast(mContext, "未满足红包条件！");
                                } else {
                                    // Every other row is cleared first, so no more than one row is
                                    // chosen at a time.
                                    for (int x = 0; x < dataBeanList.size(); x++) {
                                        if (i != x) {
                                            dataBeanList.get(x).setChoosed(false);
                                        }
                                    }
                                    if (!dataBeanList.get(i).isChoosed()) {
                                        dataBeanList.get(i).setChoosed(true);
                                        // Choosing a row unticks the title check box that marks
                                        // the no-envelope state.
                                        cb_title_status.setChecked(false);
                                    } else {
                                        dataBeanList.get(i).setChoosed(false);
                                    }
                                    adapter.notifyDataSetChanged();

                                    // The event carries the tapped row's id and price as strings,
                                    // whether the tap chose the row or cleared it, and the screen
                                    // then closes.
                                    EventBus.getDefault().post(new CommonEvent(49, dataBeanList.get(i).getId() + "", dataBeanList.get(i).getPrice()+ ""));
                                    finish();

                                }
                            } else {
                                ToastUtil.showToast(mContext, "该红包已过期！");
                            }
                        }
                    }
                }
            });


        }
    }

    private void getRedEnvelopesList() {
        ApiMineActions.getRedEnvelopesList(page + "" , size + "" , new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                if (1 == bean.getStatus()){
                    // Clearing first makes each response replace the rows rather than add to them.
                    dataBeanList.clear();
                  if (null != bean.getData()){
                      dataBeanList.addAll(bean.getData());
                      if (!TextUtils.isEmpty(getIntent().getStringExtra("red_envelopes_id"))) {
                          for (int i = 0; i < dataBeanList.size(); i++) {
                              // Ids are compared as strings with the extra, and any row whose id
                              // matches is marked as chosen.
                              if (dataBeanList.get(i).getId().toString().equals(getIntent().getStringExtra("red_envelopes_id"))) {
                                  dataBeanList.get(i).setChoosed(true);
                              }
                          }
                      }else{
                          // This branch runs only when data is non-null and no preselected id was
                          // passed.
                          cb_title_status.setChecked(true);
                      }
                  }
                  // The adapter is redrawn even when data is null, so the cleared list shows as
                  // empty.
                  adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showToast(mContext,bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the error is printed to standard output, a toast is shown, and the
                // current rows stay.
                System.out.print(e.getExceptionCode() + "," + s+ e.toString());
                ToastUtil.showToast(mContext,"网络请求失败，请稍后重试！");
            }
        });
    }

    public void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        ll_no_red_envelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int x = 0; x < dataBeanList.size(); x++) {
                    dataBeanList.get(x).setChoosed(false);
                }
                adapter.notifyDataSetChanged();

                // Key 49 with no id or price tells subscribers that no envelope is chosen.
                EventBus.getDefault().post(new CommonEvent(49));
                onBackPressed();
            }
        });

    }
}
