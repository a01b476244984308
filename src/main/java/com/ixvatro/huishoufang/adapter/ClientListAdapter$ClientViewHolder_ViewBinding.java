/*
 * Binds the six fields of a ClientListAdapter.ClientViewHolder to views in its row: one
 * LinearLayout, three TextViews and two ImageButtons. It nulls them again in unbind. Apart from
 * item_client_item, the ids differ from the contacts row's, so this row layout must hold all six.
 */
package com.ixvatro.huishoufang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class ClientListAdapter$ClientViewHolder_ViewBinding<T extends ClientListAdapter.ClientViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClientListAdapter$ClientViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_client_item, "field 'item'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_client_tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.item_client_tv_remark, "field 'tvRemark'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.item_client_tv_index, "field 'tvIndex'", TextView.class);
    // The call and message buttons are bound as ImageButton, so a layout that uses another widget
    // class for them throws during binding.
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.item_client_btn_call, "field 'ivCall'", ImageButton.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.item_client_btn_message, "field 'ivMessage'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvIndex = null;
    target.ivCall = null;
    target.ivMessage = null;

    this.target = null;
  }
}
