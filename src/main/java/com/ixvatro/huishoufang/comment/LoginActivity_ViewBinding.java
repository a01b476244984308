/*
 * Binds the login screen's views to a LoginActivity. The constructor finds the phone and password
 * fields in the given root view and stores them on the target. It also sends clicks on three views
 * to the target's register, forget and login methods. The clickable views are kept in fields so
 * that unbind can detach their listeners and drop every reference.
 */
package com.ixvatro.huishoufang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the register link so unbind can remove the listener set on it.
   */
  private View view2131493126;

  private View view2131493127;

  private View view2131493125;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPsw'", EditText.class);
    // A required lookup fails at bind time if the layout lacks this id, rather than at the first
    // click.
    view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'register'");
    view2131493126 = view;
    // The debouncing listener ignores a click that comes too quickly after another, so a double
    // tap does not call register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget, "method 'forget'");
    view2131493127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'login'");
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etPhone = null;
    target.etPsw = null;

    view2131493126.setOnClickListener(null);
    view2131493126 = null;
    view2131493127.setOnClickListener(null);
    view2131493127 = null;
    view2131493125.setOnClickListener(null);
    view2131493125 = null;

    this.target = null;
  }
}
