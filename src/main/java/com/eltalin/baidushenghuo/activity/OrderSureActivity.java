/*
 * Fills in an order confirmation screen: the promotion banner, the totals, the red-envelope and
 * submit buttons and the reservation time. setMovable scans the shop's stored promotion rules and
 * keeps the discount and the gift with the highest threshold reached. It writes their ids into
 * inherited fields and shows the discounted total, to which packetPrice is then added. setOnclick
 * sends the red-envelope row to RedPacketRecordActivity, and sends the submit button through an
 * address and range check for isZiQu "0" and then to setSubMitOrder with JSON for goods and
 * selected specs. The time picker and setBespokeTime both store the chosen moment in the inherited
 * time field as a millisecond string and show it in tv_time.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.picker.DateTimePicker;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.RedPacketRecordActivity;
import com.eltalin.baidushenghuo.activity.order.OrderSureBaseActivity;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderShopSpecsBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Only overrides hooks of the base activity; every field used here without a declaration, such as
 * shopId, totalprice, time and isZiQu, is inherited from OrderSureBaseActivity.
 */
public class OrderSureActivity extends OrderSureBaseActivity {

    /**
     * qian and Zqian start at 0 on each call, so the first reached rule of each kind is taken and
     * later ones replace it when their threshold is equal or higher; jianPrice and the id fields
     * keep earlier values when nothing replaces them.
     */
    @Override
    protected void setMovable() {
        List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
        // A null or empty list takes the outer else branch, which shows the plain totalprice and a
        // zero discount and leaves the banner as it is.
        gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(shopId);
        double qian = 0.0;
        double Zqian = 0.0;
        String jian = "";
        String zeng = "";
        if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) != null) {
                    Long nowTime = System.currentTimeMillis();
                    // A rule counts only while now lies between its start and end times, both ends
                    // inclusive, and toprice has reached its threshold rang.
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime && toprice >= gameRuleBeanList.get(i).getRang()) {

                        // Example: with toprice 50 and discount rules of rang 20 award 3 and rang
                        // 40 award 8, the first sets qian to 20, the second passes 40 >= 20 and
                        // wins with jianPrice 8; a rule of rang 60 is skipped by the check above.
                        if (1 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= qian) {
                            qian = gameRuleBeanList.get(i).getRang();
                            jian = "已享受满减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                            jianPrice = gameRuleBeanList.get(i).getAward();
                            gameId = "" + gameRuleBeanList.get(i).gethId();
                            gameRuleId = "" + gameRuleBeanList.get(i).getgId();
                        }

                        // Gifts keep their own highest threshold in Zqian, so the highest
                        // reached gift wins whatever the discounts and the list order.
                        if (2 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= Zqian) {
                            Zqian = gameRuleBeanList.get(i).getRang();
                            zeng = "已享受满赠，赠" + gameRuleBeanList.get(i).getSname();
                            zengId = "" + gameRuleBeanList.get(i).gethId();
                            zengxID = "" + gameRuleBeanList.get(i).getgId();
                        }

                        // First-order rules (types 3 and 4) apply only when hasOrder is 0 and
                        // compete with types 1 and 2 under the same qian and Zqian.
                        if (hasOrder == 0) {
                            if (3 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= qian) {
                                qian = gameRuleBeanList.get(i).getRang();
                                jian = "已享受首单减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                                jianPrice = gameRuleBeanList.get(i).getAward();
                                gameId = "" + gameRuleBeanList.get(i).gethId();
                                gameRuleId = "" + gameRuleBeanList.get(i).getgId();
                            }
                            if (4 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= Zqian) {
                                Zqian = gameRuleBeanList.get(i).getRang();
                                zeng = "已享受首单赠优惠，赠" + gameRuleBeanList.get(i).getSname();
                                zengId = "" + gameRuleBeanList.get(i).gethId();
                                zengxID = "" + gameRuleBeanList.get(i).getgId();
                            }
                        }

                    }
                }
            }
            // The banner shows only if some rule was picked; when only a gift matched, jian is
            // empty and the text starts with a space.
            if (TextUtils.isEmpty(jian) && TextUtils.isEmpty(zeng)) {
                ll_huodong.setVisibility(View.GONE);
                tv_total.setText("￥" + totalprice);
                tv_discount.setText("￥0.0");
            } else {
                ll_huodong.setVisibility(View.VISIBLE);
                tv_huodong.setText(jian + " " + zeng);
                // The shown total is totalprice minus jianPrice, so 50 minus 8 gives 42, and the
                // discount line shows jianPrice.
                tv_total.setText("￥" + DoubleUtil.sub(totalprice, jianPrice));
                tv_discount.setText("￥" + jianPrice);
            }
        } else {
            tv_discount.setText("￥0.0");
            tv_total.setText("￥" + totalprice);
        }
        // packetPrice is added to whatever total was just shown, read back from tv_total by
        // stripping the currency sign, so this step must follow the branches above; a shown 42 and
        // packetPrice 2 become 44, and text without the sign counts as 0.
        if (packetPrice != null && packetPrice > 0) {
            double price = 0d;
            if (!TextUtils.isEmpty(tv_total.getText().toString().trim()) && tv_total.getText().toString().trim().contains("￥")) {
                price = Double.parseDouble(tv_total.getText().toString().trim().replace("￥", ""));
            }
            tv_total.setText("￥" + DoubleUtil.sum(price, packetPrice));
        }
        // Runs last, once all total and discount texts are in place.
        calAndShowPrice();

    }

    @Override
    protected void setOnclick() {
        // Passes the current red_envelopes_id and the goods total as a string; the activity is
        // started without asking for a result.
        ll_red_envelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RedPacketRecordActivity.class);
                intent.putExtra("type", "orderSure");
                intent.putExtra("red_envelopes_id", red_envelopes_id);
                intent.putExtra("goodsPrice", "" + totalprice);
                startActivity(intent);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断用户的定位是否超出商户配送范围
                if (isZiQu.equals("0")) {
                    // Only isZiQu "0" orders need a chosen deliveryId and an address within range;
                    // any other value skips both checks.
                    if (StringUtils.isEmpty(deliveryId)) {
                        ToastUtil.showToast(OrderSureActivity.this, "请选择地址");
                        return;
                    } else if (isOverRange) {
                        ToastUtil.showToast(OrderSureActivity.this, "已超出配送范围，请更换地址");
                        return;
                    }
                }

                List<OrderShopSpecsBean> specsBeanList = new ArrayList<>();
                // Specs are collected only when isZiQu is "1": each comma-separated id in a type's
                // selSpecsIds becomes one bean, and empty pieces are skipped, so "5,,7" yields
                // beans for 5 and 7 under that type's id.
                if (isZiQu.equals("1") && shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
                    for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                        ShopSpecsTypeBean.DataBean dataBean = shopSpecsTypeList.get(i);
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSelSpecsIds())) {
                            String[] ids = dataBean.getSelSpecsIds().split(",");
                            if (ids != null && ids.length > 0) {
                                for (int j = 0; j < ids.length; j++) {
                                    if (!TextUtils.isEmpty(ids[j])) {
                                        OrderShopSpecsBean bean = new OrderShopSpecsBean();
                                        bean.setShopId(shopId);
                                        bean.setSpecsId(Long.parseLong(ids[j]));
                                        bean.setSpecsTypeId(dataBean.getId());
                                        specsBeanList.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }
                // Stays null when no spec was collected, so setSubMitOrder gets null rather than
                // an empty JSON array.
                String shopSpecsInfoJson = null;
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    shopSpecsInfoJson = new Gson().toJson(specsBeanList);
                }
                String goodsInfoJson = new Gson().toJson(goodsList);
                setSubMitOrder(goodsInfoJson, shopSpecsInfoJson);
            }
        });
    }

    @Override
    public void onYearMonthDayTimePicker1(View view) {
        DateTimePicker picker = new DateTimePicker(this, 3);
        String year = DateTimeUtils.getNowYear();
        // The year range is pinned to the current year, and the preselected minute is the
        // calendar's minute plus 30.
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        picker.setSelectedItem(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) + 30);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour,
                                            String minute) {
                // The timestamp uses the current year rather than the picked one, with seconds
                // fixed at 00; time is assigned here, before the checks below, so a rejected pick
                // still leaves its value in time.
                String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                time = DateTimeUtils.date2TimeStamp(times);
                // The latest allowed moment is now plus days * 24 hours: 5 days is 120 hours, or
                // 30 days (720 hours) when isZiQu is "1".
                int days = 5;
                if ("1".equalsIgnoreCase(isZiQu)) {
                    days = 30;
                }
                String nowTime = DateTimeUtils.getTimeByHour(days * 24);
                String preDay = DateTimeUtils.date2TimeStamp(nowTime);
                try {
                    // Picks past that limit or earlier than now show a toast and return false,
                    // leaving tv_time unchanged.
                    if (Long.parseLong(time) > Long.parseLong(preDay)) {
                        ToastUtil.showToast(OrderSureActivity.this, "最长可预约" + days + "日内");
                        return false;
                    } else if (Long.parseLong(time) < System.currentTimeMillis()) {
                        if ("1".equalsIgnoreCase(isZiQu)) {
                            ToastUtil.showToast(OrderSureActivity.this, "您选择的时间无效");
                        } else {
                            ToastUtil.showToast(OrderSureActivity.this, "您选择的时间不可配送");
                        }
                        return false;
                    }
                } catch (Exception e) {

                }

                // Reached for a valid pick and also when either timestamp fails to parse, since
                // the catch above ignores the exception.
                tv_time.setText(times);
                return true;
            }
        });
        picker.show();
    }

    @Override
    protected void setBespokeTime() {
        // The displayed default is 30 minutes ahead (30 * 60 * 1000 = 1,800,000 ms), and time is
        // set to the same moment.
        String nowTime = DateTimeUtils.timeStamp();
        // If timeStamp returns empty text, neither tv_time nor time is changed.
        if (!TextUtils.isEmpty(nowTime)) {
            tv_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime) + 30 * 60 * 1000));
            time = "" + (Long.parseLong(nowTime) + 30 * 60 * 1000);
        }
    }
}
