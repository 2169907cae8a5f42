/*
 * Base for the single-layout text lists. It inflates the given layout only when no recycled row is
 * offered and passes the row and item to the subclass's bind, which fills TextViews through
 * setText. The list is held by reference and is protected, so subclasses can replace it.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 文字行列表/宫格的基类：每行由 layoutId 填充，bind 填写行里的文字(tv_name 等)
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

    protected List<T> list;
    private LayoutInflater inflater;
    private int layoutId;

    public TextRowAdapter(Context context, List<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        bind(convertView, list.get(position));
        return convertView;
    }

    protected abstract void bind(View row, T item);

    /**
     * Looks the view up on every bind because no holder is cached; the id must name a TextView in
     * the inflated row, or the cast fails.
     */
    protected static void setText(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
