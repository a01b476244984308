/*
 * Two-pane picker. The left list shows the areas of a city, and the right list shows the
 * businesses of whichever area is tapped. Tapping a business returns it to the caller as the
 * "Business" extra with RESULT_OK and closes the screen. The areas are fetched using a city id
 * taken from the intent data; without intent data, no request is made and both lists stay empty.
 */
package com.ixvatro.huishoufang.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.recycleView.OnItemClickListener;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.ResultSuccessListener;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.SelectAreaData;
import com.ixvatro.huishoufang.model.SelectBusinessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SelectBusinessActivity extends BaseActivity {

    @BindView(R.id.select_business_rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.select_business_rv_right)
    RecyclerView rvRight;
    /**
     * Backing lists that are refilled in place and handed to their adapters through setData.
     */
    private List<SelectAreaData> mAreaList = new ArrayList<>();
    private List<SelectBusinessData> mBusinessList = new ArrayList<>();
    private RecyclerViewAdapter leftAdapter,rightAdapter;
    /**
     * City id read from the intent data and sent as the "cityId" request parameter.
     */
    private String cityId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_business);
        ButterKnife.bind(this);
        // initView must run before initData because the request's success callback calls
        // leftAdapter.setData, which needs the adapter to exist.
        initView();
        initData(getIntentData());
    }

    private void initData(Object intentData) {
        if(intentData != null){
            // The intent data is cast to a String city id.
            cityId = (String)intentData;
            Map<String, String> map = new HashMap<>();
            map.put("cityId", cityId);
            // Each returned area carries its own businessList, which the left list's click handler
            // later copies into the right list.
            Observable<List<SelectAreaData>> obs = request().getBusinessList(map).compose(applySchedulers());
            obs.subscribe(new HttpResultSubscriber().get(new ResultSuccessListener() {
                @Override
                public void success(Object o) {
                    List<SelectAreaData> list = ((List<SelectAreaData>)o);
                    // Clear then addAll replaces the previous areas instead of appending to them,
                    // and keeps the same list object that the adapter already holds.
                    if(!mAreaList.isEmpty()){
                        mAreaList.clear();
                    }
                    mAreaList.addAll(list);
                    leftAdapter.setData(mAreaList);
                }
            }));

        }
    }

    private void initView() {
        leftAdapter = new RecyclerViewAdapter<SelectAreaData>(this, R.layout.item_select_business_left) {
            @Override
            protected void setItemData(ViewHolder holder, SelectAreaData itemData, int position) {
                holder.setTextView(R.id.item_select_business_tv_name_left, itemData.name);
            }
        }.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                if(!mBusinessList.isEmpty()){
                    mBusinessList.clear();
                }
                // Replaces the right list with the tapped area's businesses. For example, tapping
                // position 2 shows only the businesses of the third area and drops whatever was
                // shown before.
                mBusinessList.addAll(mAreaList.get(position).businessList);
                rightAdapter.setData(mBusinessList);
            }
        });
        rightAdapter = new RecyclerViewAdapter<SelectBusinessData>(this, R.layout.item_select_business_right) {
            @Override
            protected void setItemData(ViewHolder holder, SelectBusinessData itemData, int position) {
                holder.setTextView(R.id.item_select_business_tv_name_right, itemData.name);
            }
        }.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                // Reads the item from rightAdapter and casts it, because the adapter field is
                // declared as a raw type.
                SelectBusinessData data = (SelectBusinessData)rightAdapter.getItemData(position);
                // The caller receives the chosen business under the key "Business" together with
                // RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("Business", data));
                finish();
            }
        });
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(leftAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setAdapter(rightAdapter);
        // Gives the left adapter the still-empty list object, which is the one later refilled when
        // the areas arrive.
        leftAdapter.setData(mAreaList);
    }
}
