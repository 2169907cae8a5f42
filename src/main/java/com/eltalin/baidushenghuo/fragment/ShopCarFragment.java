/*
 * Fills the cart footer. setHuoDong scans the promotion rules, keeps the qualifying spend-discount
 * and gift with the highest thresholds, and writes the payable total, the delivery fee and the
 * promotion text.
 */
package com.eltalin.baidushenghuo.fragment;

import android.view.View;

import com.eltalin.baidushenghuo.utils.DoubleUtil;

public class ShopCarFragment extends ShopCarBaseFragment {
    @Override
    protected void setHuoDong(double totalPrice, String yunfei) {
        /*
         * 活动
         */
        double qian = 0;
        double Zqian = 0;
        String jian = "";
        String zeng = "";
        double jianPrice = 0;
        /*
         * 是否有生效的活动
         */
        int x = 0;
        if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {

            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) == null) {
                    continue;
                }
                Long nowTime = System.currentTimeMillis();

                // A rule qualifies when the current millisecond time lies within its start and
                // end, and totalPrice reaches its threshold.
                if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime &&
                        totalPrice >= gameRuleBeanList.get(i).getRang()) {
                    if (1 == gameRuleBeanList.get(i).getGameType()) {//满减
                        // A rule whose threshold is at least the best so far replaces it, so list
                        // order matters. Example: with total 60 and rules 30/5 then 50/10, the
                        // result is 10 off. In the order 50/10 then 30/5, the second rule hides
                        // the text, but x stays 1, so the final check shows it again.
                        if (gameRuleBeanList.get(i).getRang() >= qian) {
                            tv_huodonng.setVisibility(View.VISIBLE);
                            qian = gameRuleBeanList.get(i).getRang();
                            jian = "已享受满减，" + "优惠" + gameRuleBeanList.get(i).getAward() + "元";
                            jianPrice = gameRuleBeanList.get(i).getAward();
                            x = 1;
                        } else {
                            tv_huodonng.setVisibility(View.GONE);
                        }
                    }
                    if (2 == gameRuleBeanList.get(i).getGameType()) {//赠送
                        if (gameRuleBeanList.get(i).getRang() >= Zqian) {
                            Zqian = gameRuleBeanList.get(i).getRang();
                            zeng = "另赠" + gameRuleBeanList.get(i).getSname();
                            x = 1;
                        }
                    }
                    tv_huodonng.setText(jian + " " + zeng);
                }
            }
            // Only the chosen discount is subtracted, through DoubleUtil.sub; gifts leave the
            // total unchanged.
            tv_money.setText("￥" + DoubleUtil.sub(totalPrice, jianPrice));
            tv_yunfei.setText("配送费￥" + yunfei);
        } else {
            tv_money.setText("￥" + totalPrice);
            tv_yunfei.setText("配送费￥" + yunfei);
        }
        // x sets the final visibility and overrides whatever the loop set.
        if (x == 0) {
            tv_huodonng.setVisibility(View.GONE);
        } else {
            tv_huodonng.setVisibility(View.VISIBLE);
        }
    }


}
