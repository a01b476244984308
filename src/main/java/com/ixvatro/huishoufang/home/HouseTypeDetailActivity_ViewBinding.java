/*
 * Attaches the five views of the house-type detail screen to HouseTypeDetailActivity's fields by
 * resource id, throwing if any view is missing or of the wrong type. No click handlers are set, so
 * unbind only nulls those fields and then drops the target. A second unbind throws because target
 * is already null.
 */
package com.ixvatro.huishoufang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

import net.cpacm.library.BannerLayout;

public class HouseTypeDetailActivity_ViewBinding<T extends HouseTypeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread once source contains the inflated layout.
   */
  @UiThread
  public HouseTypeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.house_type_detail_banner, "field 'mBanner'", BannerLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.house_type_detail_tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.house_type_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvFavorable = Utils.findRequiredViewAsType(source, R.id.house_type_detail_tv_favorable, "field 'tvFavorable'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.house_type_detail_tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvFavorable = null;
    target.tvDesc = null;

    this.target = null;
  }
}
