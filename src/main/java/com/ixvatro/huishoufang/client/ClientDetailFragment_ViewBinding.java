/*
 * Binds ClientDetailFragment's ten text views and its call button to views found in source. The
 * constructor assigns each field by id, failing with the quoted field name if a view is missing or
 * of the wrong type, and makes the call button run call(). unbind clears the fields and the
 * button's listener and drops the target, so a binding can be released only once.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class ClientDetailFragment_ViewBinding<T extends ClientDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the listener off the call button.
   */
  private View view2131493239;

  @UiThread
  public ClientDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_strength, "field 'tvStrength'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_type, "field 'tvType'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_door, "field 'tvDoor'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_business, "field 'tvBusiness'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_price, "field 'tvPrice'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_city, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_area, "field 'tvArea'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.client_detail_tv_remark, "field 'tvRemark'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.client_detail_btn_call, "method 'call'");
    view2131493239 = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // re-enabled, so a rapid double tap runs call() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.tvStrength = null;
    target.tvType = null;
    target.tvDoor = null;
    target.tvBusiness = null;
    target.tvPrice = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvRemark = null;

    // Removing the listener releases the button's hold on the target, which the anonymous listener
    // captures.
    view2131493239.setOnClickListener(null);
    view2131493239 = null;

    this.target = null;
  }
}
