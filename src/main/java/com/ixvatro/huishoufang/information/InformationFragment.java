/*
 * Shows a city-specific information feed: a banner carousel in a list header above a paged list,
 * both filled by requests keyed on the current city id and page number. Pulling from the top
 * resets to page 1 and replaces the list, while pulling from the bottom asks for the next page and
 * appends it. The shared fields nowPage and isRefresh are set before each list request and read
 * when its result arrives. A "City" event bus message resets them and reloads both banner and
 * list. The inflated view is cached, so the list and banner are wired only once.
 */
package com.ixvatro.huishoufang.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.APP;
import cn.bc.base.BaseFragment;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.ImageLoader;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.InformationBannerData;
import com.ixvatro.huishoufang.model.InformationData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cpacm.library.BannerLayout;
import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;
import net.cpacm.library.slider.BaseSliderView;
import net.cpacm.library.slider.ImageSliderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 展示页面
 */
public class InformationFragment extends BaseFragment {
    @BindView(R.id.information_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.information_rv_list)
    RecyclerView rvList;
    /**
     * Banner and indicator live in the header row, so they are looked up from the header view by
     * hand rather than bound with the list and refresh layout.
     */
    BannerLayout mBanner;
    CirclePageIndicator mIndicator;

    private RecyclerViewAdapter adapter;
    private View view;
    /**
     * 1-based page number sent with each request; changed only by the refresh listener and the
     * City event.
     */
    private int nowPage = 1;
    /**
     * When true the next list result replaces the adapter data, otherwise it is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Holds the last non-empty banner result; slider clicks open a detail only while it is
     * non-empty.
     */
    private List<InformationBannerData> mBannerList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so City events arrive for the whole
        // fragment lifetime, even while no view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call; later calls detach the cached view
        // from container and return it as is.
        if (view == null) {
            initView(inflater, container);
        } else {
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_information, container, false);
        ButterKnife.bind(this, view);
        initInformationList();
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        mRefresh.setOnRefreshListener(direction -> {
            // A top pull starts over at page 1; any other direction advances one page and appends,
            // e.g. a bottom pull while on page 2 requests page 3.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                nowPage++;
                isRefresh = false;
            }
            initInformationList();
        });
        // Inflated without a parent because the adapter, not a layout, places it as the header
        // row.
        View header = inflater.inflate(R.layout.fragment_information_header, null);
        mBanner = (BannerLayout) header.findViewById(R.id.information_banner);
        mIndicator = (CirclePageIndicator) header.findViewById(R.id.circle_indicator);
        mBanner.setViewPagerIndicator(mIndicator);
        initBanner();
        adapter = new RecyclerViewAdapter<InformationData>(getActivity(), R.layout.item_information_list) {
            @Override
            protected void setItemData(ViewHolder holder, InformationData itemData, int position) {
                holder.setTextView(R.id.item_information_tv_title, itemData.titile);
                holder.setTextView(R.id.item_information_tv_content, itemData.abstractTest);
                holder.setTextView(R.id.item_information_tv_date, itemData.created);
                holder.setImageView(R.id.item_information_iv_image, itemData.picture);
            }
        }.setOnItemClickListener(position -> {
            // The cast is needed because the adapter field is declared without a type argument.
            InformationData data = (InformationData) adapter.getItemData(position);
            // Type 1 items open the detail with their id, every other type with their content.
            if (data.type == 1) {
                startAct(getFragment(), InformationDetailActivity.class, data.id);
            } else {
                startAct(getFragment(), InformationDetailActivity.class, data.content);
            }
        });
        adapter.addHeader(header);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    private void initBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", APP.getCityId());
        map.put("nowPage", String.valueOf(nowPage));
        // Sends the city id together with the current nowPage.
        Observable<List<InformationBannerData>> obs = request().getInformationBanner(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber<List<InformationBannerData>>().get(imageList -> {
            // Old slides are removed on every result so repeated loads do not stack up.
            mBanner.removeAllSlider();
            // An empty result still shows a single placeholder slide.
            if (imageList.isEmpty()) {
                ImageSliderView iv = new ImageSliderView(getActivity());
                iv.empty(R.mipmap.place_image);
                mBanner.addSlider(iv);
            } else {
                if (!mBannerList.isEmpty()) {
                    mBannerList.clear();
                }
                mBannerList.addAll(imageList);
                for (InformationBannerData bannerData : imageList) {
                    final ImageSliderView iv = new ImageSliderView(getActivity());
                    iv.empty(R.mipmap.place_image);
                    ImageLoader.loadImage(getActivity().getApplicationContext(), bannerData.picture, iv.getImageView());
                    // The page title doubles as the key the click handler passes to the detail
                    // screen: content when present, otherwise informationId.
                    if (TextUtils.isEmpty(bannerData.content)) {
                        iv.setPageTitle(bannerData.informationId);
                    } else {
                        iv.setPageTitle(bannerData.content);
                    }
                    iv.setOnSliderClickListener(baseSliderView -> {
                        if (!mBannerList.isEmpty()) {
                            startAct(getFragment(), InformationDetailActivity.class, baseSliderView.getPageTitle());
                        }
                    });
                    mBanner.addSlider(iv);
                }
            }
        }));
    }

    private void initInformationList() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", APP.getCityId());
        map.put("nowPage", String.valueOf(nowPage));
        Observable<List<InformationData>> obs = request().getInformationList(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber<List<InformationData>>().get(informationList -> {
            // isRefresh is read when the result arrives, so it reflects whichever value was set
            // last before that.
            if (isRefresh) {
                adapter.setData(informationList);
            } else {
                adapter.addData(informationList);
            }
            // A page with fewer than 20 items is taken as the last one; e.g. 12 items allows only
            // the top pull, while 20 keeps bottom loading on.
            if (informationList.size() < 20) {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            } else {
                mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }
            // Stops the spinner whichever direction started the load.
            mRefresh.setRefreshing(false);
        }));
    }

    /**
     * POSTING runs on the poster's thread; a "City" message reloads banner and list for the new
     * city, starting again at page 1 and replacing the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(String msg) {
        if (TextUtils.equals("City", msg)) {
            nowPage = 1;
            isRefresh = true;
            initBanner();
            initInformationList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
