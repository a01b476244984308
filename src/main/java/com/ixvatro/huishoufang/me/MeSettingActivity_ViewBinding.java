/*
 * Binds the settings activity with ButterKnife: the gesture switch becomes a field, and five
 * further ids get debouncing listeners that pass the clicked view to target.OnClick, which tells
 * them apart by id. unbind must follow construction and run only once; it clears the field,
 * removes the five listeners and nulls target.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds the gesture switch and routes the four entries and the logout button to OnClick.
 */
public class MeSettingActivity_ViewBinding<T extends MeSettingActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on it.
   */
  protected T target;

  /**
   * Held only for unbind to detach the listener; none of these five views is a field on the
   * activity.
   */
  private View tvBindView;

  private View tvUserView;

  private View tvPhoneView;

  private View tvPswView;

  private View btnExitView;

  @UiThread
  public MeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The switch is bound without a listener here; a missing id or a view that is not a
    // SwitchButton throws IllegalStateException.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.me_setting_btn_gesture, "field 'mSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.me_setting_tv_bind, "method 'OnClick'");
    tvBindView = view;
    // Clicks on any debounced binding are ignored until the main thread has handled the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_tv_user, "method 'OnClick'");
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_tv_phone, "method 'OnClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_tv_psw, "method 'OnClick'");
    tvPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_btn_exit, "method 'OnClick'");
    btnExitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // mSwitch is the only field to clear.
    target.mSwitch = null;

    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvPswView.setOnClickListener(null);
    tvPswView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;

    // Cleared last, after every step above has used the local copy.
    this.target = null;
  }
}
