/*
 * Supplies a grid with a fixed list of nine popular cities, each with a name and longitude and
 * latitude stored as strings, and shows one text cell per city. The constructor builds the list in
 * display order. getItem returns a new City that copies the three fields, so callers cannot change
 * the stored entries. getView recycles cells through a holder kept in each cell's tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市GridView
 */
public class HotCityGridAdapter extends BaseAdapter {


    /**
     * The context is used only to get a LayoutInflater when a cell is created.
     */
    private Context mContext;
    private List<City>mCities;

    /**
     * Cities are added in the order the grid shows them. Coordinates are kept as decimal strings,
     * not numbers.
     */
    public HotCityGridAdapter(Context context) {
        mContext=context;
        mCities=new ArrayList<>();
        City city=new City();
        city.setName("北京");
        city.setLng("116.413624");
        city.setLat("39.91084");
        mCities.add(city);
        City city1=new City();
        city1.setName("上海");
        city1.setLng("121.480237");
        city1.setLat("31.2363");
        mCities.add(city1);
        City city2=new City();
        city2.setName("广州");
        city2.setLng("113.270793");
        city2.setLat("23.135303");
        mCities.add(city2);
        City city3=new City();
        city3.setName("深圳");
        city3.setLng("114.065944");
        city3.setLat("22.548554");
        mCities.add(city3);
        City city4=new City();
        city4.setName("杭州");
        city4.setLng("120.162142");
        city4.setLat("30.278988");
        mCities.add(city4);
        City city5=new City();
        city5.setName("南京");
        city5.setLng("118.802962");
        city5.setLat("32.064792");
        mCities.add(city5);
        City city6=new City();
        city6.setName("天津");
        city6.setLng("117.207137");
        city6.setLat("39.089475");
        mCities.add(city6);
        City city7=new City();
        city7.setName("武汉");
        city7.setLng("114.311831");
        city7.setLat("30.598426");
        mCities.add(city7);
        City city9=new City();
        city9.setName("重庆");
        city9.setLng("106.558106");
        city9.setLat("29.56911");
        mCities.add(city9);

    }

    @Override
    public int getCount() {
        // The null check gives an empty grid if the list is ever null. The constructor always sets
        // it, so the count is 9 here.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        // Copies name, lng and lat into a new City on every call, so changing the returned object
        // leaves the grid's data unchanged. A position outside 0–8 throws
        // IndexOutOfBoundsException.
        City city=null;
        if (mCities != null) {
            city=new City();
            city.setName(mCities.get(position).getName());
            city.setLng(mCities.get(position).getLng());
            city.setLat(mCities.get(position).getLat());
        }
        return city;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       HotCityViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the cell's layout
            // parameters without adding the view. The GridView adds the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position).getName());
        return convertView;
    }


    /**
     * Caches the name TextView so a recycled cell skips findViewById.
     */
    public static class HotCityViewHolder {
        TextView name;
    }

}
