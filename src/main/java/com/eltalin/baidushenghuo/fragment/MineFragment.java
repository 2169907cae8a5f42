/*
 * Builds the "我的" account screen. onCreateView inflates the layout, binds the views and click
 * handlers in initView, fills the user header from SharePreferenceUtils in initData, and requests
 * the wallet balance in getBlance. The stored access_token decides the logged-in state throughout:
 * an empty token shows "尚未登录", hides the exit button and sends the guarded rows to login. EventBus
 * events posted elsewhere re-run the header fill, and logOut clears the stored profile and posts
 * its own event. The onClick switch routes each row to an activity, a system share chooser, a
 * WebView page or a dial dialog.
 */
package com.eltalin.baidushenghuo.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.BlanceBean;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MineBalanceActivity;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.FeedBackActivity;
import com.eltalin.baidushenghuo.activity.mine.MeActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.RedPacketRecordActivity;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.sysCommon.LoginUtils;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Root view inflated in onCreateView; initView looks up every widget from it, so it must be
     * set before initView runs.
     */
    private View view;
    /**
     * 余额
     */
    private TextView tv_balance;
    /**
     * 积分
     */
    private TextView tv_integral;
    /**
     * 余额的布局
     */
    private LinearLayout ll_balance;
    /**
     * 积分的布局
     */
    private LinearLayout ll_integral;
    /**
     * 地址管理
     */
    private RelativeLayout rl_address_management;
    /**
     * 顶部点击
     */
    private RelativeLayout rl_top;
    /**
     * 我的喜欢
     */
    private RelativeLayout rl_like;
    /**
     * 反馈
     */
    private RelativeLayout rl_feedback;
    /**
     * 分享
     */
    private RelativeLayout rl_share;
    /**
     * 退出登录
     */
    private TextView tv_exit;

    private TextView mTvTitle;
    /**
     * 头像
     */
    private CircleImageView iv_head;
    /**
     * 名字
     */
    private TextView tv_name;
    /**
     * 电话
     */
    private TextView tv_phone;

    /**
     * Created in initData and used afterwards by the click handlers and the event handler, so
     * initData must run before any of them.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * 钱包余额
     */
    private String blance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_* attributes on the layout's root are not
        // applied from a container.
        view = inflater.inflate(R.layout.fragment_mine, null);
        // Registered here and unregistered only in onDestroy, so a view recreated without
        // destroying the fragment keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // initData writes into the views bound by initView, so it must come second. getBlance also
        // writes into tv_balance, but only when its asynchronous response arrives.
        initData();
        getBlance();
        return view;
    }

    /**
     * 红包
     */
    private RelativeLayout rl_red_envelopes;
    /**
     * 推荐有奖
     */
    private RelativeLayout rl_recommend;
    /**
     * 关于我们
     */
    private RelativeLayout rl_about;
    /**
     * 联系客服
     */
    private RelativeLayout rl_customer;


    /**
     * 初始化布局
     */
    private void initView() {
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);

        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        ll_balance = (LinearLayout) view.findViewById(R.id.ll_balance);
        ll_integral = (LinearLayout) view.findViewById(R.id.ll_integral);
        rl_address_management = (RelativeLayout) view.findViewById(R.id.rl_address_management);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        rl_like = (RelativeLayout) view.findViewById(R.id.rl_like);
        rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);

        iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        rl_red_envelopes=(RelativeLayout)view.findViewById(R.id.rl_red_envelopes);
        rl_recommend=(RelativeLayout)view.findViewById(R.id.rl_recommend);
        rl_about=(RelativeLayout)view.findViewById(R.id.rl_about);
        rl_customer=(RelativeLayout)view.findViewById(R.id.rl_customer);

        mTvTitle.setText("我的");

        // Each of these is dispatched by the onClick switch below. rl_top gets its own listener in
        // initData, and ll_integral gets none.
        rl_about.setOnClickListener(this);
        rl_address_management.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        ll_balance.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_red_envelopes.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_customer.setOnClickListener(this);

    }

    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());

        // getString defaults to the empty string, so a token that was never stored counts as
        // logged out, the same as a blanked one.
        if ("".equalsIgnoreCase(sharePreferenceUtils.getString("access_token", ""))) {

            tv_exit.setVisibility(View.GONE);

            tv_name.setText("尚未登录");
        } else {
            tv_exit.setVisibility(View.VISIBLE);

            tv_name.setText(sharePreferenceUtils.getString("name", ""));
            tv_phone.setText(sharePreferenceUtils.getString("telPhone", ""));
            // Loads the stored avatar URL into iv_head, and falls back to the launcher icon if the
            // load fails.
            Glide.with(this).load(sharePreferenceUtils.getString("avatar", ""))
                    .error(R.mipmap.ic_launcher).into(iv_head);
        }

        // Each initData call replaces this listener. The token is read when the header is tapped,
        // not when the listener is set.
        rl_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
                    // Before going to login, the stored token and password are reset to empty
                    // strings.
                    sharePreferenceUtils.putString("access_token", "");
                    sharePreferenceUtils.putString("password", "");
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    Intent intent3 = new Intent(getActivity(), MeActivity.class);
                    startActivity(intent3);
                }
            }
        });
    }

    private void getBlance() {
        // The call is asynchronous. A failure leaves tv_balance and blance as they were.
        ApiSouDianActions.getBlance(new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        System.out.print(responseInfo.result.toString());
                        BlanceBean bean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                        // Only status 1 updates the display; any other status leaves it unchanged.
                        if (bean.getStatus() == 1) {
                            blance = bean.getInfo().getMoney() + "";
                            // Above 1E08 the amount is shown in units of 亿, between 10000 and 1E08
                            // in units of 万, and otherwise as is. For example, 25000 shows as 2.5万
                            // and 3E8 as 3.0亿. A value of exactly 10000 or exactly 1E08 fails both
                            // strict bounds and is shown unscaled.
                            if (bean.getInfo().getMoney() > 1E08) {
                                tv_balance.setText(bean.getInfo().getMoney() / 1E08 + "亿");
                            } else if (bean.getInfo().getMoney() > 10000.0 && bean.getInfo().getMoney() < 1E08) {
                                tv_balance.setText(bean.getInfo().getMoney() / 10000.0 + "万");
                            } else {
                                tv_balance.setText(bean.getInfo().getMoney() + "");
                            }
                        }

                    }

                }
        );
    }

    /**
     * EventBus calls this on the main thread for each posted CommonEvent, dispatched on its key.
     * Keys 7 and 38 re-run initData, which rebuilds the header from the stored values. Key 10
     * shows the logged-in header without checking the token. Key 8, which logOut posts, falls to
     * default here.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 7:
                initData();
                break;
            case 10:
                tv_exit.setVisibility(View.VISIBLE);

                tv_name.setText(sharePreferenceUtils.getString("name", ""));
                tv_phone.setText(sharePreferenceUtils.getString("telPhone", ""));
                Glide.with(getActivity()).load(sharePreferenceUtils.getString("avatar", ""))
                        .error(R.mipmap.ic_launcher).into(iv_head);
                break;
            case 38:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_balance:
                Intent intent5 = new Intent(getActivity(), MineBalanceActivity.class);
                // blance is null here if the balance has not loaded yet or the user has logged
                // out.
                intent5.putExtra("blance", blance);
                startActivity(intent5);
                break;
            case R.id.rl_address_management:

                // The address and like rows check the token at click time and go through
                // LoginUtils.gotoLogin when it is empty. The address list is opened with type 1.
                if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    Intent intent1 = new Intent(getActivity(), AddressListActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_like:
                if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
                    LoginUtils.gotoLogin(getActivity());
                } else {
                    Intent intent2 = new Intent(getActivity(), MineLikeActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.rl_share:

                showSysShare();
                break;
            case R.id.rl_feedback:
                Intent intent4 = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_exit:

                logOut();
                break;
            case R.id.rl_red_envelopes:
                //*判断是否登录
                String token = sharePreferenceUtils.getString("access_token", "");
                // Unlike the address and like rows, this row starts LoginActivity directly instead
                // of calling LoginUtils.gotoLogin.
                if (TextUtils.isEmpty(token)) {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent6 = new Intent(getActivity(), RedPacketRecordActivity.class);
                    startActivity(intent6);
                }
                break;
            case R.id.rl_recommend:
                //* 推荐有奖
                String url = "o2oShare/index.html?token=" + sharePreferenceUtils.getString("access_token", "") + "&username=" + sharePreferenceUtils.getString("username", "") + "&type=2&fileType=ezhaowo";
                // The URL is relative and carries the stored token and username as query
                // parameters, which are empty strings when logged out. The title and three integer
                // flags go to WebViewActivity as extras.
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("title", "推荐有奖");
                intent1.putExtra("isNet", 0);
                intent1.putExtra("isShowBack", 1);
                intent1.putExtra("needLocation", 0);
                startActivity(intent1);

                break;
            case R.id.rl_about:
                Intent intent3 = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent3);

                break;
            case R.id.rl_customer:
                /**
                 * 联系客服
                 */
                final String phone = "010-5550123";
                // A new dialog is created on each tap and kept in the field so the inner listener
                // can dismiss it. show() comes before setContentView because AlertDialog installs
                // its own content when first shown, which would replace a layout set earlier.
                // tv_dial_phone can only be found after that.
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
                tv_dial_phone.setText(phone);
                dialog.setCanceledOnTouchOutside(true);
                // Tapping the number opens the dialer prefilled with it (ACTION_DIAL does not
                // place the call) and then closes the dialog.
                dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }

    }

    private AlertDialog dialog;

    // 分享（系统自带）
    private void showSysShare() {
        // A plain-text ACTION_SEND wrapped in a chooser titled "分享到", so the user picks the
        // receiving app.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + getResources().getString(R.string.app_name));
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the isRegistered-guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Blanks the stored token and password, starts LoginActivity, resets the header and balance
     * views, blanks the stored profile and default-address keys listed below, sets HASOEDER to
     * "0", and posts CommonEvent(8) for other EventBus subscribers. startActivity does not run the
     * new screen synchronously, so the resets after it still run.
     */
    private void logOut() {
        sharePreferenceUtils.putString("access_token", "");
        sharePreferenceUtils.putString("password", "");
        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent1);
        sharePreferenceUtils.putString("name", "");
        tv_name.setText("尚未登录");
        tv_phone.setText("");
        tv_balance.setText("");
        blance = null;

        tv_exit.setVisibility(View.GONE);

        // Loading the resource id replaces any avatar with the launcher icon.
        Glide.with(this).load(R.mipmap.ic_launcher).into(iv_head);
        sharePreferenceUtils.putString("telPhone", "");
        sharePreferenceUtils.putString("avatar", "");
        sharePreferenceUtils.putString("userProvince", "");
        sharePreferenceUtils.putString("userCity", "");
        sharePreferenceUtils.putString("userDefaultAddress", "");
        sharePreferenceUtils.putString("userDefaultLng", "");
        sharePreferenceUtils.putString("userDefaultLat", "");
        sharePreferenceUtils.putString("userDefaultDeliveryId", "");
        sharePreferenceUtils.putString("userDefaultDeliveryName", "");
        sharePreferenceUtils.putString("userDefaultDeliveryPhone", "");
        sharePreferenceUtils.putString("HASOEDER", "0");
        EventBus.getDefault().post(new CommonEvent(8));
    }

}
