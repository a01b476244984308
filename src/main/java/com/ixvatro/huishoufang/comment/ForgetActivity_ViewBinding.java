/*
 * Butter Knife binding for ForgetActivity. The constructor finds each required view in source,
 * assigns the EditTexts and tvCode to the activity's fields, and attaches debounced click
 * listeners that call getForgetCode and next. unbind nulls the activity's fields, detaches both
 * listeners and drops target; a second call throws IllegalStateException.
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

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvCodeView;
  private View btnConfirmView;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'etCode'", EditText.class);
    // The code view is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.forget_tv_code, "field 'tvCode' and method 'getForgetCode'");
    target.tvCode = Utils.castView(view, R.id.forget_tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getForgetCode();
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.forget_et_password, "field 'etPsw'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.forget_et_confirm, "field 'etConfirm'", EditText.class);
    // The confirm button is only a click target and not a field, so it is never cast.
    view = Utils.findRequiredView(source, R.id.forget_btn_confirm, "method 'next'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPsw = null;
    target.etConfirm = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
