package com.common.citySelect;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	/**
	 * Gets the number
	 *
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item view
	 * 
	 * @param index the item index
	 * @param cachedView the view cached the item (could be null if there is no cached item)
	 * @param parent the parent View 
	 * @return item view or null
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Gets a view that will be shown before the first or after the last wheel item.
	 * 
	 * @param cachedView the view cached the item (could be null if there is no cached item)
	 * @param parent the parent View 
	 * @return item view or null
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Observers are told when the adapter's data changes so the wheel can redraw.
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 *
	 * @param observer the object to unregister
	 *
	 * @see #registerDataSetObserver
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
