/*
 * Connects a HouseListAdapter.ViewHolder to the six views of one house row. The constructor finds
 * each required view by id in the row and casts it to its widget type. unbind sets every one of
 * those fields and the stored target back to null. The holder must be bound before use and can be
 * unbound only once.
 */
package com.ixvatro.huishoufang.adapter.home_page_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class HouseListAdapter$ViewHolder_ViewBinding<T extends HouseListAdapter.ViewHolder> implements Unbinder {
    protected T target;
    @UiThread
    public HouseListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // The field named rlRootView is filled from the id ll_root_view as a RelativeLayout; the
        // lookup fails if that view is missing or of another type.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view,"field 'rlRootView'", RelativeLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_house_iv_image,"field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_house_tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_house_tv_price, "field 'tvPrice'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_house_tv_money,"field 'tvMoney'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.item_house_tv_tag, "field 'tvTag'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rlRootView = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvMoney = null;
        target.tvTag = null;
        this.target = null;
    }
}
