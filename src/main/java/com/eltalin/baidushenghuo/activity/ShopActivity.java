/*
 * Fetches a shop's promotions from the server, builds scrolling announcement text for the ones
 * running now, and saves every rule of those promotions to the local database under the shop id.
 * setHuoDong fills a hook of ShopBaseActivity; its callback parses the JSON with Gson and walks
 * the promotions twice. The first pass joins rule texts per game type into four fields and then
 * shows or hides the announcement bar, depending on isWork. The second pass flattens each rule
 * into a GameRuleBean and replaces the shop's stored rules, which ShopHomeActivity reads back by
 * shop id to discount the cart total.
 */
package com.eltalin.baidushenghuo.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.home.ShopBaseActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.ShopGameBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends ShopBaseActivity {
	/**
	 * The four texts are fields, so they outlive one response: each is overwritten only when a
	 * running promotion of its type is found, and otherwise keeps the value from an earlier call.
	 */
	private	String platformJian="";
	private	String platFirstJian="";
	private	String platformZeng="";
	private	String platFirstZeng="";
	@Override
	protected void setHuoDong() {

		// shopId + "" turns the id into the string the API call takes.
		ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print("店铺活动  " + responseInfo.result.toString());
				Gson gson = new Gson();
				// Everything below runs only for status 1; any other status leaves the bar, the
				// texts and the stored rules as they were.
				ShopGameBean shopGameBean = gson.fromJson(responseInfo.result, ShopGameBean.class);
				// These locals are declared once for the whole response, so rules from two running
				// promotions of the same type are joined into one text.
				String Jian="";
				String FistJian="";
				String Zeng="";
				String FistZeng="";
				
				if (1 == shopGameBean.getStatus()) {
					for (int i = 0; i < shopGameBean.getData().size(); i++) {
						if (shopGameBean.getData().get(i) != null) {
							// parseLong throws NumberFormatException if the timestamp string is
							// not a plain number.
							Long nowTime = Long.parseLong(DateTimeUtils.timeStamp());
							// Both ends of the window are inclusive, so a promotion counts as
							// running at exactly its start or end time.
							if (shopGameBean.getData().get(i).getStartTime() <= nowTime && shopGameBean.getData().get(i).getEndTime() >= nowTime) {
								// 活动类型：1满减 2满赠 3首单满减 4首单满赠
								if (1 == shopGameBean.getData().get(i).getGameType()) {
									for (int x = 0; x < shopGameBean.getData().get(i).getRuleList().size(); x++) {
										if (shopGameBean.getData().get(i).getRuleList().get(x) != null) {
											if (!TextUtils.isEmpty(shopGameBean.getData().get(i).getRuleList().get(x).getName())) {
												// A rule with a name is shown by that name;
												// otherwise its text is built from threshold and
												// award, so rang 20 and award 3 give "满20减3 ".
												Jian=Jian+shopGameBean.getData().get(i).getRuleList().get(x).getName()+" ";
											} else {
												Jian=Jian+"满"+shopGameBean.getData().get(i).getRuleList().get(x).getRang()+"减"+shopGameBean.getData().get(i).getRuleList().get(x).getAward()+" ";
											}
										}
									}
									// Jian stays empty only when the rule list is empty or holds
									// only nulls.
									if (!TextUtils.isEmpty(Jian)) {
										platformJian=Jian;
									}else {
										platformJian="";
									}
								} else if (2 == shopGameBean.getData().get(i).getGameType()) {
									for (int x = 0; x < shopGameBean.getData().get(i).getRuleList().size(); x++) {
										if (shopGameBean.getData().get(i).getRuleList().get(x) != null) {
											if (!TextUtils.isEmpty(shopGameBean.getData().get(i).getRuleList().get(x).getName())) {
												Zeng=Zeng+shopGameBean.getData().get(i).getRuleList().get(x).getName()+" ";
											} else {
												// Gift rules without a name are shown as threshold
												// plus the gift goods' name and end with a comma,
												// not a space.
												Zeng=Zeng+"满"+shopGameBean.getData().get(i).getRuleList().get(x).getRang()+"赠"+shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName()+",";
											}
										}
									}
									if (!TextUtils.isEmpty(Zeng)) {
										platformZeng=Zeng;
										// The bar is shown here as soon as gift text exists, but
										// the isWork check below can still hide it.
										ll_affiche.setVisibility(View.VISIBLE);
									}else {
										platformZeng="";
									}
								} else if (3 == shopGameBean.getData().get(i).getGameType()) {
									for (int x = 0; x < shopGameBean.getData().get(i).getRuleList().size(); x++) {
										if (shopGameBean.getData().get(i).getRuleList().get(x) != null) {
											if (!TextUtils.isEmpty(shopGameBean.getData().get(i).getRuleList().get(x).getName())) {
												FistJian=FistJian+shopGameBean.getData().get(i).getRuleList().get(x).getName()+" ";
											} else {
												FistJian=FistJian+"首单满"+shopGameBean.getData().get(i).getRuleList().get(x).getRang()+"减"+shopGameBean.getData().get(i).getRuleList().get(x).getAward()+" ";
											}
										}
									}
									if (!TextUtils.isEmpty(FistJian)) {
										platFirstJian=FistJian;
									}else {
										platFirstJian="";
									}
								} else if (4 == shopGameBean.getData().get(i).getGameType()) {
									for (int x = 0; x < shopGameBean.getData().get(i).getRuleList().size(); x++) {
										if (shopGameBean.getData().get(i).getRuleList().get(x) != null) {
											if (!TextUtils.isEmpty(shopGameBean.getData().get(i).getRuleList().get(x).getName())) {
												FistZeng=FistZeng+shopGameBean.getData().get(i).getRuleList().get(x).getName()+" ";
											} else {
												FistZeng=FistZeng+"满"+shopGameBean.getData().get(i).getRuleList().get(x).getRang()+"赠"+shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName()+",";
											}
										}
									}
									if (!TextUtils.isEmpty(FistZeng)) {
										platFirstZeng=FistZeng;
										ll_affiche.setVisibility(View.VISIBLE);
									}else {
										platFirstZeng="";
									}
								}
							}

						}
					}
					// With isWork at 0 the bar is hidden whatever promotions run; otherwise it is
					// shown only if at least one text is non-empty, and left as it was if all four
					// are empty.
					if (isWork == 0) {
						ll_affiche.setVisibility(View.GONE);
					} else {
						if (!TextUtils.isEmpty(platformZeng)||!TextUtils.isEmpty(platformJian)||!TextUtils.isEmpty(platFirstJian)||!TextUtils.isEmpty(platFirstZeng)) {
							tv_nopeisong.setVisibility(View.GONE);
							ll_affiche.setVisibility(View.VISIBLE);
							// The texts are joined in this order: gift, reduction, first-order
							// reduction, first-order gift.
							marqueeTv.setText(platformZeng+" "+platformJian+platFirstJian+" "+platFirstZeng);
							// Marquee scrolling needs a single line and a selected, focusable
							// view; without these the text is only cut off.
							marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							marqueeTv.setSingleLine(true);
							marqueeTv.setSelected(true);
							marqueeTv.setFocusable(true);
							marqueeTv.setFocusableInTouchMode(true);
						}
					}
					// Second pass: each non-null rule of a running promotion becomes one row
					// holding the promotion's fields, the rule's fields and the shop id.
					List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();
					for (int i = 0; i < shopGameBean.getData().size(); i++) {
						if (shopGameBean.getData().get(i) != null) {
							// The window here is checked against System.currentTimeMillis() rather
							// than the DateTimeUtils timestamp used in the first pass.
							Long nowTime = System.currentTimeMillis();
							if (shopGameBean.getData().get(i).getStartTime() <= nowTime && shopGameBean.getData().get(i).getEndTime() >= nowTime) {
								for (int x = 0; x < shopGameBean.getData().get(i).getRuleList().size(); x++) {
									if (shopGameBean.getData().get(i).getRuleList().get(x) != null) {
										GameRuleBean gameRuleBean = new GameRuleBean();
										gameRuleBean.sethId(shopGameBean.getData().get(i).getId());
										gameRuleBean.setBossType(shopGameBean.getData().get(i).getBossType());
										gameRuleBean.setGameType(shopGameBean.getData().get(i).getGameType());
										gameRuleBean.setStartTime(shopGameBean.getData().get(i).getStartTime());
										gameRuleBean.setEndTime(shopGameBean.getData().get(i).getEndTime());
										gameRuleBean.setCanEnjoyTimes(shopGameBean.getData().get(i).getCanEnjoyTimes());
										gameRuleBean.setHname(shopGameBean.getData().get(i).getName());
										gameRuleBean.setHdescs(shopGameBean.getData().get(i).getDescs());
										gameRuleBean.setHnote(shopGameBean.getData().get(i).getNote());
										gameRuleBean.setShopId(shopId);
										if (shopGameBean.getData().get(i).getRuleList() != null && shopGameBean.getData().get(i).getRuleList().get(x) != null) {
											gameRuleBean.setgId(shopGameBean.getData().get(i).getRuleList().get(x).getId());
											gameRuleBean.setGname(shopGameBean.getData().get(i).getRuleList().get(x).getName());
											gameRuleBean.setRang(shopGameBean.getData().get(i).getRuleList().get(x).getRang());
											gameRuleBean.setAward(shopGameBean.getData().get(i).getRuleList().get(x).getAward());
											gameRuleBean.setGoodsId(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsId());

											// Gift goods fields are copied only when goodsInfo and
											// its name are both present; otherwise they keep the
											// bean's defaults.
											if(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null&&shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName()!= null){
												gameRuleBean.setsId(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
												gameRuleBean.setSname(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
												gameRuleBean.setSdescs(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
												gameRuleBean.setPrice(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
												gameRuleBean.setOriginalPrice(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
												gameRuleBean.setImageUrl(shopGameBean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
											}
										}
                                        gameRuleBeanList.add(gameRuleBean);
									}
								}
							}
						}
					}

					// The shop's old rows are cleared before saving, so rules are replaced rather
					// than appended; an empty result still clears them, so no stale rule is left
					// to discount prices.
					if (gameRuleBeanList.size() > 0) {
						SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
						SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
					} else {
						SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// On failure only a toast is shown; the bar and the stored rules are left
				// unchanged.
				ToastUtil.showToast(ShopActivity.this, "网络连接错误,请重试");
			}
		});

	}
}
