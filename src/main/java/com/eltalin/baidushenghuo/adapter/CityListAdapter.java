package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;
import com.eltalin.baidushenghuo.bean.LocateState;
import com.eltalin.baidushenghuo.utils.PinyinUtils;
import com.eltalin.baidushenghuo.views.MyGridView;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表：位置0是定位城市，位置1是热门城市，之后是按拼音排好序的全部城市(每个首字母的第一行带字母标题)
 */
public class CityListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_HOT = 1;
    private static final int VIEW_TYPE_CITY = 2;

    private Context mContext;
    private LayoutInflater inflater;
    private List<City> mCities;
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private double locatedLng;
    private double locatedLat;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
        inflater = LayoutInflater.from(context);
        letterIndexes.put("定位", 0);
        letterIndexes.put("热门", 1);
        // 记录每个首字母第一次出现的列表位置
        for (int i = 0; i < mCities.size(); i++) {
            String letter = PinyinUtils.getFirstLetter(mCities.get(i).getPinyin());
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i + 2);
            }
        }
    }

    /**
     * 更新定位状态(LocateState)和定位到的城市，注意经度在前
     */
    public void updateLocateState(int state, String city, double lng, double lat) {
        locateState = state;
        locatedCity = city;
        locatedLng = lng;
        locatedLat = lat;
        notifyDataSetChanged();
    }

    /**
     * 字母对应的列表位置，没有该字母的城市时为-1
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position < VIEW_TYPE_CITY ? position : VIEW_TYPE_CITY;
    }

    @Override
    public int getCount() {
        return mCities.size() + 2;
    }

    @Override
    public City getItem(int position) {
        return position < 2 ? null : mCities.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOCATE:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_locate, parent, false);
                }
                TextView tv_located_city = (TextView) convertView.findViewById(R.id.tv_located_city);
                if (locateState == LocateState.SUCCESS) {
                    tv_located_city.setText(locatedCity);
                } else if (locateState == LocateState.FAILED) {
                    tv_located_city.setText("定位失败，点击重试");
                } else {
                    tv_located_city.setText("正在定位...");
                }
                tv_located_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener == null) {
                            return;
                        }
                        if (locateState == LocateState.FAILED) {
                            onCityClickListener.onLocateClick();
                        } else if (locateState == LocateState.SUCCESS) {
                            onCityClickListener.onCityClick(locatedCity, "" + locatedLat, "" + locatedLng);
                        }
                    }
                });
                break;
            case VIEW_TYPE_HOT:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_hot, parent, false);
                    final MyGridView gv_hot_city = (MyGridView) convertView.findViewById(R.id.gv_hot_city);
                    final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext);
                    gv_hot_city.setAdapter(hotCityGridAdapter);
                    gv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (onCityClickListener != null) {
                                City city = hotCityGridAdapter.getItem(position);
                                onCityClickListener.onCityClick(city.getName(), city.getLat(), city.getLng());
                            }
                        }
                    });
                }
                break;
            default:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_list, parent, false);
                    holder = new ViewHolder();
                    holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final City city = mCities.get(position - 2);
                String letter = PinyinUtils.getFirstLetter(city.getPinyin());
                // 只有该字母的第一行显示字母标题
                if (getLetterPosition(letter) == position) {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                    holder.tv_letter.setText(letter);
                } else {
                    holder.tv_letter.setVisibility(View.GONE);
                }
                holder.tv_name.setText(city.getName());
                holder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city.getName(), city.getLat(), city.getLng());
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_letter;
        TextView tv_name;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onCityClick(String name, String lat, String lng);

        void onLocateClick();
    }
}
