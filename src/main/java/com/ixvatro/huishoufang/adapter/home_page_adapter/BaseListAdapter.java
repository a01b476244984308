/*
 * Abstract ListView adapter holding its rows in its own ArrayList; subclasses supply getView.
 */
package com.ixvatro.huishoufang.adapter.home_page_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a private copy of the rows; subclasses notify after changing them.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this(context);
        // The caller's list must be non-null; its elements are copied in, so later changes to that
        // list are not seen here.
        addALL(list);
    }

    public void clearAll() {
        mList.clear();
    }

    public void addALL(List<T> list) {
        mList.addAll(list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are added or removed.
        return position;
    }
}
