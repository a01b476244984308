/*
 * Binds the suggestion screen with ButterKnife: the content field is written into etContent, and
 * the submit button's debouncing listener calls target.submit() with no argument, unlike the
 * OnClick handlers of the other screens. unbind clears both and throws if called twice.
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

/**
 * Binds the suggestion text and its submit button.
 */
public class MeSuggestActivity_ViewBinding<T extends MeSuggestActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the submit listener.
   */
  private View btnSubmitView;

  @UiThread
  public MeSuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.me_suggest_et_content, "field 'etContent'", EditText.class);
    // The button is not a field; a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.me_suggest_btn_submit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
