/*
 * Lets the user pick a city from a list fetched from the server. Each city is tagged with the
 * first letter of the pinyin of its name, and a side bar jumps to a letter. The chosen CityData
 * goes back to the caller under the extra "City" with RESULT_OK. onCreate binds views, starts the
 * request in initData, then builds the adapter in initView. cityList is shared: the success
 * callback fills and sorts it, and the adapter, item click and side bar all read it by position.
 */
package com.ixvatro.huishoufang.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.ResultSuccessListener;
import cn.bc.widget.SideBar;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.adapter.SelectCityAdapter;
import com.ixvatro.huishoufang.model.CityData;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HomeSelectCityActivity extends BaseActivity  {
    private List<CityData> cityList = new ArrayList<>();
    private SelectCityAdapter mCityAdapter;
    @BindView(R.id.home_select_city_rv_city)
    RecyclerView rvCity;
    @BindView(R.id.side_bar)
    SideBar mSideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_select_city);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("superId", "");
        Observable<List<CityData>> obs = request().getCityList(map)
                .compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(new ResultSuccessListener<List<CityData>>() {
            @Override
            public void success(List<CityData> list) {
                // 转换拼音
                for (CityData cityData : list) {
                    // The index is the first letter of the pinyin of the name's first character;
                    // if that pinyin is "SHANG", the index is "S". Entries are rebuilt as new
                    // CityData objects rather than added as received.
                    cityList.add(new CityData(cityData.id, cityData.name, Pinyin.toPinyin(cityData.name.charAt(0)).substring(0, 1)));
                }
                // 排序
                Collections.sort(cityList);
                // The adapter holds cityList itself, so one refresh shows both the added and the
                // re-sorted rows; the order comes from CityData's natural ordering.
                mCityAdapter.notifyDataSetChanged();
            }
        }));
    }

    private void initView() {
        // Passing the list reference lets later additions appear once notifyDataSetChanged is
        // called.
        mCityAdapter = new SelectCityAdapter(this, cityList);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener(new cn.bc.recycleView.OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                // Positions map straight into cityList because the adapter renders that list.
                CityData cityData = cityList.get(position);
                setResult(RESULT_OK, new Intent().putExtra("City", cityData));
                finish();
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String string) {
                // A linear scan stops at the first city whose index matches the touched letter,
                // ignoring case, and puts it at the top with offset 0. If no city matches, the
                // list does not move.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).index.equalsIgnoreCase(string)) {
                        ((LinearLayoutManager) rvCity.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        // 如果定位到有index相等的位置，就跳出循环
                        break;
                    }
                }

            }
        });
    }
}
