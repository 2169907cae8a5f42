/*
 * Callback pair notified when a wheel view's scrolling starts and when it finishes.
 */
package com.common.citySelect;

public interface OnWheelScrollListener {
	
	
	public abstract void onScrollingStarted(WheelView wheelView);
	
	public abstract void onScrollingFinished(WheelView wheelView);

}
