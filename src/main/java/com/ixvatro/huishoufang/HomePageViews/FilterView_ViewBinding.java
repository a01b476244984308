/*
 * Wires a FilterView's widget fields to views found by id under a source view, and clears them
 * again through ButterKnife's Unbinder contract. The constructor fills twelve fields: three
 * LinearLayouts, three TextViews and three ImageViews, a ListView with its LinearLayout container,
 * and one plain View. unbind may run once after construction, and the target reference records
 * whether the bindings are still live.
 */
package com.ixvatro.huishoufang.HomePageViews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class FilterView_ViewBinding<T extends FilterView> implements Unbinder {
  protected T target;

  @UiThread
  public FilterView_ViewBinding(T target, View source) {
    // Stored first so that unbind can later find and clear the same object.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class, so a layout change fails here rather than as a later
    // NullPointerException.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.filter_tv_area, "field 'tvArea'", TextView.class);
    target.ivAreaArrow = Utils.findRequiredViewAsType(source, R.id.filter_iv_area_arrow, "field 'ivAreaArrow'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.filter_tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.filter_iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.filter_tv_type, "field 'tvType'", TextView.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.filter_iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.filter_ll_area, "field 'llArea'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.filter_ll_price, "field 'llPrice'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.filter_ll_type, "field 'llType'", LinearLayout.class);
    target.lvContentList = Utils.findRequiredViewAsType(source, R.id.filter_content_lv_list, "field 'lvContentList'", ListView.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.filter_ll_content_list, "field 'llContentListView'", LinearLayout.class);
    // Kept as a plain View with no type check, so any widget under this id satisfies the binding.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvArea = null;
    target.ivAreaArrow = null;
    target.tvPrice = null;
    target.ivPriceArrow = null;
    target.tvType = null;
    target.ivTypeArrow = null;
    target.llArea = null;
    target.llPrice = null;
    target.llType = null;
    target.lvContentList = null;
    target.llContentListView = null;
    target.viewMaskBg = null;

    // Clearing the reference last marks the binding as spent, after the target has dropped its
    // view references.
    this.target = null;
  }
}
