/*
 * Generated by ButterKnife and created when InformationFragment calls ButterKnife.bind, it looks
 * up the refresh layout and list by id and stores them in the fragment fields; unbind sets them
 * back to null.
 */
package com.ixvatro.huishoufang.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InformationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has another type; the string names the field in
    // that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.information_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.information_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rvList = null;

    this.target = null;
  }
}
