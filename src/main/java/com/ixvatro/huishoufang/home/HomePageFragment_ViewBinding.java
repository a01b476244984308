/*
 * Connects HomePageFragment's layout to its fields and sends clicks on the city and search views
 * to the fragment's OnClick. The constructor looks up each required view by id and throws if one
 * is missing or has the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners later. unbind nulls every bound field and may run only once.
 */
package com.ixvatro.huishoufang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.HomePageViews.FilterView;
import com.ixvatro.huishoufang.HomePageViews.SmoothListView.SmoothListView;
import com.ixvatro.huishoufang.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener installed on it.
   */
  private View cityView;

  private View searchView;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
    target.fvTopFilter = Utils.findRequiredViewAsType(source, R.id.fv_top_filter, "field 'fvTopFilter'", FilterView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    // One lookup serves both the tvCity field and the click binding; the description string names
    // both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.city, "field 'tvCity' and method 'OnClick'");
    target.tvCity = Utils.castView(view, R.id.city, "field 'tvCity'", TextView.class);
    cityView = view;
    // The debouncing listener drops a further click that arrives while an earlier one is still
    // being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // City and search share target.OnClick, which tells them apart by the view passed in.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'OnClick'");
    searchView = view;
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
    // A null target marks bindings already cleared, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smoothListView = null;
    target.fvTopFilter = null;
    target.rlBar = null;
    target.tvCity = null;

    // Detaching listeners stops the views from holding the fragment through these anonymous
    // classes.
    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
