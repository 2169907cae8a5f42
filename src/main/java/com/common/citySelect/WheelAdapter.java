package com.common.citySelect;

/**
 * String-based wheel data source; widths come from getMaximumLength.
 */
public interface WheelAdapter {

	/**
	 * Gets the number of the items in the adapter
	 *
	 * @return the count of the items
	 */
	int getItemsCount();

	/**
	 * Gets the wheel item stringd
	 *
	 * @param index
	 *            the item index
	 * @return the wheel item stringd
	 */
	String getItem(int index);

	/**
	 * Gets the maximum length of string wheel item.
	 * It is used to determine the wheel width.
	 * If -1 is returned there will be used the default wheel width.
	 *
	 * @return the maximum length of the item stringd
	 */
	int getMaximumLength();
}
