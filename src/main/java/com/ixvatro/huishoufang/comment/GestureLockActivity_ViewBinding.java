/*
 * Binds a GestureLockActivity to its layout: the constructor finds the gesture group and state
 * label, stores them in the activity's fields, and hooks the forget view's clicks to forget();
 * unbind() undoes all of this.
 */
package com.ixvatro.huishoufang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.syd.oden.gesturelock.view.GestureLockViewGroup;

public class GestureLockActivity_ViewBinding<T extends GestureLockActivity> implements Unbinder {
  protected T target;

  private View forgetView;

  @UiThread
  public GestureLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mGestureLockViewGroup = Utils.findRequiredViewAsType(source, R.id.gesture_lock, "field 'mGestureLockViewGroup'", GestureLockViewGroup.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.gesture_tv_state, "field 'tvState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gesture_tv_forget, "method 'forget'");
    // Kept so unbind can detach the listener.
    forgetView = view;
    // Debouncing drops rapid repeat clicks, so forget() does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGestureLockViewGroup = null;
    target.tvState = null;

    forgetView.setOnClickListener(null);
    forgetView = null;

    this.target = null;
  }
}
