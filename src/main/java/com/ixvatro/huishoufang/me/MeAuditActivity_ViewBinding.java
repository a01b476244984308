/*
 * Binds the audit screen's views into the activity with ButterKnife: the constructor looks each id
 * up in source, writes the typed view into target's field, and for clickable ids attaches a
 * debouncing listener that calls target.OnClick with the clicked view. unbind undoes both steps
 * and must run at most once, after the constructor; a second call throws. The six clickable views
 * are kept in private fields only so unbind can detach their listeners.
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

/**
 * Binds the certification form. The city text and the four picture views are fields and also
 * go to OnClick, as does the submit button.
 */
public class MeAuditActivity_ViewBinding<T extends MeAuditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; these six fields are private to the binding.
   */
  private View tvCityView;

  private View btnCardView;

  private View ivCardView;

  private View btnIdentityView;

  private View ivIdentityView;

  private View btnSubmitView;

  @UiThread
  public MeAuditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.me_audit_et_name, "field 'etName'", EditText.class);
    target.etStore = Utils.findRequiredViewAsType(source, R.id.me_audit_et_store, "field 'etStore'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.me_audit_et_address, "field 'etAddress'", EditText.class);
    // One lookup serves both the field and the listener, so the view is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.me_audit_tv_city, "field 'tvCity' and method 'OnClick'");
    target.tvCity = Utils.castView(view, R.id.me_audit_tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the first, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_audit_btn_card, "field 'btnCard' and method 'OnClick'");
    target.btnCard = Utils.castView(view, R.id.me_audit_btn_card, "field 'btnCard'", ImageView.class);
    btnCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_audit_iv_card, "field 'ivCard' and method 'OnClick'");
    target.ivCard = Utils.castView(view, R.id.me_audit_iv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_audit_btn_identity, "field 'btnIdentity' and method 'OnClick'");
    target.btnIdentity = Utils.castView(view, R.id.me_audit_btn_identity, "field 'btnIdentity'", ImageView.class);
    btnIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_audit_iv_identity, "field 'ivIdentity' and method 'OnClick'");
    target.ivIdentity = Utils.castView(view, R.id.me_audit_iv_identity, "field 'ivIdentity'", ImageView.class);
    ivIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button is not kept as a field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.me_audit_btn_submit, "method 'OnClick'");
    btnSubmitView = view;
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
    // A second unbind, or one after the bindings were cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its references to the view tree.
    target.etName = null;
    target.etStore = null;
    target.etAddress = null;
    target.tvCity = null;
    target.btnCard = null;
    target.ivCard = null;
    target.btnIdentity = null;
    target.ivIdentity = null;

    // Each listener holds target, so removing it breaks the view-to-activity link before the
    // stored view is dropped.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnCardView.setOnClickListener(null);
    btnCardView = null;
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    btnIdentityView.setOnClickListener(null);
    btnIdentityView = null;
    ivIdentityView.setOnClickListener(null);
    ivIdentityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
