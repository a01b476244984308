/*
 * Binds the city-selection layout's RecyclerView and SideBar into the activity's fields and clears
 * them in unbind. Each lookup throws if the view is absent or has another type. A second unbind
 * throws because the target is already null.
 */
package com.ixvatro.huishoufang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bc.widget.SideBar;

import com.ixvatro.huishoufang.R;

public class HomeSelectCityActivity_ViewBinding<T extends HomeSelectCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCity = Utils.findRequiredViewAsType(source, R.id.home_select_city_rv_city, "field 'rvCity'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCity = null;
    target.mSideBar = null;

    this.target = null;
  }
}
