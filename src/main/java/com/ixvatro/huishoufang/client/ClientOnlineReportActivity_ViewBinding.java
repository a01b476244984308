/*
 * Connects a client report screen to its layout for Butter Knife. The constructor stores ten form
 * views on the target, among them two separate phone inputs, a gender pair and a check box. It
 * then gives seven clickable views a debounced listener that forwards to the target's one OnClick,
 * which must tell them apart by the view passed in. Those seven views stay in private fields until
 * unbind removes their listeners and clears everything; after that, another unbind throws.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Binds the report form and routes its seven buttons, the agreement link included, to OnClick.
 */
public class ClientOnlineReportActivity_ViewBinding<T extends ClientOnlineReportActivity> implements Unbinder {
  /**
   * Nulled by unbind; this also serves as the already-unbound marker.
   */
  protected T target;

  private View btnClientView;

  private View btnContactsView;

  private View btnTypeView;

  private View btnLayoutView;

  private View btnPriceView;

  /**
   * A text view used as a click target. It is only looked up as a plain View, so the view at that
   * id can be of any class.
   */
  private View tvAgreementView;

  private View btnReportView;

  @UiThread
  public ClientOnlineReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class raises an exception naming the field, at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.client_report_et_name, "field 'etName'", EditText.class);
    target.etPhone3 = Utils.findRequiredViewAsType(source, R.id.client_report_et_phone3, "field 'etPhone3'", EditText.class);
    target.etPhone4 = Utils.findRequiredViewAsType(source, R.id.client_report_et_phone4, "field 'etPhone4'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.client_report_tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.client_report_tv_price, "field 'tvPrice'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.client_report_tv_layout, "field 'tvLayout'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.client_report_et_remark, "field 'etRemark'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.client_report_rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.client_report_rb_women, "field 'rbWomen'", RadioButton.class);
    // This id carries the client_online prefix, as does the agreement link below, but it must
    // still be found inside the same source as the client_report views.
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.client_online_cb_report, "field 'cbReport'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.client_report_btn_client, "method 'OnClick'");
    btnClientView = view;
    // All seven views share one debounce flag. Two taps on different views in the same instant run
    // only the first OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_report_btn_contacts, "method 'OnClick'");
    btnContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_report_btn_type, "method 'OnClick'");
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_report_btn_layout, "method 'OnClick'");
    btnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_report_btn_price, "method 'OnClick'");
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The agreement link goes to the same OnClick as the buttons, and the target separates it by
    // id.
    view = Utils.findRequiredView(source, R.id.client_online_tv_agreement, "method 'OnClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_report_btn_report, "method 'OnClick'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's view references so that it holds no views after unbinding.
    target.etName = null;
    target.etPhone3 = null;
    target.etPhone4 = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvLayout = null;
    target.etRemark = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.cbReport = null;

    // Each listener is removed before its field is cleared; removing it releases the listener's
    // hold on target.
    btnClientView.setOnClickListener(null);
    btnClientView = null;
    btnContactsView.setOnClickListener(null);
    btnContactsView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnLayoutView.setOnClickListener(null);
    btnLayoutView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;

    // Cleared last so that the guard above catches any repeat.
    this.target = null;
  }
}
