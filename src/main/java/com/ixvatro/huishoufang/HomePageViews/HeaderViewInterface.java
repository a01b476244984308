/*
 * Base for header builders over a ListView: callers use fillView, which skips missing data, stores
 * the entity in mEntity and then delegates to the subclass's getView.
 */
package com.ixvatro.huishoufang.HomePageViews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class HeaderViewInterface<T> {

    protected T mEntity;
    protected Activity mContext;
    protected LayoutInflater mInflate;

    public HeaderViewInterface(Activity context){
        mContext = context;
        mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T entity , ListView listView){
        // Returns false for null or an empty List; other entities pass unchecked.
        if (entity == null || (entity instanceof List && ((List) entity).size() == 0)){
            return false;
        }
        mEntity = entity;
        this.getView(entity , listView);
        return true;
    }

    protected abstract void getView(T entity , ListView listView);
}
