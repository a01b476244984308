/*
 * ButterKnife binding for the client detail screen: four views are both activity fields and click
 * sources routed to OnClick, and the fragment container is a plain field. unbind clears the
 * activity fields, then detaches listeners through the references kept here, and a second unbind
 * throws.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Binds the three tabs, the edit button and the fragment container; the tabs and edit button
 * also go to OnClick.
 */
public class ClientDetailActivity_ViewBinding<T extends ClientDetailActivity> implements Unbinder {
  /**
   * Non-null until unbind; the check there relies on it.
   */
  protected T target;

  private View rbDetailView;

  private View rbStateView;

  private View rbReportView;

  private View tvEditView;

  @UiThread
  public ClientDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView: the untyped view is kept for the listener while the typed
    // cast goes into the activity field; both throw IllegalStateException if the id is missing or
    // the type differs.
    view = Utils.findRequiredView(source, R.id.client_detail_rb_detail, "field 'rbDetail' and method 'OnClick'");
    target.rbDetail = Utils.castView(view, R.id.client_detail_rb_detail, "field 'rbDetail'", RadioButton.class);
    rbDetailView = view;
    // Debounced like the other buttons and sharing one flag with them, so near-simultaneous taps
    // give one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_detail_rb_state, "field 'rbState' and method 'OnClick'");
    target.rbState = Utils.castView(view, R.id.client_detail_rb_state, "field 'rbState'", RadioButton.class);
    rbStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_detail_rb_report, "field 'rbReport' and method 'OnClick'");
    target.rbReport = Utils.castView(view, R.id.client_detail_rb_report, "field 'rbReport'", RadioButton.class);
    rbReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_detail_tv_edit, "field 'tvEdit' and method 'OnClick'");
    target.tvEdit = Utils.castView(view, R.id.client_detail_tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The container has no listener, so it needs no private reference for unbind.
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.client_fragment, "field 'fragmentContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbDetail = null;
    target.rbState = null;
    target.rbReport = null;
    target.tvEdit = null;
    // Nulls the activity fields first; the listeners are still reachable through the private
    // copies below.
    target.fragmentContent = null;

    rbDetailView.setOnClickListener(null);
    rbDetailView = null;
    rbStateView.setOnClickListener(null);
    rbStateView = null;
    rbReportView.setOnClickListener(null);
    rbReportView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    // Clears the marker so a further unbind throws.
    this.target = null;
  }
}
