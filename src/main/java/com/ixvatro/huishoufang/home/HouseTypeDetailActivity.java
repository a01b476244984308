/*
 * Shows the details of one house type. onCreate inflates the layout, binds the views, and passes
 * the intent payload, expected to be a house type id String, to initData. When a payload is
 * present, a detail request keyed by houseTypeId is made. Its success callback fills the name,
 * description and discount texts and rebuilds the image banner from a comma-separated picture
 * string. Tapping a slide opens ImageBanner with that slide's index and all image paths, a counter
 * tracks the current slide, and the banner is released in onDestroy.
 */
package com.ixvatro.huishoufang.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.ResultSuccessListener;
import cn.bc.utils.ImageLoader;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.HouseTypeData;
import com.ixvatro.huishoufang.model.PassData;

import java.util.HashMap;
import java.util.Map;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.slider.BaseSliderView;
import net.cpacm.library.slider.ImageSliderView;
import net.cpacm.library.slider.OnSliderClickListener;

import rx.Observable;

public class HouseTypeDetailActivity extends BaseActivity {

    @BindView(R.id.house_type_detail_tv_name)
    TextView tvName;
    @BindView(R.id.house_type_detail_tv_favorable)
    TextView tvFavorable;
    @BindView(R.id.house_type_detail_tv_desc)
    TextView tvDesc;
    @BindView(R.id.house_type_detail_tv_count)
    TextView tvCount;
    @BindView(R.id.house_type_detail_banner)
    BannerLayout mBanner;
    /**
     * Holds the requested id. It stays empty when no intent data arrives, and in that case no
     * request is made.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type_detail);
        // Binding has to follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initData(getIntentData());
    }

    private void initData(Object intentData) {
        if (intentData != null) {
            // The cast assumes the payload is a String; any other type throws ClassCastException
            // here.
            id = (String) intentData;
            initHouseTypeDetail();
        }
    }

    // 加载户型详情
    private void initHouseTypeDetail() {
        Map<String,String> map = new HashMap<>();
        map.put("houseTypeId",id);
        Observable<HouseTypeData> obs = request().getHouseTypeDetail(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(new ResultSuccessListener() {
            @Override
            public void success(Object data) {
                // Only the success path is handled here, and the result object is cast to
                // HouseTypeData.
                updateUI((HouseTypeData) data);
            }
        }));
    }

    // 更新界面
    private void updateUI(HouseTypeData houseTypeData) {
        // Null fields are shown as empty text rather than passed to setText.
        tvName.setText(houseTypeData.houseTypeName == null ? "" : houseTypeData.houseTypeName);
        tvDesc.setText(houseTypeData.description == null ? "" : houseTypeData.description);
        tvFavorable.setText(houseTypeData.houseTypeDiscount == null ? "" : houseTypeData.houseTypeDiscount);

        initBanner(houseTypeData.houseTypePicture);
    }

    // 更新banner
    private void initBanner(String houseTypePicture) {
        if (!TextUtils.isEmpty(houseTypePicture)) {
            // For example, "a.jpg,b.jpg,c.jpg" gives size 3 and the counter "1/3". A string of
            // only commas, such as ",,", splits into zero elements because trailing empty strings
            // are dropped, so the counter is left unchanged and no slides are added.
            final String[] images = houseTypePicture.split(",");
            final int size = images.length;
            if (size != 0) {
                tvCount.setText("1/" + size);
            }
            // Clearing first keeps slides from piling up if the banner is built again.
            mBanner.removeAllSlider();
            for (int i = 0; i < size; i++) {
                ImageSliderView iv = new ImageSliderView(this);
                // The slide's index is stored as its page title so the click handler can parse it
                // back into the starting position for ImageBanner.
                iv.setPageTitle(String.valueOf(i));
                ImageLoader.loadImage(getApplicationContext(), images[i], iv.getImageView());
                iv.setOnSliderClickListener(new OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        startAct(HouseTypeDetailActivity.this, ImageBanner.class, new PassData(Integer.parseInt(slider.getPageTitle()), images));
                    }
                });
                mBanner.addSlider(iv);
            }
            mBanner.setSliderSelectListener(new BannerLayout.SliderSelectListener() {
                @Override
                public void currentItem(int i) {
                    // i is zero-based, so selecting the second of three slides shows "2/3".
                    tvCount.setText(i + 1 + "/" + size);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass teardown.
        if (mBanner != null) {
            mBanner.onDestroy();
        }
        super.onDestroy();
    }
}
