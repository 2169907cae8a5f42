/*
 * Shows the cart total for a shop after taking off the best running full-reduction discount among
 * the rules ShopActivity saved in the local database.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.utils.SysDBUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopHomeActivity extends ShopHomeBaseActivity {

	/**
	 * Subtracts the award of the highest threshold that sum reaches among active stored 满减 rules (game type 1). For
	 * example, rules 20→3 and 50→10 with sum 60 give 10 off, shown as "¥ 50.00".
	 */
	@Override
	protected void setPrice() {
		//优惠
		List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();
		// Reads the rows stored for this shop id; when the list is null or empty, the total is
		// shown without any discount.
		gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(shopId);
		// qian holds the highest threshold matched so far, and the comparison against it is
		// strict, so a rule with a threshold of 0 is never picked and a later rule with an equal
		// threshold does not replace an earlier one.
		double qian=0;
		double jianPrice=0;
		if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {
			for (int i = 0; i < gameRuleBeanList.size(); i++) {
				if (gameRuleBeanList.get(i) != null) {
					Long nowTime = System.currentTimeMillis();
					// 取满足金额条件的最高门槛规则的减免额
					if (1 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime
							&& sum >= gameRuleBeanList.get(i).getRang() && gameRuleBeanList.get(i).getRang() > qian) {
						qian = gameRuleBeanList.get(i).getRang();
						String Tips="已享受满减，优惠"+gameRuleBeanList.get(i).getAward()+"元";
						jianPrice = gameRuleBeanList.get(i).getAward();
					}
				}
			}
			shoppingPrise.setText("¥ "+new DecimalFormat("0.00").format(sum-jianPrice));
		}else {
			// With no stored rules, sum is shown as is, for example 60 as "¥ 60.00".
			shoppingPrise.setText("¥ "+new DecimalFormat("0.00").format(sum));
		}
	}
}
