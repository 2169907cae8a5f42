/*
 * Callback that receives the index of an item clicked on a wheel view.
 */
package com.common.citySelect;

public interface OnWheelClickedListener {
	
	public abstract void onItemClicked(WheelView wheelView, int itemIndex);

}
