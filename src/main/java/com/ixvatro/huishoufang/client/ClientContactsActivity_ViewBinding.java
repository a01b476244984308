/*
 * Binds ClientContactsActivity's list and side bar. The constructor finds each view in source by
 * id and assigns it to the activity's field, failing with the quoted field name if a view is
 * missing or of the wrong type; unbind clears both fields.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bc.widget.SideBar;

import com.ixvatro.huishoufang.R;

public class ClientContactsActivity_ViewBinding<T extends ClientContactsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClientContactsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.client_contacts_rv_list, "field 'rvList'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.mSideBar = null;

    this.target = null;
  }
}
