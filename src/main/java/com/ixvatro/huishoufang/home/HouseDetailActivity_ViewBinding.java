/*
 * Wires the house-detail screen's views into its activity. The constructor looks up each view by
 * resource id inside source, casts it, and stores it in the target's fields. It also attaches
 * click listeners to five buttons, and every listener routes to target.OnClick. Each view that
 * gets a listener is also kept in a private field, so unbind can later detach it. unbind is meant
 * to run once after construction: it nulls every field it set on the target and drops the target,
 * and a second call throws.
 */
package com.ixvatro.huishoufang.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ml.base.widget.sample.MLScrollWebView;

import com.ixvatro.huishoufang.R;

import net.cpacm.library.BannerLayout;

/**
 * The type parameter lets subclasses of HouseDetailActivity reuse this binding. target is held
 * until unbind clears it, and a null target marks that unbinding has already happened.
 */
public class HouseDetailActivity_ViewBinding<T extends HouseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the collect button only so unbind can remove its click listener; the four View fields
   * below serve the same purpose for their buttons.
   */
  private View viewCollect;

  private View viewShare;

  private View viewUp;

  private View viewLook;

  private View viewReport;

  /**
   * Must run on the UI thread, after source holds the inflated layout. Any id missing from that
   * layout makes the lookup throw with the quoted description, so the layout and these ids must
   * stay in step.
   */
  @UiThread
  public HouseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The collect and share buttons each fill a field and get a click handler, so each is looked
    // up once and the same View serves both.
    view = Utils.findRequiredView(source, R.id.house_detail_btn_collect, "field 'ivCollect' and method 'OnClick'");
    target.ivCollect = Utils.castView(view, R.id.house_detail_btn_collect, "field 'ivCollect'", ImageButton.class);
    viewCollect = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a double tap calls OnClick once. The tapped View is passed along so OnClick can tell the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_btn_share, "field 'ivShare' and method 'OnClick'");
    target.ivShare = Utils.castView(view, R.id.house_detail_btn_share, "field 'ivShare'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining lookups only fill fields. findRequiredViewAsType also checks the type, so
    // changing a widget class in the layout without changing the field's type fails here.
    target.tvBarName = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_bar, "field 'tvBarName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.house_detail_banner, "field 'mBanner'", BannerLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_count, "field 'tvCount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_address, "field 'tvAddress'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_average, "field 'tvAverage'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_commission, "field 'tvCommission'", TextView.class);
    target.tvCommissionRemark = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_commission_remark, "field 'tvCommissionRemark'", TextView.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_traffic, "field 'tvTraffic'", TextView.class);
    target.tvMating = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_mating, "field 'tvMating'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_property, "field 'tvProperty'", TextView.class);
    target.tvDevelop = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_develop, "field 'tvDevelop'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_sales, "field 'tvSales'", TextView.class);
    // The field name and id differ here: tvPrice is filled from house_detail_tv_property_price.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_property_price, "field 'tvPrice'", TextView.class);
    target.tvAfforest = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_afforest, "field 'tvAfforest'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_volume, "field 'tvVolume'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_age, "field 'tvAge'", TextView.class);
    target.tvFitment = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_fitment, "field 'tvFitment'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_feature, "field 'tvFeature'", TextView.class);
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_building, "field 'tvBuilding'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_date, "field 'tvDate'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.house_detail_web, "field 'mWebView'", MLScrollWebView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.house_detail_rv_type, "field 'rvType'", RecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.house_detail_iv_arrow, "field 'ivArrow'", ImageView.class);
    target.mParameterLayout = Utils.findRequiredViewAsType(source, R.id.house_detail_parameter, "field 'mParameterLayout'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_state, "field 'tvState'", TextView.class);
    target.tvTypeCount = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_typeCount, "field 'tvTypeCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.house_detail_tv_time, "field 'tvTime'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.activity_house_detail, "field 'mRoot'", RelativeLayout.class);
    // The up, look and report buttons have no field on the target. They are looked up only to
    // attach the shared OnClick handler, and are stored so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.house_detail_btn_up, "method 'OnClick'");
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_btn_look, "method 'OnClick'");
    viewLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_btn_report, "method 'OnClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Detaches everything the constructor attached. Copying target to a local and checking it for
   * null makes a repeated call fail with an IllegalStateException rather than a
   * NullPointerException on the already-cleared view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the views be collected even while the activity object
    // still exists.
    target.ivCollect = null;
    target.ivShare = null;
    target.tvBarName = null;
    target.tvTitle = null;
    target.mBanner = null;
    target.tvCount = null;
    target.tvAddress = null;
    target.tvAverage = null;
    target.tvCommission = null;
    target.tvCommissionRemark = null;
    target.tvTraffic = null;
    target.tvMating = null;
    target.tvProperty = null;
    target.tvDevelop = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.tvAfforest = null;
    target.tvVolume = null;
    target.tvAge = null;
    target.tvFitment = null;
    target.tvFeature = null;
    target.tvBuilding = null;
    target.tvDate = null;
    target.mWebView = null;
    target.rvType = null;
    target.ivArrow = null;
    target.mParameterLayout = null;
    target.tvState = null;
    target.tvTypeCount = null;
    target.tvTime = null;
    target.mRoot = null;

    // The listeners are anonymous classes that capture the target, so clearing them breaks each
    // view's reference back to the activity; each stored view is then dropped.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
    viewReport.setOnClickListener(null);
    viewReport = null;

    // Clearing target last marks the binding as spent for the null check above.
    this.target = null;
  }
}
