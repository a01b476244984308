/*
 * Butter Knife binding for SelectBusinessActivity. The constructor looks up the two required
 * RecyclerViews in the source view and assigns them to the activity's fields. unbind nulls those
 * fields and drops the target. Because the first unbind clears target, a second call throws
 * IllegalStateException.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class SelectBusinessActivity_ViewBinding<T extends SelectBusinessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.select_business_rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.select_business_rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLeft = null;
    target.rvRight = null;

    this.target = null;
  }
}
