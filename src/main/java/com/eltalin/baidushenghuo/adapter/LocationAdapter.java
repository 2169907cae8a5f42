/*
 * Shows nearby places from the map search as item_location rows, with each PoiItem's title in
 * tv_name and its snippet in tv_address; TextRowAdapter does the inflating and reuse.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 地图选点：周边地点列表(名称和地址)
 */
public class LocationAdapter extends TextRowAdapter<PoiItem> {

    public LocationAdapter(Context context, List<PoiItem> list) {
        super(context, list, R.layout.item_location);
    }

    @Override
    protected void bind(View row, PoiItem item) {
        setText(row, R.id.tv_name, item.getTitle());
        setText(row, R.id.tv_address, item.getSnippet());
    }
}
