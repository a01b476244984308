/*
 * Binds MeSettingPswActivity's views for ButterKnife. The constructor finds the three EditTexts
 * and the submit button in the source view and stores them in the activity's fields. Button clicks
 * go through a debouncing listener to OnClick. unbind undoes all of this, and a second call
 * throws.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class MeSettingPswActivity_ViewBinding<T extends MeSettingPswActivity> implements Unbinder {
  protected T target;

  /**
   * The submit button is kept here so unbind can detach its click listener later.
   */
  private View view2131493176;

  @UiThread
  public MeSettingPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted field name goes into the error that is raised when the id is missing from the
    // layout.
    target.etOld = Utils.findRequiredViewAsType(source, R.id.me_setting_psw_et_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.me_setting_psw_et_new, "field 'etNew'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.me_setting_psw_et_confirm, "field 'etConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_setting_psw_btn_submit, "method 'OnClick'");
    view2131493176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once target is nulled, it marks these bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOld = null;
    target.etNew = null;
    target.etConfirm = null;

    view2131493176.setOnClickListener(null);
    view2131493176 = null;

    this.target = null;
  }
}
