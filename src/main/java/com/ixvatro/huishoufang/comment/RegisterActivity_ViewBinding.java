/*
 * Binds the register screen's views to a RegisterActivity. The constructor finds the phone, code,
 * password and confirm fields and the code label. It sends clicks on the label to getCode and
 * clicks on the register button to newOnclick. The label is looked up once, so the same view
 * serves as both a field and a click source. unbind clears every field and listener, and a
 * repeated call throws.
 */
package com.ixvatro.huishoufang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the code label so unbind can detach its click listener.
   */
  private View view2131493193;

  private View view2131493196;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_code, "field 'tvCode' and method 'getCode'");
    // Binding fails here if the layout gives this id a view that is not a TextView.
    target.tvCode = Utils.castView(view, R.id.register_tv_code, "field 'tvCode'", TextView.class);
    view2131493193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.register_et_confirm, "field 'etConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn_now, "method 'newOnclick'");
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first call, so this guard makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etConfirm = null;

    view2131493193.setOnClickListener(null);
    view2131493193 = null;
    view2131493196.setOnClickListener(null);
    view2131493196 = null;

    this.target = null;
  }
}
