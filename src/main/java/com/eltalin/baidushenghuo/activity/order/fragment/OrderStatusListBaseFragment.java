/*
 * Shows an order's status history as a list, plus a map with markers for the delivery address, the
 * shop and the delivery person. onCreateView restores its arguments and sets up the views and the
 * map. It then requests the status list, decides from the initial status whether to show the map,
 * and registers on EventBus. An event with key 51 that carries an OrderDetailBean supplies the
 * coordinates and the delivery person's username. From then on, getPostLocation and the runnable
 * poll that person's position every ten seconds and redraw the markers. onDestroy sets
 * isDestroyed, which makes late callbacks return early; it also stops polling and unregisters from
 * the bus.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.OrderStatusAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.PostManLocationBean;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MapContainer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class OrderStatusListBaseFragment extends BaseFragment {
	private ListView lv_status;
	private TextView tv_cancel;
	private ScrollView sv_scrollView;
	private MapContainer map_container;
	private View view;
	/**
	 * Each marker is drawn only when both of its coordinates are non-null, so a marker stays
	 * absent until its data arrives.
	 */
	protected Double userLat, userLng, postLat, postLng, shopLat, shopLng;
	/**
	 * Stays empty until event 51 supplies a name; while it is empty the runnable does not poll.
	 */
	protected String postmanUsername = "";
	protected String shopUsername = "";
	protected String shopId = "";
	private MapView mapView;
	private AMap aMap;
	/**
	 * 10 * 1000 = 10000 ms between position polls.
	 */
	private long refreshTimeSpace = 10 * 1000;
	private Handler handler = new Handler();
	private boolean isDestroyed = false;
	/**
	 * Defaults to true. initData() changes it only for the statuses it lists, so status 0 or an
	 * unlisted value keeps the map's data flowing.
	 */
	protected boolean isShowMap = true;
	/**
	 * Each run asks for a fresh position. getPostLocation reschedules this runnable itself, which
	 * chains the polls.
	 */
	protected Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (!TextUtils.isEmpty(postmanUsername)) {
				getPostLocation(true);
			}
		}
	};
	protected String orderNo;
	protected int orderStatus = 0;//订单状态
	private SharePreferenceUtils sharePreferenceUtils;

	public OrderStatusListBaseFragment() {
	}

	@SuppressLint("ValidFragment")
	public OrderStatusListBaseFragment(String orderNo, int orderStatus) {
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
		if (getArguments() != null) {
			orderNo = getArguments().getString("orderNo");
			orderStatus = getArguments().getInt("orderStatus");
		}
		view = inflater.inflate(R.layout.fragment_order_status_list, null);
		initView();
		// MapView needs the fragment lifecycle forwarded to it: onCreate here, then onResume,
		// onPause, onSaveInstanceState and onDestroy below.
		mapView.onCreate(savedInstanceState);
		getOrderStatus();
		// Map visibility is decided from the status passed in the arguments. The later server
		// reply updates orderStatus but does not call initData() again.
		initData();
		initListener();
		// Registered last, after the views exist, because handlers for keys 23 and 51 use them.
		// The matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		return view;
	}

	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			// Key 23 follows a successful cancel, so the status list is reloaded.
			case 23:
				getOrderStatus();
				break;
			// Event 51 carries the order detail here; the cart posts other objects under 51, which are skipped.
			// Map data is used only while the map is shown; initData() hides it for final or unpaid statuses.
			case 51:
				if (isShowMap && event.getObj() instanceof OrderDetailBean) {
					OrderDetailBean bean = (OrderDetailBean) event.getObj();
					if (bean != null) {
						userLat = bean.getInfo().getLat();
						userLng = bean.getInfo().getLng();
						shopLat = bean.getInfo().getShopLat();
						shopLng = bean.getInfo().getShopLng();
						shopId = bean.getInfo().getShopId() + "";
						if (!TextUtils.isEmpty(bean.getInfo().getPostManUsername())) {
							postmanUsername = bean.getInfo().getPostManUsername();
							// getPostLocation(false) later redraws with the camera centred on the
							// address. The initData(false) call below draws the address and shop
							// markers at once, without waiting for that reply.
							getPostLocation(false);
						}
						initData(false);
					}
				}
				break;
		}
	}

	protected void getOrderStatus() {
		// The progress dialog is hidden at the end of either callback.
		sysCommon.showProgressDialog(getActivity());
		ApiOrderActions.getOrderStatus(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (isDestroyed) {
					return;
				}
				DebugUtils.print("订单状态" + responseInfo.result.toString());
				OrderStatus bean = new Gson().fromJson(responseInfo.result, OrderStatus.class);
				if (1 == bean.getStatus()) {
					if (bean.getData() != null && bean.getData().size() > 0) {
						// The first record's status becomes orderStatus; for example, records with
						// statuses [7, 5, 2] give 7.
						orderStatus = bean.getData().get(0).getOrderStatus();
						OrderStatusAdapter orderstatusAdapter = new OrderStatusAdapter(getActivity(), bean.getData());
						lv_status.setAdapter(orderstatusAdapter);

					}
					// Called whether or not any records came back.
					SysUtils.setListViewHeight(sv_scrollView, lv_status);
				} else {
					ToastUtil.showToast(getActivity(), bean.getError());
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if (isDestroyed) {
					return;
				}
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
			}
		});
	}

	private void initView() {
		lv_status = (ListView) view.findViewById(R.id.lv_status);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		mapView = (MapView) view.findViewById(R.id.map);

		sv_scrollView = (ScrollView) view.findViewById(R.id.sv_scrollView);
		map_container = (MapContainer) view.findViewById(R.id.map_container);
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());

	}


	private void initData() {
		if (orderStatus > 0) {
			switch (orderStatus) {
				// There is no break here: status 1 reveals the cancel label and then falls into
				// the branch below, which hides the map.
				case 1:
					tv_cancel.setVisibility(View.VISIBLE);
				case 4:
				case 3:
				case 9:
				case 41:
					map_container.setVisibility(View.GONE);
					isShowMap = false;
					break;
				// For these statuses the map is shown and event 51's coordinates will be used.
				case 2:
				case 5:
				case 7:
				case 13:
				case 19:
					map_container.setVisibility(View.VISIBLE);
					isShowMap = true;
					break;
				// For these statuses, and for any unlisted value, the map's visibility and
				// isShowMap are left as they are.
				case 6:
				case 8:
				case 10:
				case 11:
				case 12:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
					break;
			}
		}
	}

	/**
	 * 刷新骑手位置
	 */
	protected void getPostLocation(final boolean isRefsh) {
		// Removing the pending run first, then rescheduling in both callbacks, keeps a single poll
		// chain. A call from event 51 while a timed run is pending cancels that run and restarts
		// the ten-second wait after this reply.
		stopAuto();
		ApiOrderActions.getPostLocation(postmanUsername, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (isDestroyed) {
					return;
				}
				DebugUtils.print("配送员位置" + responseInfo.result.toString());
				PostManLocationBean bean = new Gson().fromJson(responseInfo.result, PostManLocationBean.class);
				if (1 == bean.getStatus()) {
					if (bean.getInfo() != null) {
						postLat = bean.getInfo().getLat();
						postLng = bean.getInfo().getLng();
					}
					// Redraws even when info is null, in which case the previous courier position
					// is reused.
					initData(isRefsh);
				} else {
					ToastUtil.showToast(getActivity(), bean.getError());
				}
				// The next poll is scheduled on error replies as well.
				startAuto();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if (isDestroyed) {
					return;
				}
				// Polling also continues after network failures.
				startAuto();
				ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
			}
		});
	}

	/**
	 * isRefsh true keeps the user's current camera; false centres on the delivery address at zoom
	 * 19. Markers are cleared and added again on every call.
	 */
	protected void initData(boolean isRefsh) {
		map_container.setScrollView(sv_scrollView);
		if (aMap == null) {
			// The map controller is fetched once and reused on every redraw.
			aMap = mapView.getMap();//运用getMap()初始化地图控制器对象
		}
		// Every marker is removed first, so repeated redraws do not stack duplicates.
		aMap.clear();
		//添加标记
		if (userLng != null && userLat != null) {
			if (!isRefsh) {
				// Zoom level 19 is used on the first draw; refresh calls leave the camera where
				// the user put it.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLat, userLng), 19));
			}
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(userLat, userLng));
			markerOptions.title(getResources().getString(R.string.Receiving_address));
			markerOptions.visible(true);
			aMap.addMarker(markerOptions);
		}
		if ((shopLng != null && shopLat != null)) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(shopLat, shopLng));
			markerOptions.title("商家位置");
			markerOptions.visible(true);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.icon_shop_selected));
			markerOptions.icon(bitmapDescriptor);
			aMap.addMarker(markerOptions);
		}
		if (postLat != null && postLng != null) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(postLat, postLng));
			markerOptions.title("配送员位置");
			markerOptions.visible(true);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.icon_post_selected));
			markerOptions.icon(bitmapDescriptor);
			aMap.addMarker(markerOptions);
		}
	}

	protected void startAuto() {
		// Removing before posting keeps at most one run pending.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, refreshTimeSpace);
	}

	protected void stopAuto() {
		handler.removeCallbacks(runnable);
	}


	private void initListener() {
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
						if (1 == result.getStatus()) {
							// Posted before the isDestroyed check, so other subscribers learn of
							// the cancel even after this fragment is gone.
							EventBus.getDefault().post(new CommonEvent(23));
							if (isDestroyed) {
								return;
							}
							ToastUtil.showToast(getActivity(), R.string.Abolish_success);
							getActivity().finish();
						} else if (!isDestroyed) {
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

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	//在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is set first, so network replies that arrive after this return early. stopAuto
		// then drops any pending poll.
		isDestroyed = true;
		stopAuto();
		mapView.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
