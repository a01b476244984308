/*
 * Assigns a ClientFragment's title bar, radio group, search box, list, side bar, refresh layout
 * and empty-state image from a root view by id, and routes clicks on the screen and add radio
 * buttons to the fragment's OnClick. The constructor fills the fragment's fields, and unbind
 * reverses this by nulling them and detaching both click listeners. The two clickable views are
 * kept in fields only so unbind can reach them again. unbind works once per binding, because it
 * clears target and a second call throws.
 */
package com.ixvatro.huishoufang.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bc.widget.SideBar;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ClientFragment_ViewBinding<T extends ClientFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the rbScreen view after binding so unbind can remove the click listener attached to it.
   */
  private View view2131493233;

  /**
   * Holds the rbAdd view after binding so unbind can remove its click listener.
   */
  private View view2131493234;

  @UiThread
  public ClientFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent
    // from source, so a layout missing any of these views cannot be bound.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'rlTitle'", RelativeLayout.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.client_rg_group, "field 'rgGroup'", RadioGroup.class);
    target.rbSearch = Utils.findRequiredViewAsType(source, R.id.client_rb_search, "field 'rbSearch'", RadioButton.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.client_rb_screen, "field 'rbScreen' and method 'OnClick'");
    target.rbScreen = Utils.castView(view, R.id.client_rb_screen, "field 'rbScreen'", RadioButton.class);
    view2131493233 = view;
    // ButterKnife's debouncing listener drops a click arriving while an earlier click is still
    // being handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_rb_add, "field 'rbAdd' and method 'OnClick'");
    target.rbAdd = Utils.castView(view, R.id.client_rb_add, "field 'rbAdd'", RadioButton.class);
    view2131493234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.client_et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.client_rv_list, "field 'rvList'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.client_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.client_iv_no, "field 'ivNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.rgGroup = null;
    target.rbSearch = null;
    target.rbScreen = null;
    target.rbAdd = null;
    target.etSearch = null;
    target.rvList = null;
    target.mSideBar = null;
    target.mRefresh = null;
    target.ivNo = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the fragment after unbinding.
    view2131493233.setOnClickListener(null);
    view2131493233 = null;
    view2131493234.setOnClickListener(null);
    view2131493234 = null;

    this.target = null;
  }
}
