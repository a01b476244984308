/*
 * Hooks three buttons of a photo select dialog to the target's OnClick with debounced listeners.
 * The views are kept only so that unbind can detach those listeners. No view is stored on the
 * target, so unbind has no target fields to clear, but it still throws if called twice.
 */
package com.ixvatro.huishoufang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Routes the take, pick and cancel buttons to OnClick; nothing else is bound.
 */
public class PhotoSelectDialog_ViewBinding<T extends PhotoSelectDialog> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  protected T target;

  private View btnTakeView;

  private View btnImageView;

  private View btnCancelView;

  @UiThread
  public PhotoSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each description names only the method and is used in the error if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.photo_select_btn_take, "method 'OnClick'");
    btnTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share OnClick, which must tell take, pick and cancel apart by p0's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_select_btn_image, "method 'OnClick'");
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_select_btn_cancel, "method 'OnClick'");
    btnCancelView = view;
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
    // Stops a second unbind before it reaches the null button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners ends the views' hold on the dialog through these anonymous classes.
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
