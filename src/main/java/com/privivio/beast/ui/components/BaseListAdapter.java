/*
 * Adapts a swappable item list: count and item lookup read it, and subclasses must still supply
 * the views and item ids.
 */
package com.privivio.beast.ui.components;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a replaceable list of items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> data = new ArrayList<>();

    @Override
    public int getCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Stores the given list itself, uncopied, so later edits made through the caller's reference
     * show through.
     */
    public void setData(List<T> data) {
        this.data = data;
    }
}
