/*
 * Binds one RecyclerView into a client state fragment's rvState field and clears it again on
 * unbind. There are no click handlers, so unbind only nulls that field and the target, and it
 * throws if run twice.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Binds the state list.
 */
public class ClientStateFragment_ViewBinding<T extends ClientStateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClientStateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if source lacks the id or the view is not a RecyclerView.
    target.rvState = Utils.findRequiredViewAsType(source, R.id.client_detail_rv_state, "field 'rvState'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvState = null;

    this.target = null;
  }
}
