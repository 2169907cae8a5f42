/*
 * Serves a string list to a WheelView, keeping the list passed in and reading it by index.
 */
package com.common.citySelect;

import java.util.List;

/**
 * 字符串列表的滚轮数据
 */
public class ListWheelAdapter implements WheelAdapter {

	private List<String> items;

	public ListWheelAdapter(List<String> items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		return items.get(index);
	}

	@Override
	public int getMaximumLength() {
		// Starts at 0, so an empty list reports 0.
		int max = 0;
		for (String item : items) {
			max = Math.max(max, item.length());
		}
		return max;
	}
}
