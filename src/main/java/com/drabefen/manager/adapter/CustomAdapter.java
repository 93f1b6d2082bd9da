/*
 * Backs a ListView with a list of items and hands row creation to a pluggable LayoutView. Counts,
 * items and ids come from the list, while getView delegates to the LayoutView, which must be set
 * before the list is shown. Swapping in a new list needs notifyDataSetChanged afterwards;
 * updateDataAndNotifyDataChanged does both in one call.
 */
package com.drabefen.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; each row is built by the LayoutView that is set.
 */
public class CustomAdapter<T> extends BaseAdapter {

    protected List<T> mObjects;
    private LayoutView layoutView;

    public CustomAdapter(List<T> objects) {
        // A null list becomes an empty one, so getCount never dereferences null.
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public void setLayoutView(LayoutView layoutView) {
        this.layoutView = layoutView;
    }

    public List<T> getAdapterData() {
        return mObjects;
    }

    public void updateData(List<T> objects) {
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public void updateDataAndNotifyDataChanged(List<T> objects) {
        updateData(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the same item gets a new id when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return layoutView.setView(position, convertView, parent);
    }

    /** Builds the row at a position. */
    public interface LayoutView {
        <T> View setView(int position, View convertView, ViewGroup parent);
    }
}
