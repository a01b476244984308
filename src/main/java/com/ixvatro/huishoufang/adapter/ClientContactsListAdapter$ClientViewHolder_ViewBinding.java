/*
 * Binds the four fields of a ClientContactsListAdapter.ClientViewHolder (one LinearLayout and
 * three TextViews) to views looked up by id in the row view, and nulls them in unbind. The
 * holder's constructor relies on these fields being set before it attaches its click listener to
 * item.
 */
package com.ixvatro.huishoufang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class ClientContactsListAdapter$ClientViewHolder_ViewBinding<T extends ClientContactsListAdapter.ClientViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClientContactsListAdapter$ClientViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id that is missing from the inflated row layout, or that has the wrong view class,
    // throws here.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_client_item, "field 'item'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_contacts_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_contacts_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.item_contacts_tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIndex = null;

    this.target = null;
  }
}
