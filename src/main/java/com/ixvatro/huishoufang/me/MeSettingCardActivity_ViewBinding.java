/*
 * Binds MeSettingCardActivity's bank card form to its layout. The constructor finds five EditText
 * fields and the code TextView in the source view and stores them on the target. Clicks on the
 * code view and the submit button go to target.OnClick through debouncing listeners. The two
 * clickable views are kept in fields so that unbind, which must come after the constructor and can
 * run only once, can detach their listeners.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class MeSettingCardActivity_ViewBinding<T extends MeSettingCardActivity> implements Unbinder {
  protected T target;

  private View view2131558530;

  private View view2131558531;

  @UiThread
  public MeSettingCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field in the quoted text if the id is
    // absent from the layout or is the wrong type.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.me_setting_card_et_card, "field 'etCard'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.me_setting_card_et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.me_setting_card_et_name, "field 'etName'", EditText.class);
    target.etBranch = Utils.findRequiredViewAsType(source, R.id.me_setting_card_et_branch, "field 'etBranch'", EditText.class);
    // tvCode is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.me_setting_card_tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = Utils.castView(view, R.id.me_setting_card_tv_code, "field 'tvCode'", TextView.class);
    view2131558530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etBank = Utils.findRequiredViewAsType(source, R.id.me_setting_card_et_open, "field 'etBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_setting_card_btn_submit, "method 'OnClick'");
    view2131558531 = view;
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
    // A second unbind throws here instead of calling through already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCard = null;
    target.etCode = null;
    target.etName = null;
    target.etBranch = null;
    target.tvCode = null;
    target.etBank = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131558530.setOnClickListener(null);
    view2131558530 = null;
    view2131558531.setOnClickListener(null);
    view2131558531 = null;

    this.target = null;
  }
}
