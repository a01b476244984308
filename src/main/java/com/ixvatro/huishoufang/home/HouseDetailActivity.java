/*
 * Shows the details of one property. The property id from the launching intent drives a detail
 * request. Its response fills the header texts, the commission lines, the image banner, a
 * horizontal floor-plan list and a collapsible parameter panel. A web view loads a separate
 * selling page for the same id. One click handler routes the buttons to favouriting, toggling the
 * panel, dialling the returned phone number, reporting a client or sharing through the Umeng share
 * API. The web view and the banner are paused, resumed and torn down along with the activity.
 */
package com.ixvatro.huishoufang.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.RetrofitClient;
import cn.bc.utils.AnimationUtils;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.MLUMUtils;
import cn.ml.base.widget.sample.MLScrollWebView;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.client.ClientOnlineReportActivity;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.model.HouseDetailData;
import com.ixvatro.huishoufang.model.Layouts;
import com.ixvatro.huishoufang.model.PropertyParameter;
import com.ixvatro.huishoufang.model.UserData;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.slider.ImageSliderView;

import org.greenrobot.eventbus.EventBus;

public class HouseDetailActivity extends BaseActivity {
    /**
     * Built once when the class initialises, so a later change to the server base is not reflected
     * here; share() appends the property id to it.
     */
    private static final String shareUrl = RetrofitClient.getServer() + "view/getProperty?propertyId=";

    @BindView(R.id.activity_house_detail)
    RelativeLayout mRoot;
    @BindView(R.id.house_detail_rv_type)
    RecyclerView rvType;
    @BindView(R.id.house_detail_web)
    MLScrollWebView mWebView;
    @BindView(R.id.house_detail_banner)
    BannerLayout mBanner;
    @BindView(R.id.house_detail_tv_bar)
    TextView tvBarName;
    @BindView(R.id.house_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.house_detail_btn_collect)
    ImageButton ivCollect;
    @BindView(R.id.house_detail_btn_share)
    ImageButton ivShare;
    @BindView(R.id.house_detail_tv_address)
    TextView tvAddress;
    @BindView(R.id.house_detail_tv_average)
    TextView tvAverage;
    @BindView(R.id.house_detail_tv_commission)
    TextView tvCommission;
    @BindView(R.id.house_detail_tv_commission_remark)
    TextView tvCommissionRemark;
    @BindView(R.id.house_detail_tv_typeCount)
    TextView tvTypeCount;
    @BindView(R.id.house_detail_parameter)
    LinearLayout mParameterLayout;
    @BindView(R.id.house_detail_tv_traffic)
    TextView tvTraffic;
    @BindView(R.id.house_detail_tv_mating)
    TextView tvMating;
    @BindView(R.id.house_detail_tv_property)
    TextView tvProperty;
    @BindView(R.id.house_detail_tv_develop)
    TextView tvDevelop;
    @BindView(R.id.house_detail_tv_sales)
    TextView tvSales;
    @BindView(R.id.house_detail_tv_property_price)
    TextView tvPrice;
    @BindView(R.id.house_detail_tv_afforest)
    TextView tvAfforest;
    @BindView(R.id.house_detail_tv_volume)
    TextView tvVolume;
    @BindView(R.id.house_detail_tv_age)
    TextView tvAge;
    @BindView(R.id.house_detail_tv_fitment)
    TextView tvFitment;
    @BindView(R.id.house_detail_tv_feature)
    TextView tvFeature;
    @BindView(R.id.house_detail_tv_building)
    TextView tvBuilding;
    @BindView(R.id.house_detail_tv_date)
    TextView tvDate;
    @BindView(R.id.house_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.house_detail_tv_state)
    TextView tvState;
    @BindView(R.id.house_detail_iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.house_detail_tv_count)
    TextView tvCount;

    /**
     * Starts empty so the adapter can be built before any data exists; the response callback later
     * replaces it with the list from the server.
     */
    private List<Layouts> mTypeList = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    /**
     * id comes from the intent, while phone and name are filled by updateUI; until the response
     * arrives, dialling and sharing use these empty defaults.
     */
    private String id = "", phone = "", name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        ButterKnife.bind(this);
        // initData must run before initView because the web view URL built there needs id to be
        // set already.
        initData(getIntentData());
        initView();
    }

    private void initData(Object intentData) {
        // The intent extra must be a String; any other type throws ClassCastException here.
        id = (String) intentData;
        initHouseDetail();
    }

    private void initView() {
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each row only shows the floor-plan image; the list is bound by reference, so replacing
        // mTypeList alone would not update it without setData.
        adapter = new RecyclerViewAdapter<Layouts>(this, R.layout.item_house_detail_type, mTypeList) {
            @Override
            protected void setItemData(ViewHolder holder, Layouts itemData, int position) {
                holder.setImageView(R.id.item_house_detail_iv_type, itemData.houseTypeImages);
            }
        };
        // getItemData returns an untyped item, hence the cast; the tapped layout's houseId is
        // passed to the floor-plan detail screen.
        adapter.setOnItemClickListener(position -> {
            startAct(this, HouseTypeDetailActivity.class, ((Layouts) adapter.getItemData(position)).houseId);
        });
        rvType.setAdapter(adapter);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(RetrofitClient.getServer() + "view/selling?propertyId=" + id);
        // Installing a plain WebViewClient keeps link navigation inside this view instead of
        // handing it to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    private void initHouseDetail() {
        UserData userData = MLAppDiskCache.getUser();
        Map<String, String> map = new HashMap<>();
        map.put("propertyId", id);
        // Without a cached user the request carries only propertyId.
        if (userData != null) {
            map.put("userId", userData.userId);
        }
        // The request is issued from initData, before initView creates the adapter, so the
        // callback below checks the adapter for null.
        request().
                getHouseDetail(map)
                .compose(applySchedulers())
                .subscribe(new HttpResultSubscriber()
                        .get(houseDetailData -> {
                            mTypeList = houseDetailData.layouts;
                            // For example, three layouts give the label "户型(3套)".
                            tvTypeCount.setText("户型(" + mTypeList.size() + "套)");
                            if (adapter != null) {
                                adapter.setData(mTypeList);
                            }
                            updateUI(houseDetailData);
                        })
                );
    }

    private void updateUI(HouseDetailData houseDetailData) {
        name = houseDetailData.name == null ? "" : houseDetailData.name;
        phone = houseDetailData.phone;
        // The favourite button shows as selected only when isCollection is exactly "1"; any other
        // value, including null, leaves it unselected.
        ivCollect.setSelected(TextUtils.equals(houseDetailData.isCollection, "1"));
        tvBarName.setText(name);
        tvTitle.setText(name);
        String address = houseDetailData.address == null ? "" : houseDetailData.address;
        tvAddress.setText("地址: " + address);
        // The average is wrapped in a red font tag, so "12000" renders as "均价: " followed by
        // "12000元/㎡" in red.
        tvAverage.setText(Html.fromHtml(String.format("均价: <font color =\"#E60002\" >%s元/㎡</font>", houseDetailData.average)));
        String commission, commissionRemark;
        // There are three cases. A guest sees the login placeholder. A logged-in user whose
        // IsCommission is not "1" sees the certification placeholder. Otherwise the real
        // commission and notes are shown, with nulls turned into empty strings.
        if (APP.getLogin()) {
            if (TextUtils.equals("1", houseDetailData.IsCommission)) {
                commission = houseDetailData.commission == null ? "" : houseDetailData.commission;
                commissionRemark = houseDetailData.commissionNotes == null ? "" : houseDetailData.commissionNotes;
            } else {
                commission = "认证可见";
                commissionRemark = "认证可见";
            }
        } else {
            commission = "登陆看见";
            commissionRemark = "登陆看见";
        }
        tvCommission.setText(Html.fromHtml(String.format("佣金: <font color = \"#E60002\">%s元</font>", commission)));
        tvCommissionRemark.setText("佣金备注: " + commissionRemark);
        initBanner(houseDetailData.images);
        // The parameter rows are filled only when the response includes a parameter block;
        // otherwise those views keep whatever text they had.
        final PropertyParameter parameter = houseDetailData.PropertyParameter;
        if (parameter != null) {
            tvTraffic.setText(getString("交通状况", parameter.traffic == null ? "" : parameter.traffic));
            tvMating.setText(getString("项目配套", parameter.projectSupport == null ? "" : parameter.projectSupport));
            tvProperty.setText(getString("物业公司", parameter.propertyCompany == null ? "" : parameter.propertyCompany));
            tvDevelop.setText(getString("开发商", parameter.developers == null ? "" : parameter.developers));
            tvSales.setText(getString("售楼处", parameter.salesOffice == null ? "" : parameter.salesOffice));
            tvPrice.setText(getString("物业费", parameter.propertyFee == null ? "" : parameter.propertyFee));
            tvAfforest.setText(getString("绿化率", parameter.greenRate == null ? "" : parameter.greenRate));
            tvVolume.setText(getString("容积率", parameter.volumeRatio == null ? "" : parameter.volumeRatio));
            tvAge.setText(getString("产权年限", parameter.propertyRight == null ? "" : parameter.propertyRight));
            tvFitment.setText(getString("装修状况", parameter.decoration == null ? "" : parameter.decoration));
            tvFeature.setText(getString("项目特色", parameter.features == null ? "" : parameter.features));
            tvBuilding.setText(getString("建筑类型", parameter.buildingType == null ? "" : parameter.buildingType));
            tvDate.setText(getString("开盘时间", parameter.openingTime == null ? "" : parameter.openingTime));
            tvTime.setText(getString("交房时间", parameter.deliveryTime == null ? "" : parameter.deliveryTime));
        }
    }

    /**
     * The title is concatenated into the format pattern and the content passed as the argument. So
     * getString("绿化率", "35%") yields "绿化率: " with "35%" in grey, and a percent sign in the content
     * does not disturb formatting.
     */
    private Spanned getString(String title, String content) {
        return Html.fromHtml(String.format(title + ": <font color = \"#858386\">%s</font>", content));
    }

    private void initBanner(String image) {
        // A null or empty string leaves both the banner and the counter untouched.
        if (!TextUtils.isEmpty(image)) {
            // For example, "a.jpg,b.jpg,c.jpg" gives three sliders and the counter "1/3". A string
            // of only commas splits to length zero, so no counter is set and the banner is just
            // emptied.
            String[] images = image.split(",");
            int bannerSize = images.length;
            if (bannerSize != 0) {
                tvCount.setText("1/" + bannerSize);
            }
            // Clearing first keeps repeated loads from stacking duplicate slides.
            mBanner.removeAllSlider();
            for (String imageUrl : images) {
                ImageSliderView sliderView = new ImageSliderView(this);
                ImageLoader.loadImage(getApplicationContext(), imageUrl, sliderView.getImageView());
                mBanner.addSlider(sliderView);
            }
            // The listener reports a zero-based index, so the third slide (i = 2) shows "3/3".
            mBanner.setSliderSelectListener(i -> tvCount.setText((i + 1) + "/" + bannerSize));
        }
    }

    @OnClick({R.id.house_detail_btn_collect, R.id.house_detail_btn_share, R.id.house_detail_btn_up, R.id.house_detail_btn_look, R.id.house_detail_btn_report})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.house_detail_btn_collect:
                collect();
                break;
            case R.id.house_detail_btn_up:
                // isShown is read before the visibility changes, so the arrow rotates according to
                // the panel's state before this click.
                AnimationUtils.rotateArrow(ivArrow, mParameterLayout.isShown());
                if (mParameterLayout.isShown()) {
                    tvState.setText("展开");
                    // Collapsing hides the panel at once, so the upward slide runs on a view that
                    // is already gone. Expanding makes it visible first, then slides it from minus
                    // its height back to zero over 200 ms.
                    mParameterLayout.setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(mParameterLayout, "translationY", 0.0F, -mParameterLayout.getHeight()).setDuration(200).start();
                } else {
                    tvState.setText("收起");
                    mParameterLayout.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(mParameterLayout, "translationY", -mParameterLayout.getHeight(), 0.0F).setDuration(200).start();
                }
                break;
            case R.id.house_detail_btn_look:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; before the response arrives the number is empty.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.house_detail_btn_report:
                // Reporting a client requires login; the property id is forwarded so the report
                // form knows which property it concerns.
                if (APP.getLogin()) {
                    startAct(getAty(), ClientOnlineReportActivity.class, id);
                } else {
                    startAct(getAty(), LoginActivity.class);
                }
                break;
            case R.id.house_detail_btn_share:
                share();
                break;
        }
    }

    private void share() {
        // The shared link is shareUrl plus the property id, titled with the property name. Success
        // and failure each show a message, while a cancelled share is silently ignored.
        MLUMUtils.share(getAty(), name, "分享", shareUrl + id, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showMessage("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showMessage("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK complete share flows that return through
        // activity results and then call the listener in share().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void collect() {
        UserData userData = MLAppDiskCache.getUser();
        // Favouriting needs a cached user, whose id is sent as agentId; without one the login
        // screen opens and no request is made.
        if (userData == null) {
            startAct(getAty(), LoginActivity.class);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("agentId", userData.userId);
        map.put("propertyId", id);
        noLoadingRequest()
                .collect(map)
                .compose(this.applySchedulers())
                .subscribe(new HttpResultSubscriber().get(message -> {
                    // The selected state is flipped locally rather than read back from the server,
                    // which treats each successful call as a toggle. The "Collect" event is then
                    // posted for any EventBus subscriber.
                    ivCollect.setSelected(!ivCollect.isSelected());
                    showMessage(message);
                    EventBus.getDefault().post("Collect");
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Paired with onPause below: the web view is resumed after the activity and paused
            // before it, so it only runs while the activity is in the foreground.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is emptied and detached from the root layout before destroy(), so
            // nothing in the hierarchy still refers to it once it is destroyed.
            mWebView.removeAllViews();
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }
        if (mBanner != null) {
            // The banner is torn down here too, before super.onDestroy, alongside the web view.
            mBanner.onDestroy();
        }
        super.onDestroy();
    }
}
