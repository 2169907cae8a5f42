/*
 * Flattens the sections a subclass supplies into one ListView sequence, where each section takes
 * one header position followed by its rows. getCount, isSectionHeader, getSectionForPosition and
 * getPositionInSectionForPosition all walk the sections from the start, so each costs time linear
 * in the section count. The final overrides route every position to the subclass's section-based
 * methods.
 */
package com.eltalin.baidushenghuo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表适配器(配合PinnedHeaderListView)：列表中每组先是一行组头，后面是该组的各行。
 * 例如两组各3行和5行时，位置0是组0的头，1-3是组0的行，4是组1的头，5-9是组1的行。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public SectionedBaseAdapter() {
        super();
    }

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is the section header, so sections of 3 and 5 rows give 4 + 6 = 10.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Headers have no item, so getItem returns null there while getItemId returns the flat
        // position.
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        if (isSectionHeader(position)) {
            return position;
        }
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * 该位置是否是组头
     */
    public boolean isSectionHeader(int position) {
        int sectionStart = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // Tests the position against each section start in turn. With sections of 3 and 5 rows
            // the starts are 0 and 4, so position 4 is a header, and position 2 returns false at
            // the second start. Positions past the end also return false.
            if (position == sectionStart) {
                return true;
            }
            if (position < sectionStart) {
                return false;
            }
            sectionStart += getCountForSection(i) + 1;
        }
        return false;
    }

    /**
     * 该位置(组头或行)所在的组
     */
    public int getSectionForPosition(int position) {
        int sectionStart = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int sectionEnd = sectionStart + getCountForSection(i) + 1;
            if (position >= sectionStart && position < sectionEnd) {
                return i;
            }
            sectionStart = sectionEnd;
        }
        // A position past the last section falls back to section 0.
        return 0;
    }

    /**
     * 该位置在组内的行号，组头为-1
     */
    public int getPositionInSectionForPosition(int position) {
        int sectionStart = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int sectionEnd = sectionStart + getCountForSection(i) + 1;
            if (position >= sectionStart && position < sectionEnd) {
                // Subtracting one skips the header: in the example, position 6 gives 6 - 4 - 1 = 1
                // and position 4, a header, gives -1.
                return position - sectionStart - 1;
            }
            sectionStart = sectionEnd;
        }
        return 0;
    }

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);
}
