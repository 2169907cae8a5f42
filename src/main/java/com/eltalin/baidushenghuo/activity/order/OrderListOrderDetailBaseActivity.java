/*
 * Shows one order as two swipeable pages, a status list and a details page, in a ViewPager kept in
 * step with a two-button RadioGroup so that either tapping a tab or swiping changes both. onCreate
 * sets the layout, then initView wires the title bar, then initData reads the launching intent's
 * order number, status, red packet id and shop phone and builds the pages from them. The title
 * bar's right button opens the dialer for the shop phone. Subclasses can react to orders carrying
 * a red packet through setHongBao.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.fragment.OrderDetailsFragment;
import com.eltalin.baidushenghuo.fragment.OrderStatusListFragment;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListOrderDetailBaseActivity extends BaseFragmentActivity implements View.OnClickListener{
    private RadioGroup rg_order;
    private ViewPager vp_content;
    private RadioButton rb_order_status,rb_order_details;
    /**
     * Created in initData, so it is null until onCreate has reached that step.
     */
    protected SharePreferenceUtils sharePreferenceUtils;
    protected PopupWindow sortPopupWindow;

    protected TextView tv_back,tv_main_right,tv_main_title,tv_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_order);
        SystemBarTintManager.setTranslucentStatus(OrderListOrderDetailBaseActivity.this);
        // initView must run first because initData uses the views it looks up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back= (TextView) findViewById(R.id.tv_back);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_view = (TextView) findViewById( R.id.tv_view );
        rg_order = (RadioGroup) findViewById(R.id.rg_order);
        vp_content= (ViewPager) findViewById(R.id.vp_content);

        rb_order_status= (RadioButton) findViewById(R.id.rb_order_status);
        rb_order_details= (RadioButton) findViewById(R.id.rb_order_details);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Tab_Order);
        tv_main_right.setText(R.string.Seller_phone);
        tv_back.setOnClickListener(this);
    }
    @Override
    public void initData() {
       sharePreferenceUtils=new SharePreferenceUtils(OrderListOrderDetailBaseActivity.this);
        // The check is made before the listener is attached, so this initial selection does not
        // run the page-switching code below.
        rg_order.check(R.id.rb_order_status);
        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_order_status:
                        // Tab index 0 matches the first fragment added below, the status list;
                        // index 1 is the details page.
                        vp_content.setCurrentItem(0);
                        rb_order_status.setBackgroundResource(R.drawable.blue_bottom_white_bg);
                        rb_order_details.setBackgroundResource(R.color.white);
                        break;

                    case R.id.rb_order_details:
                        vp_content.setCurrentItem(1);
                        rb_order_details.setBackgroundResource(R.drawable.blue_bottom_white_bg);
                        rb_order_status.setBackgroundResource(R.color.white);
                        break;
                }
            }
        });
        final String orderNo=getIntent().getStringExtra("orderNo");
        // Falls back to 0 when the intent carries no status.
        final int orderStatus =getIntent().getIntExtra("orderStatus",0);
        String hongBaoId=getIntent().getStringExtra("redpacket");
        // The hook is called only when the redpacket extra is non-empty, and before the pages
        // exist, so subclasses cannot rely on the fragments here.
        if(!TextUtils.isEmpty(hongBaoId)){
            setHongBao(orderNo);
        }
        final String shopPhone =getIntent().getStringExtra("shopPhone");

        List<Fragment> fragments=new ArrayList<Fragment>();
        // The list order fixes the page positions that both the radio listener and
        // TabOnPageChangeListener assume.
        fragments.add(new OrderStatusListFragment(orderNo,orderStatus));
        fragments.add(new OrderDetailsFragment(orderNo));
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        vp_content.setOnPageChangeListener(new TabOnPageChangeListener());
        vp_content.setCurrentItem(0);
        // With only two pages this keeps both fragments alive, so switching tabs does not rebuild
        // either one.
        vp_content.setOffscreenPageLimit(2);

        tv_main_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty phone makes the button do nothing. ACTION_DIAL only fills in
                // the dialer and places no call.
                if(!TextUtils.isEmpty(shopPhone)){
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+shopPhone));
                    startActivity(intent);
                }
            }
        });

    }

    // Hook for subclasses; called when the order carries a red packet.
    protected void setHongBao(String orderNo) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Mirrors swipes back onto the radio buttons. Checking a button fires the group listener,
     * which sets the same page again, so the two listeners stop once both show the same position.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rb_order_status.setChecked( true );
                    break;
                case 1:
                    rb_order_details.setChecked( true );
                    break;
            }
        }
    }
}
