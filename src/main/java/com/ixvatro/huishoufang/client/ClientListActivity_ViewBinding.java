/*
 * Assigns ClientListActivity's refresh layout and client list from a root view by id, failing with
 * the field's name if either is missing, and sets both back to null in unbind. No click listeners
 * are attached here, so unbind only clears fields.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ClientListActivity_ViewBinding<T extends ClientListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClientListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.client_select_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.client_select_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rvList = null;

    this.target = null;
  }
}
