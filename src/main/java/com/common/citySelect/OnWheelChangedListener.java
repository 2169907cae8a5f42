/*
 * Callback told when a wheel view's value changes, with the old and new values.
 */
package com.common.citySelect;

public interface OnWheelChangedListener {
	
	public abstract void onChanged(WheelView wheelView, int oldValue, int newValue);

}
