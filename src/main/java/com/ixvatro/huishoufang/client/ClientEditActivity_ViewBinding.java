/*
 * Connects a client edit screen to its layout for Butter Knife. The constructor looks up twelve
 * input and display views by id and stores them on the target's fields. It then gives eight
 * buttons a debounced listener each, and all of them forward the clicked view to the target's
 * single OnClick method. The button views are kept in private fields so that unbind can detach
 * those listeners again. The constructor needs a source that already holds the inflated layout,
 * and unbind may run once; a second call throws IllegalStateException.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

/**
 * Binds the edit form's inputs and routes its eight buttons to OnClick.
 */
public class ClientEditActivity_ViewBinding<T extends ClientEditActivity> implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the seven fields below hold the button views themselves, not the target's fields, and
   * are read only by unbind to remove their listeners.
   */
  private View btnStrengthView;

  private View btnLayoutView;

  private View btnPriceView;

  private View btnAreaView;

  private View btnTypeView;

  private View btnCityView;

  private View btnSaveView;

  private View btnBusinessView;

  @UiThread
  public ClientEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when source lacks the id or the
    // view has another class. A layout change therefore fails at bind time instead of showing up
    // as a null later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.client_edit_et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.client_edit_et_phone, "field 'etPhone'", EditText.class);
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_strength, "field 'tvStrength'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_layout, "field 'tvLayout'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_area, "field 'tvArea'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_type, "field 'tvType'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_city, "field 'tvCity'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.client_edit_et_remark, "field 'etRemark'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.client_edit_rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.client_edit_rb_women, "field 'rbWomen'", RadioButton.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.client_edit_tv_business, "field 'tvBusiness'", TextView.class);
    // The description string appears only in the error for a missing view. All eight buttons bind
    // to the same OnClick, so the target must tell them apart by p0's id.
    view = Utils.findRequiredView(source, R.id.client_edit_btn_strength, "method 'OnClick'");
    btnStrengthView = view;
    // The debounced listener drops further clicks on any debounced view until the main thread runs
    // its posted re-enable. A quick double tap on a button therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_edit_btn_layout, "method 'OnClick'");
    btnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_edit_btn_price, "method 'OnClick'");
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_edit_btn_area, "method 'OnClick'");
    btnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_edit_btn_type, "method 'OnClick'");
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_edit_btn_city, "method 'OnClick'");
    btnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Save is wired exactly like the picker buttons, and nothing here treats it differently.
    view = Utils.findRequiredView(source, R.id.client_edit_btn_save, "method 'OnClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_edit_btn_business, "method 'OnClick'");
    btnBusinessView = view;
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
    // The guard runs before any field is touched, so a second unbind throws without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields means the activity holds no views once unbound. Later use
    // of these fields then fails at once with a NullPointerException instead of acting on detached
    // views.
    target.etName = null;
    target.etPhone = null;
    target.tvStrength = null;
    target.tvLayout = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvType = null;
    target.tvCity = null;
    target.etRemark = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.tvBusiness = null;

    // Each listener is an anonymous class that holds target. Removing it stops the view from
    // keeping the activity reachable, and only then is the field cleared.
    btnStrengthView.setOnClickListener(null);
    btnStrengthView = null;
    btnLayoutView.setOnClickListener(null);
    btnLayoutView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    btnAreaView.setOnClickListener(null);
    btnAreaView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnCityView.setOnClickListener(null);
    btnCityView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnBusinessView.setOnClickListener(null);
    btnBusinessView = null;

    // Cleared last, because this is the value the guard at the top checks on the next call.
    this.target = null;
  }
}
