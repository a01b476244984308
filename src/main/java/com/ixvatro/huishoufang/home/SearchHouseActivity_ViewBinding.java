/*
 * Connects SearchHouseActivity's annotated fields to views in its layout. The constructor looks up
 * each required view by id in source and assigns it to the matching field of target. unbind nulls
 * those fields and then clears target, so it can run only once per binding.
 */
package com.ixvatro.huishoufang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SearchHouseActivity_ViewBinding<T extends SearchHouseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHouseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rvHouse = Utils.findRequiredViewAsType(source, R.id.search_house_rv_house, "field 'rvHouse'", RecyclerView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.search_house_et_key, "field 'etKey'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_house_refresh, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.search_house_layout_normal, "field 'flLayout'", FrameLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.search_iv_no, "field 'ivNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a previous unbind, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHouse = null;
    target.etKey = null;
    target.mRefreshLayout = null;
    target.flLayout = null;
    target.ivNo = null;

    this.target = null;
  }
}
