/*
 * Searches the houses of one city by name and shows the results as a paged list that the user can
 * pull down to reload or pull up to extend. onCreate binds the views, sets up the list, search box
 * and swipe layout, then loads page 1 for the city id passed in. Every load goes through
 * initHouseList, which sends cityId, name and nowPage to getHouseList. The shared fields nowPage
 * and isRefresh decide whether the result replaces the list or is appended to it. A search and the
 * two pull directions each set those fields first and then call initHouseList.
 */
package com.ixvatro.huishoufang.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.adapter.HouseListAdapter;
import com.ixvatro.huishoufang.model.HouseData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHouseActivity extends BaseActivity {
    @BindView(R.id.search_house_rv_house)
    RecyclerView rvHouse;
    @BindView(R.id.search_house_layout_normal)
    FrameLayout flLayout;
    @BindView(R.id.search_iv_no)
    ImageView ivNo;
    @BindView(R.id.search_house_et_key)
    EditText etKey;
    @BindView(R.id.search_house_refresh)
    SwipyRefreshLayout mRefreshLayout;
    /**
     * Page number sent with each request; a new search or a pull-down resets it to 1, and a
     * pull-up adds one.
     */
    private int nowPage = 1;
    /**
     * When true, the next result replaces the adapter's data; when false, it is appended.
     */
    private boolean isRefresh = true;

    private HouseListAdapter mHouseListAdapter;
    private List<HouseData> mHouseList = new ArrayList<>();
    /**
     * name starts empty, so the first load sends an empty name filter until the user searches.
     */
    private String cityId = "", name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_house);
        ButterKnife.bind(this);
        initView();
        // initView runs first so the adapter and views exist before any result comes back.
        initData(getIntentData());
    }

    private void initData(Object data) {
        // The intent payload is cast to String and used as the city id for every later request.
        cityId = (String) data;
        initHouseList();
    }

    private void initHouseList() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("name", name);
        map.put("nowPage", String.valueOf(nowPage));
        // The request runs on an IO thread; the callback touches views, so it is observed on the
        // main thread.
        Observable<List<HouseData>> observable = request().getHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new HttpResultSubscriber<List<HouseData>>().get(houseDatas -> {
            // An empty first page hides the list and shows the no-result image instead; an empty
            // next page only ends the loading.
            if (houseDatas.isEmpty() && isRefresh) {
                flLayout.setVisibility(View.GONE);
                ivNo.setVisibility(View.VISIBLE);
            } else {
                flLayout.setVisibility(View.VISIBLE);
                ivNo.setVisibility(View.GONE);
                // mHouseList holds only the latest page, not everything shown; the adapter keeps
                // the accumulated rows.
                mHouseList = houseDatas;
                if (isRefresh) {
                    mHouseListAdapter.setData(mHouseList);
                } else {
                    mHouseListAdapter.addData(mHouseList);
                }
                // A page with fewer than 20 items is taken as the last one, so only pull-down
                // stays enabled; for example, 12 items gives TOP, while 20 gives BOTH.
                if (mHouseList.size()< 20){
                    mRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    mRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
                mRefreshLayout.setRefreshing(false);
            }
        }));
    }

    private void initView() {
        // The adapter is created once and reused, with setData or addData swapping its contents.
        mHouseListAdapter = new HouseListAdapter(this, R.layout.item_house_list);
        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        rvHouse.setAdapter(mHouseListAdapter);
        mHouseListAdapter.setOnItemClickListener(position -> {
            HouseData data = mHouseListAdapter.getItemData(position);
            // The tapped row's id is passed to the detail screen.
            startAct(getAty(), HouseDetailActivity.class, data.id);
        });
        // The keyboard's action key is set to search, so the listener below receives
        // IME_ACTION_SEARCH.
        etKey.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        etKey.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etKey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKey.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String key = etKey.getText().toString();

                // An empty key only shows a message and leaves the current list and filter
                // unchanged.
                if (TextUtils.isEmpty(key)) {
                    showMessage(getAty(), "请输入楼盘名称");
                } else {
                    // A non-empty key becomes the name filter for this request and every later
                    // page request; a new search starts again at page 1.
                    name = key;
                    nowPage = 1;
                    isRefresh = true;
                    initHouseList();
                }
                // Returning true consumes the search action in both branches; any other action
                // returns false so default handling applies.
                return true;
            }
            return false;
        });
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        mRefreshLayout.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                // 下拉刷新
                isRefresh = true;
                nowPage = 1;
            } else {
                // 上拉加载
                isRefresh = false;
                // For example, after page 1, a pull-up requests page 2 with the same city and name
                // and appends it.
                nowPage++;
            }
            initHouseList();
        });
    }
}
