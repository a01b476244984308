/*
 * Binds a client report list fragment. It stores a RecyclerView field and an add text view on the
 * target, and that same text view also calls the target's report method through a debounced
 * listener. unbind undoes both and throws if repeated.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Binds the report list; the add text is also a field and calls report().
 */
public class ClientReportFragment_ViewBinding<T extends ClientReportFragment> implements Unbinder {
  protected T target;

  private View tvAddView;

  @UiThread
  public ClientReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.client_detail_report_rv_list, "field 'rvList'", RecyclerView.class);
    // The view is fetched once without a type, then cast for the field. The same instance
    // therefore serves as both the field and the click source, and a wrong class throws naming
    // 'tvAdd'.
    view = Utils.findRequiredView(source, R.id.client_detail_report_tv_add, "field 'tvAdd' and method 'report'");
    target.tvAdd = Utils.castView(view, R.id.client_detail_report_tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // report takes no argument, so the clicked view is dropped.
        target.report();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.tvAdd = null;

    // The listener is removed through the kept View reference, because target.tvAdd has already
    // been nulled above.
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
