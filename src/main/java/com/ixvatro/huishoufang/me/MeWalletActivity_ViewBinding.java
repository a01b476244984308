/*
 * Binds MeWalletActivity's two annotated view fields: the constructor looks up each required view
 * by id in source and casts it to the field's type. unbind clears both fields and drops the
 * target. It can run once; a second call throws IllegalStateException because target is already
 * null.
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

public class MeWalletActivity_ViewBinding<T extends MeWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.me_wallet_rv_list, "field 'rvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_wallet_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.mRefresh = null;

    this.target = null;
  }
}
