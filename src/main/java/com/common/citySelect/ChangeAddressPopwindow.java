/*
 * Builds a bottom popup with a cancel/confirm bar over three WheelViews for province, city and
 * district, filled from a JSON resource parsed by Gson. The province wheel drives the city wheel,
 * and the city wheel drives the district wheel, through change listeners. Each change rebuilds the
 * lower wheel's adapter from the parsed provinces list. On confirm the three selected strings go
 * to the registered OnAddressCListener and the popup closes; cancel only closes it.
 */
package com.common.citySelect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择（底部弹出，三个滚轮）。数据在 res/raw/province_data.json；
 * 区的第一项是“不限”，表示不选区。
 */
public class ChangeAddressPopwindow extends PopupWindow {

	private WheelView wvProvince, wvCitys, wvArea;
	private List<ProvinceBean> provinces;
	private OnAddressCListener onAddressCListener;

	public ChangeAddressPopwindow(Context context, String province, String city, String area) {
		super(context);
		// Gson fills ProvinceBean and CityBean by field name, so the JSON keys must be name, city
		// and area.
		provinces = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.province_data), Charset.forName("UTF-8")),
				new TypeToken<List<ProvinceBean>>() {
				}.getType());

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout top = new LinearLayout(context);
		TextView tvCancel = button(context, "取消");
		TextView tvSure = button(context, "确定");
		top.addView(tvCancel);
		// A zero-width view with weight 1 takes the free space, pushing 确定 to the right edge.
		top.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
		top.addView(tvSure);
		root.addView(top);
		LinearLayout wheels = new LinearLayout(context);
		wvProvince = new WheelView(context);
		wvCitys = new WheelView(context);
		wvArea = new WheelView(context);
		for (WheelView wheel : new WheelView[]{wvProvince, wvCitys, wvArea}) {
			// Equal weights give each wheel a third of the width.
			wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(wheels);

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		List<String> names = new ArrayList<String>();
		for (ProvinceBean p : provinces) {
			names.add(p.name);
		}
		wvProvince.setAdapter(new ListWheelAdapter(names));
		// Fills the city and district wheels for province 0 before any selection is applied.
		updateCities();
		//换省时城市回到第一个，换城市时区回到“不限”
		wvProvince.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int oldValue, int newValue) {
				updateCities();
			}
		});
		wvCitys.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int oldValue, int newValue) {
				updateAreas();
			}
		});
		// Must run after the listeners are attached: choosing the province rebuilds the city list
		// that the city lookup then searches.
		setAddress(province, city, area);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onAddressCListener != null) {
					// With no district chosen this passes "不限", the first item, rather than null
					// or an empty string.
					onAddressCListener.onClick(item(wvProvince), item(wvCitys), item(wvArea));
				}
				dismiss();
			}
		});
	}

	/**
	 * 选中已有的省市区；找不到的一级选第一项
	 */
	public void setAddress(String province, String city, String area) {
		// Order matters: each setCurrentItem that changes the index fires the listener that
		// rebuilds the next wheel, so the city and district lookups search the lists of the newly
		// chosen province and city.
		wvProvince.setCurrentItem(indexOf(wvProvince, province));
		wvCitys.setCurrentItem(indexOf(wvCitys, city));
		wvArea.setCurrentItem(indexOf(wvArea, area));
	}

	public void setAddresskListener(OnAddressCListener onAddressCListener) {
		this.onAddressCListener = onAddressCListener;
	}

	private void updateCities() {
		List<String> names = new ArrayList<String>();
		for (CityBean c : provinces.get(wvProvince.getCurrentItem()).city) {
			names.add(c.name);
		}
		wvCitys.setAdapter(new ListWheelAdapter(names));
		// WheelView.setAdapter resets to item 0 without notifying listeners, so the district list
		// must be rebuilt here directly.
		updateAreas();
	}

	private void updateAreas() {
		List<String> names = new ArrayList<String>();
		// Index 0 is the "no district" choice, so district k of the city sits at wheel index k +
		// 1.
		names.add("不限");
		names.addAll(provinces.get(wvProvince.getCurrentItem()).city.get(wvCitys.getCurrentItem()).area);
		wvArea.setAdapter(new ListWheelAdapter(names));
	}

	private static int indexOf(WheelView wheel, String name) {
		for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
			if (wheel.getAdapter().getItem(i).equals(name)) {
				return i;
			}
		}
		// Null or unknown names fall back to the first item, because equals(null) is false.
		return 0;
	}

	private static String item(WheelView wheel) {
		return wheel.getAdapter().getItem(wheel.getCurrentItem());
	}

	private static TextView button(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(Color.parseColor("#04B45F"));
		// 12dp of padding, e.g. 36 pixels at density 3.
		int p = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(p, p, p, p);
		return tv;
	}

	public interface OnAddressCListener {
		void onClick(String province, String city, String area);
	}

	private static class ProvinceBean {
		String name;
		List<CityBean> city;
	}

	private static class CityBean {
		String name;
		List<String> area;
	}
}
