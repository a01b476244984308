/*
 * Inflates the filter header layout, binds its filter view and adds it to the list as a header
 * row.
 */
package com.ixvatro.huishoufang.adapter.home_page_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.huishoufang.HomePageViews.FilterView;
import com.ixvatro.huishoufang.HomePageViews.HeaderViewInterface;
import com.ixvatro.huishoufang.R;

/**
 * Puts the filter bar into the list as a header; the entity only has to be non-null.
 */
public class HeaderFilterViewView extends HeaderViewInterface<Object> {

    @BindView(R.id.fv_filter)
    View fvFilter;

    public HeaderFilterViewView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object entity, ListView listView) {
        // Inflated against the list for its layout params but not attached; addHeaderView attaches
        // it.
        View view = mInflate.inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }

    public FilterView getFilterView() {
        // Null until getView has run; the view with id fv_filter must be a FilterView or the cast
        // throws.
        return (FilterView) fvFilter;
    }
}
