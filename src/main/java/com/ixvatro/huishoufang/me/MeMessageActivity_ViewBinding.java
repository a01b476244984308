/*
 * Butter Knife binding for MeMessageActivity: the constructor finds the refresh layout and the
 * list by id inside source and writes them into the activity's fields, and unbind clears those
 * fields and drops the target.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MeMessageActivity_ViewBinding<T extends MeMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not of the
    // given type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_message_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.me_message_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rvList = null;

    this.target = null;
  }
}
