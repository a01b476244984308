/*
 * Runs the home tab's house list as a paging loop. onRefresh and onLoadMore set nowPage and
 * isRefresh, then initHouseList sends mFilter plus the city and page, and either replaces or
 * appends the adapter's rows. Option lists for the three filter tabs load separately at view
 * creation and land in mOptions by fixed slot: 0 area, 1 price, 2 type. FILTER_KEYS and
 * FILTER_TITLES use the same slots. Choosing an option updates mFilter and both bars' titles, then
 * reloads from page 1, and a city change arriving over EventBus resets the area choice and reloads
 * areas and houses.
 */
package com.ixvatro.huishoufang.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseFragment;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.RetrofitClient;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.HomePageViews.FilterView;
import com.ixvatro.huishoufang.HomePageViews.SmoothListView.SmoothListView;
import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.adapter.home_page_adapter.HeaderFilterViewView;
import com.ixvatro.huishoufang.adapter.home_page_adapter.HouseListAdapter;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.DialogData;
import com.ixvatro.huishoufang.model.HouseData;
import com.ixvatro.huishoufang.model.ModelUtil;
import com.ixvatro.huishoufang.model.SelectAreaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 首页: the city's houses, 20 a page, filtered by area, price and type. The filter bar is the
 * list's header; fvTopFilter, the same bar pinned on top, shows once the header scrolls away and
 * holds the open option list.
 */
public class HomePageFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int SELECT_CITY = 10086;
    /**
     * Index i of both arrays is tab i of the filter bar and slot i of mOptions.
     */
    private static final String[] FILTER_KEYS = {"districtId", "priceId", "propertyTypeId"};
    private static final String[] FILTER_TITLES = {"区域", "价格", "类型"};

    @BindView(R.id.listView)
    SmoothListView smoothListView;
    @BindView(R.id.fv_top_filter)
    FilterView fvTopFilter;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.city)
    TextView tvCity;

    private FilterView fvFilter;
    private HouseListAdapter mAdapter;
    /**
     * The page number sent as nowPage, starting at 1.
     */
    private int nowPage = 1;
    /**
     * true makes the next result replace the adapter's data, false makes it append.
     */
    private boolean isRefresh = true;
    /**
     * The chosen filter ids by form key; "不限" removes the key.
     */
    private Map<String, String> mFilter = new HashMap<>();
    /**
     * Options of each tab, "不限" (empty id) first.
     */
    private List<List<DialogData>> mOptions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so the subscription follows the fragment's
        // lifetime rather than its view's.
        EventBus.getDefault().register(this);
        for (int i = 0; i < FILTER_KEYS.length; i++) {
            // Each slot starts with just the "不限" row. A tab tapped before its list arrives then
            // shows one choice instead of failing in mOptions.get(position).
            setOptions(i, new ArrayList<>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.bind(this, view);
        // initView runs before the loads because the house list callback uses the adapter and
        // fvFilter that it sets up.
        initView();
        initFilterData();
        initAreaData();
        initHouseList();
        return view;
    }

    private void initView() {
        tvCity.setText(APP.getCityName());
        HeaderFilterViewView header = new HeaderFilterViewView(getActivity());
        // fillView places the header into smoothListView; fvFilter is then taken from that header.
        header.fillView(new Object(), smoothListView);
        fvFilter = header.getFilterView();
        mAdapter = new HouseListAdapter(getActivity());
        smoothListView.setAdapter(mAdapter);
        smoothListView.setSmoothListViewListener(this);
        // Header and footer rows carry no HouseData, nor do the padding and no-data rows an id.
        smoothListView.setOnItemClickListener((parent, v, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof HouseData && !TextUtils.isEmpty(((HouseData) item).id)) {
                startAct(getFragment(), HouseDetailActivity.class, ((HouseData) item).id);
            }
        });
        smoothListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The filter bar is the last header, so its row is the header count minus one;
                // with three headers it is row 2.
                int filterPosition = smoothListView.getHeaderViewsCount() - 1;
                // Pinned once the bar's row has scrolled past, or while that row is first visible
                // but partly above the top (getTop below 0).
                boolean pinned = firstVisibleItem > filterPosition || (firstVisibleItem == filterPosition && fvFilter.getTop() < 0);
                // An open option list keeps the top bar visible even after the header scrolls back
                // into view, so the list is not hidden mid-choice.
                fvTopFilter.setVisibility(pinned || fvTopFilter.isShowing() ? View.VISIBLE : View.GONE);
            }
        });
        fvFilter.setOnFilterClickListener(this::showFilter);
        fvTopFilter.setOnFilterClickListener(this::showFilter);
        // Only the top bar reports selections, because only that bar opens option lists.
        fvTopFilter.setOnItemSelectedListener(this::selectFilter);
    }

    /**
     * The header bar scrolls to the top, and the pinned bar over it opens the tab's options.
     */
    private void showFilter(int position) {
        // A tap on any tab while a list is open closes that list instead of opening another.
        if (fvTopFilter.isShowing()) {
            fvTopFilter.hideList();
            return;
        }
        // Selecting the header's row puts it at the top, where the pinned bar covers it.
        smoothListView.setSelection(smoothListView.getHeaderViewsCount() - 1);
        List<String> names = new ArrayList<>();
        // The names follow the order of mOptions.get(position), so row i of the shown list maps to
        // index i in selectFilter.
        for (DialogData data : mOptions.get(position)) {
            names.add(data.name);
        }
        fvTopFilter.setVisibility(View.VISIBLE);
        fvTopFilter.showList(position, names);
    }

    private void selectFilter(int position, int index) {
        DialogData data = mOptions.get(position).get(index);
        // Row 0 is always "不限" because setOptions inserts it. Choosing it restores the tab's plain
        // title, such as 价格, and its empty id clears the key.
        setFilter(position, data.id, index == 0 ? FILTER_TITLES[position] : data.name);
        // Every selection reloads from page 1, even one that leaves the filter unchanged.
        onRefresh();
    }

    private void setFilter(int position, String id, String title) {
        // A null or empty id removes the key, so the request omits that filter.
        if (TextUtils.isEmpty(id)) {
            mFilter.remove(FILTER_KEYS[position]);
        } else {
            mFilter.put(FILTER_KEYS[position], id);
        }
        // Both bars get the title so that the header and its pinned copy always read the same.
        fvFilter.setTitle(position, title);
        fvTopFilter.setTitle(position, title);
    }

    private void setOptions(int position, List<DialogData> list) {
        // Changes the caller's list: it gains the "不限" row at index 0.
        list.add(0, new DialogData("不限", ""));
        // Replaces an existing slot. Appending happens only during the initial fill in onCreate,
        // where position equals the current size (0, 1, 2).
        if (mOptions.size() > position) {
            mOptions.set(position, list);
        } else {
            mOptions.add(list);
        }
    }

    /**
     * Price and type options are the same as the client forms use; loaded without the progress
     * dialog.
     */
    private void initFilterData() {
        Map<String, String> map = new HashMap<>();
        // This one empty key and value is the whole request map for both lists.
        map.put("", "");
        Observable<List<DialogData>> prices = RetrofitClient.getInstance().create().getClientPriceList(map).compose(applySchedulers());
        prices.subscribe(new HttpResultSubscriber<List<DialogData>>().get(list -> {
            // The picker shows name, so the price and type labels are copied into it before the
            // list is stored in its slot.
            for (DialogData data : list) data.name = data.price;
            setOptions(1, list);
        }));
        Observable<List<DialogData>> types = RetrofitClient.getInstance().create().getClientTypeList(map).compose(applySchedulers());
        types.subscribe(new HttpResultSubscriber<List<DialogData>>().get(list -> {
            for (DialogData data : list) data.name = data.propertyTypeName;
            setOptions(2, list);
        }));
    }

    // 区域: the city's districts
    private void initAreaData() {
        Map<String, String> map = new HashMap<>();
        // Uses the current city, so this has to run again after a city change, as refresh does.
        map.put("cityId", APP.getCityId());
        Observable<List<SelectAreaData>> obs = RetrofitClient.getInstance().create().getBusinessList(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber<List<SelectAreaData>>().get(list -> {
            List<DialogData> areas = new ArrayList<>();
            // District ids become option ids and are later sent as districtId.
            for (SelectAreaData area : list) areas.add(new DialogData(area.name, area.id));
            // Replacing slot 0 does not reset a chosen area; refresh does that before calling
            // here.
            setOptions(0, areas);
        }));
    }

    private void initHouseList() {
        // A copy, so adding city, name and page does not leak into the filter state.
        Map<String, String> map = new HashMap<>(mFilter);
        map.put("cityId", APP.getCityId());
        map.put("name", "");
        map.put("nowPage", String.valueOf(nowPage));
        Observable<List<HouseData>> obs = request().getHouseList(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber<List<HouseData>>().get(houseDatas -> {
            // Both stop calls run for every result, whichever action started the load.
            smoothListView.stopRefresh();
            smoothListView.stopLoadMore();
            if (isRefresh) {
                // An empty first page shows one no-data row below the filter bar.
                int height = Math.max(smoothListView.getHeight() - fvFilter.getHeight(), ToolsUtil.dip2px(getActivity(), 200));
                mAdapter.setData(houseDatas.isEmpty() ? ModelUtil.getNoDataEntity(height) : houseDatas);
            } else {
                // A load-more result is appended even when empty; the flag below then stops
                // further loads.
                mAdapter.addData(houseDatas);
            }
            // A page shorter than 20 is the last one.
            smoothListView.setLoadMoreEnable(houseDatas.size() >= 20);
        }));
    }

    @Override
    public void onRefresh() {
        // nowPage is read when the request is built and isRefresh only when the result arrives, so
        // both are set before the call.
        nowPage = 1;
        isRefresh = true;
        initHouseList();
    }

    @Override
    public void onLoadMore() {
        // Page numbers only grow until the next refresh resets them to 1.
        nowPage++;
        isRefresh = false;
        initHouseList();
    }

    @OnClick({R.id.city, R.id.search})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.city:
                // Started from the fragment itself, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), HomeSelectCityActivity.class), SELECT_CITY);
                break;
            case R.id.search:
                // The search screen receives the current city id.
                startAct(getFragment(), SearchHouseActivity.class, APP.getCityId());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the city unchanged.
        if (requestCode == SELECT_CITY && resultCode == Activity.RESULT_OK && data != null) {
            APP.setCity((CityData) data.getSerializableExtra("City"));
            // Posting lets every subscriber react the same way. Under POSTING, this fragment's
            // refresh runs synchronously on this thread before post returns.
            EventBus.getDefault().post("City");
        }
    }

    /**
     * A new city (picked here or located by APP) resets the area filter and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(String msg) {
        // Other string events on the bus are ignored.
        if (TextUtils.equals("City", msg)) {
            tvCity.setText(APP.getCityName());
            // The chosen area id belongs to the old city, so the filter is cleared before the area
            // list is fetched again.
            setFilter(0, "", FILTER_TITLES[0]);
            initAreaData();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so that no later event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
