/*
 * Puts the splash layout's single ImageView into the target's ivImage field at bind time, failing
 * then if the view is missing or of another type. unbind nulls that field and the target, and
 * throws if called again.
 */
package com.ixvatro.huishoufang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Binds the start-page image.
 */
public class SimpleSplashActivity_ViewBinding<T extends SimpleSplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleSplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.simple_splash_iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;

    this.target = null;
  }
}
