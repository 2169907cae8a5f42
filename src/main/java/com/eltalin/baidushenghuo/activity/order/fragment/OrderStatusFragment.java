/*
 * Shows an order's progress as a row of stage icons with time labels, and lets the user cancel the
 * order. onCreateView restores orderNo and orderStatus from the arguments bundle. initView then
 * marks the icon for the status known at creation and may reveal the cancel label. getOrderStatus
 * asks the server for the order's stage records and marks an icon, with a friendly time, for each
 * record. A successful cancel posts a CommonEvent with key 23 and closes the host activity.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class OrderStatusFragment extends BaseFragment {
	private ImageView iv_submit, iv_payed, iv_shop_sure, iv_post_road, iv_post_get, iv_over;
	private TextView tv_submit_time, tv_payed_time, tv_shop_sure_time, tv_post_time, tv_post_get_time, tv_over_time, tv_post_phone, tv_cancel;
	private View view;
	/**
	 * Zero means no status; initView skips the status switch for any value of zero or less.
	 */
	private int orderStatus = 0;//订单状态
	private String orderNo;//订单编号

	/**
	 * The framework uses this constructor when it re-creates the fragment; the fields are then
	 * refilled from the arguments bundle in onCreateView.
	 */
	public OrderStatusFragment() {
	}

	/**
	 * Values go into both the fields and the arguments bundle, because only the bundle survives a
	 * re-creation through the no-argument constructor.
	 */
	@SuppressLint("ValidFragment")
	public OrderStatusFragment(String orderNo, int orderStatus) {
		super();
		this.orderNo = orderNo;
		this.orderStatus = orderStatus;
		Bundle args = new Bundle();
		args.putString("orderNo", orderNo);
		args.putInt("orderStatus", orderStatus);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bundle overrides the fields, so the same values apply whether the fragment came from
		// this constructor or was re-created.
		if (getArguments() != null) {
			orderNo = getArguments().getString("orderNo");
			orderStatus = getArguments().getInt("orderStatus");
		}
		view = inflater.inflate(R.layout.fragment_order_status, null);
		// initView must run first: the status callback and the cancel listener both use the view
		// fields it fills.
		initView();
		getOrderStatus();
		initListener();
		return view;
	}

	private void getOrderStatus() {
		ApiOrderActions.getOrderStatus(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A reply that comes after the screen has gone has no host to draw with.
				if (getActivity() == null) {
					return;
				}
				DebugUtils.print("订单状态" + responseInfo.result.toString());
				OrderStatus bean = new Gson().fromJson(responseInfo.result, OrderStatus.class);
				// Only status 1 counts as success; any other value shows the server's error text
				// in a toast.
				if (1 == bean.getStatus()) {
					if (bean.getData() != null && bean.getData().size() > 0) {
						for (int i = 0; i < bean.getData().size(); i++) {
							// Null records and records with a status of zero or less are skipped.
							if (bean.getData().get(i) != null && bean.getData().get(i).getOrderStatus() > 0) {
								Long time = bean.getData().get(i).getCreateTime();
								String tms = "";
								// A missing or non-positive createTime leaves tms empty, so the
								// stage's time label is set to blank.
								if (time != null && time > 0) {
									tms = DateTimeUtils.friendly_time(DateTimeUtils.getLongToDateTime(bean.getData().get(i).getCreateTime()));
								}

								// Records are applied in list order, and each one touches only its
								// own stage, so the last record wins where two stages share a
								// view. For example, data with statuses [9, 19] leaves iv_over
								// showing icon_post_selected.
								switch (bean.getData().get(i).getOrderStatus()) {
									case 1:
										tv_submit_time.setText(tms);
										iv_submit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_choose_blue));
										break;
									case 2:
										iv_payed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_payed_selected));
										tv_payed_time.setText(tms);
										break;
									case 5:
										iv_shop_sure.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shop_selected));
										tv_shop_sure_time.setText(tms);
										break;
									case 7:
										iv_post_get.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
										tv_post_get_time.setText(tms);
										// The phone label changes only when a phone number is
										// present; otherwise it keeps its current text.
										if (!TextUtils.isEmpty(bean.getData().get(i).getUserPhone())) {
											tv_post_phone.setText("骑手电话: " + bean.getData().get(i).getUserPhone());
										}
										break;
									case 9:
										iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_done_selected));
										tv_over_time.setText(tms);
										break;
									case 13:
										iv_post_road.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
										tv_post_time.setText(tms);
										break;
									case 19:
										iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
										tv_over_time.setText(tms);
										break;
									// These statuses, and any value not listed, leave every view
									// unchanged.
									case 4:
									case 3:
									case 6:
									case 8:
									case 10:
									case 11:
									case 12:
									case 14:
									case 15:
									case 16:
										break;

								}
							}
						}
					}
				} else {
					ToastUtil.showToast(getActivity(), bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if (getActivity() == null) {
					return;
				}
				ToastUtil.showToast(getActivity(), "获取订单状态失败,请稍后重试!");
			}
		});
	}

	private void initView() {
		iv_submit = (ImageView) view.findViewById(R.id.iv_submit);
		iv_payed = (ImageView) view.findViewById(R.id.iv_payed);
		iv_shop_sure = (ImageView) view.findViewById(R.id.iv_shop_sure);
		iv_post_road = (ImageView) view.findViewById(R.id.iv_post_road);
		iv_post_get = (ImageView) view.findViewById(R.id.iv_post_get);
		iv_over = (ImageView) view.findViewById(R.id.iv_over);
		tv_submit_time = (TextView) view.findViewById(R.id.tv_submit_time);
		tv_payed_time = (TextView) view.findViewById(R.id.tv_payed_time);
		tv_shop_sure_time = (TextView) view.findViewById(R.id.tv_shop_sure_time);
		tv_post_time = (TextView) view.findViewById(R.id.tv_post_time);
		tv_post_get_time = (TextView) view.findViewById(R.id.tv_post_get_time);
		tv_over_time = (TextView) view.findViewById(R.id.tv_over_time);
		tv_post_phone = (TextView) view.findViewById(R.id.tv_post_phone);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		// With a status of zero or less the layout keeps its default icons. The cancel label is
		// revealed only for statuses 1 and 4.
		if (orderStatus > 0) {
			switch (orderStatus) {
				case 1:
					iv_submit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_choose_blue));
					tv_cancel.setVisibility(View.VISIBLE);
					break;
				case 2:
					iv_payed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_payed_selected));
					break;
				case 5:
					iv_shop_sure.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shop_selected));
					break;
				case 7:
					iv_post_get.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
					break;
				case 13:
					iv_post_road.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
					break;
				case 9:
					iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_done_selected));
					break;
				case 19:
					iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
					break;
				case 4:
					tv_cancel.setVisibility(View.VISIBLE);
					break;
				case 3:
				case 6:
				case 8:
				case 10:
				case 11:
				case 12:
				case 14:
				case 15:
				case 16:
					break;

			}
		}
	}

	private void initListener() {
		// The listener is attached whatever the status, but the label can only be tapped when
		// initView has made it visible.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
						if (1 == result.getStatus()) {
							// The event is posted before the host check, so subscribers still hear
							// of the cancel after this screen is gone. The list fragment reloads
							// its statuses on key 23.
							EventBus.getDefault().post(new CommonEvent(23));
							if (getActivity() == null) {
								return;
							}
							ToastUtil.showToast(getActivity(), "取消订单成功");
							getActivity().finish();
						} else if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), result.getError());
						}
					}

					// A failed cancel request shows nothing and leaves the screen as it was.
					@Override
					public void onFailure(HttpException e, String s) {

					}
				});
			}
		});
	}
}
