/*
 * Binds MeSettingPhoneActivity's phone-change form to its layout. The constructor fills six view
 * fields on the target from the source view. The code text, the upload text, the image and the
 * submit button each get a debouncing listener that forwards the click to target.OnClick, where
 * the view id picks the action. The four clickable views are kept in fields so unbind can detach
 * them. unbind clears the target's fields and listeners and throws if called a second time.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class MeSettingPhoneActivity_ViewBinding<T extends MeSettingPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131558537;

  private View view2131558539;

  private View view2131558538;

  private View view2131559108;

  @UiThread
  public MeSettingPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOld = Utils.findRequiredViewAsType(source, R.id.me_setting_phone_et_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.me_setting_phone_et_new, "field 'etNew'", EditText.class);
    // Views that are both fields and click sources are looked up once as View, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.me_setting_phone_tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = Utils.castView(view, R.id.me_setting_phone_tv_code, "field 'tvCode'", TextView.class);
    view2131558537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_phone_tv_upload, "field 'tvUpload' and method 'OnClick'");
    target.tvUpload = Utils.castView(view, R.id.me_setting_phone_tv_upload, "field 'tvUpload'", TextView.class);
    view2131558539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_phone_iv_image, "field 'ivImage' and method 'OnClick'");
    target.ivImage = Utils.castView(view, R.id.me_setting_phone_iv_image, "field 'ivImage'", ImageView.class);
    view2131558538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // etCode is looked up by the id named in the activity's BindView for etCode, and the layout
    // must contain it or binding fails.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.me_setting_card_et_code, "field 'etCode'", EditText.class);
    // The submit button has no field on the target, so only its listener and this reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.me_setting_phone_btn_submit, "method 'OnClick'");
    view2131559108 = view;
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
    // A target of null means unbind already ran; throwing stops a second pass from calling
    // setOnClickListener through nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOld = null;
    target.etNew = null;
    target.tvCode = null;
    target.tvUpload = null;
    target.ivImage = null;
    target.etCode = null;

    // Listeners are cleared before the references are dropped, so detached views no longer call
    // OnClick on the activity.
    view2131558537.setOnClickListener(null);
    view2131558537 = null;
    view2131558539.setOnClickListener(null);
    view2131558539 = null;
    view2131558538.setOnClickListener(null);
    view2131558538 = null;
    view2131559108.setOnClickListener(null);
    view2131559108 = null;

    this.target = null;
  }
}
