/*
 * Binds the profile fragment's views with ButterKnife: the constructor finds each required id in
 * source, stores eight typed views in the fragment's fields, and wires nine clickable ids to one
 * shared OnClick that receives the clicked view, so OnClick must tell them apart by id. Two ids
 * are both a field and a click target, while seven are click targets only. unbind clears the
 * fields, detaches all nine listeners and then nulls target, which makes any later unbind throw.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile views; the audit button, the message entry and the other entries go to OnClick.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * These nine views are held privately only so unbind can remove the listeners it attached.
   */
  private View btnAuditView;

  private View tvMessageView;

  private View avatarLayoutView;

  private View tvCollectView;

  private View tvWalletView;

  private View tvSuggestView;

  private View tvHotView;

  private View tvAboutView;

  private View btnSettingView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw IllegalStateException with the
    // quoted description.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.me_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.me_tv_phone, "field 'tvPhone'", TextView.class);
    // The button is fetched once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.me_btn_audit, "field 'btnAudit' and method 'OnClick'");
    target.btnAudit = Utils.castView(view, R.id.me_btn_audit, "field 'btnAudit'", Button.class);
    btnAuditView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run the
    // previous one, across all such bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvState and mAuditLayout are fields only; no click is wired to them.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.me_audit_tv_state, "field 'tvState'", TextView.class);
    target.mAuditLayout = Utils.findRequiredViewAsType(source, R.id.me_audit_state, "field 'mAuditLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.me_tv_message, "field 'tvMessage' and method 'OnClick'");
    target.tvMessage = Utils.castView(view, R.id.me_tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The refresh layout is bound as a field; its refresh listener is not set here.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    // The avatar layout has no field: the lookup exists only to attach the listener.
    view = Utils.findRequiredView(source, R.id.me_avatar_layout, "method 'OnClick'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tv_collect, "method 'OnClick'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tv_wallet, "method 'OnClick'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tv_suggest, "method 'OnClick'");
    tvSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tv_hot, "method 'OnClick'");
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tv_about, "method 'OnClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_setting, "method 'OnClick'");
    btnSettingView = view;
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
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references go first, then listeners, and target is cleared last, after every use of
    // it.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btnAudit = null;
    target.tvState = null;
    target.mAuditLayout = null;
    target.tvMessage = null;
    target.mRefresh = null;

    // Each listener closes over target, so it is removed before the stored view reference is
    // dropped.
    btnAuditView.setOnClickListener(null);
    btnAuditView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvSuggestView.setOnClickListener(null);
    tvSuggestView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;

    this.target = null;
  }
}
