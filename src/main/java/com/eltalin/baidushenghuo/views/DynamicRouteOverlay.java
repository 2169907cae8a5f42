/*
 * Draws a driving route on an AMap map by extending the library's driving route overlay. It
 * replaces the route colour with a value set from outside. It also replaces the start, end and
 * walking markers with one app icon. Callers build the overlay and call setView before it draws,
 * so getDriveColor returns the chosen colour; the base class then calls the overridden getters
 * while building its markers and lines.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.eltalin.baidushenghuo.R;

public class DynamicRouteOverlay extends DrivingRouteOverlay {

	/**
	 * 动态路线覆盖物
	 * 
	 * @param context
	 * @param amap
	 *            高德地图
	 * @param drivePath
	 *            驾驶路线
	 * @param startPoint
	 *            路线规划的起点
	 * @param endPoint
	 *            路线规划的结束点
	 */
	public DynamicRouteOverlay(Context context, AMap amap, DrivePath drivePath,
			LatLonPoint startPoint, LatLonPoint endPoint) {
		super(context, amap, drivePath, startPoint, endPoint);
	}

	/**
	 * Colour handed to the base overlay for the drive line; it stays 0 until setView sets it.
	 */
	public int color;
	/**
	 * Line width kept from setView, where the int argument is widened to float.
	 */
	public float lineWidth;

	@Override
	protected int getDriveColor() {
		return color;
	}

	public void setView(int color, int lineWidth) {
		this.color = color;
		this.lineWidth = lineWidth;
	}

	/**
	 * The start, end and walk markers all load the same icon_none resource through a factory
	 * instance, so the three getters return descriptors for the same image.
	 */
	@Override
	protected BitmapDescriptor getEndBitmapDescriptor() {
		@SuppressWarnings("deprecation")
		BitmapDescriptor reBitmapDescriptor = new BitmapDescriptorFactory()
				.fromResource(R.mipmap.icon_none);
		return reBitmapDescriptor;
	}

	@Override
	protected BitmapDescriptor getStartBitmapDescriptor() {
		@SuppressWarnings("deprecation")
		BitmapDescriptor reBitmapDescriptor = new BitmapDescriptorFactory()
				.fromResource(R.mipmap.icon_none);
		return reBitmapDescriptor;
	}

	@Override
	protected BitmapDescriptor getWalkBitmapDescriptor() {
		@SuppressWarnings("deprecation")
		BitmapDescriptor reBitmapDescriptor = new BitmapDescriptorFactory()
				.fromResource(R.mipmap.icon_none);
		return reBitmapDescriptor;
	}

}
