/*
 * Shows the report for one client, built from the ClientDetailData passed through newInstance, and
 * lets the agent report that client to another house. onCreate reads the argument, starts a
 * request for houses in the client's city, and puts at most one entry, the existing report, into
 * the list the RecyclerView adapter is given. The add button opens a ListDialog of those houses,
 * and the chosen house id goes through sendData to addReport, which posts the client's stored
 * details with the agent id. A successful report is announced on the default EventBus as the
 * string "Report"; this list is not changed.
 */
package com.ixvatro.huishoufang.client;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseFragment;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.dialog.ListDialog;
import com.ixvatro.huishoufang.home.HouseDetailActivity;
import com.ixvatro.huishoufang.model.ClientDetailData;
import com.ixvatro.huishoufang.model.ClientReportData;
import com.ixvatro.huishoufang.model.DialogData;
import com.ixvatro.huishoufang.model.HouseData;
import com.ixvatro.huishoufang.model.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientReportFragment extends BaseFragment implements ListDialog.ListDialogListener {
    private static final String ARG_PARAM = "param";
    @BindView(R.id.client_detail_report_rv_list)
    RecyclerView rvList;
    @BindView(R.id.client_detail_report_tv_add)
    TextView tvAdd;

    private View view;
    private ClientDetailData mParam;
    private List<ClientReportData> mReportList = new ArrayList<>();
    private ArrayList<DialogData> mHouseList = new ArrayList<>();

    public ClientReportFragment() {
    }

    /**
     * The client details travel as a Serializable argument, so they are restored with the fragment
     * instead of living only in a field.
     */
    public static ClientReportFragment newInstance(ClientDetailData param) {
        ClientReportFragment fragment = new ClientReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = (ClientDetailData) getArguments().getSerializable(ARG_PARAM);
        }
        // Both run before any view exists. The report entry is placed in mReportList before
        // initView hands that list to the adapter.
        initHouseList();
        initClientReport();
    }

    private void initClientReport() {
        // An entry exists only when reported is non-empty. Its name, id, picture and report number
        // all come from the passed client details.
        if (!TextUtils.isEmpty(mParam.reported)) {
            ClientReportData report = new ClientReportData(mParam.propertyName, mParam.propertyId);
            report.propertyPicture = mParam.propertyPicture;
            report.reported = mParam.reported;
            if (!mReportList.isEmpty()) mReportList.clear();
            mReportList.add(report);
        }
    }

    private void initHouseList() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", mParam.cityId);
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // report later reads mHouseList.
        Observable<List<HouseData>> obs = request().getHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        obs.subscribe(new HttpResultSubscriber<List<HouseData>>().get(houseDatas -> {
            if (!mHouseList.isEmpty()) mHouseList.clear();
            for (HouseData houseData : houseDatas) {
                // Each house becomes a dialog entry of its name and id, so sendData later receives
                // the house id.
                DialogData dialogData = new DialogData(houseData.name, houseData.id);
                mHouseList.add(dialogData);
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused. On later calls it is first removed from the
        // passed container and then returned again.
        if (view == null) initView(inflater, container);
        else container.removeView(view);
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_client_report, container, false);
        ButterKnife.bind(this, view);
        // When the client already has a report number, the add button is hidden.
        if (!TextUtils.isEmpty(mParam.reported)) tvAdd.setVisibility(View.GONE);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(new RecyclerViewAdapter<ClientReportData>(getActivity(),
                R.layout.item_client_detail_report, mReportList) {
            @Override
            protected void setItemData(ViewHolder holder, ClientReportData itemData, int position) {
                holder.setTextView(R.id.item_client_report_tv_name, itemData.name);
                // The label prefix means report number and is followed by the stored number.
                String report = "报备号: " + itemData.reported;
                holder.setTextView(R.id.item_client_report_tv_report, report);
                holder.setImageView(R.id.item_client_report_iv_image, itemData.propertyPicture);
            }
        }.setOnItemClickListener(i -> {
            // Clicking a row opens the house details with that entry's property id.
            startAct(getFragment(), HouseDetailActivity.class, mReportList.get(i).propertyId);
        }));
    }

    @OnClick(R.id.client_detail_report_tv_add)
    void report() {
        // If the house request has not returned or found no houses, only a message is shown.
        if (mHouseList.isEmpty()) showMessage("暂无可报备楼盘");
        else {
            ListDialog fragment = ListDialog.newInstance(mHouseList);
            fragment.setListDialogListener(this);
            fragment.show(getFragmentManager(), "House");
        }
    }

    @Override
    public void sendData(DialogData data, String tag) {
        // The tag is ignored because this fragment opens only one kind of dialog.
        addReport(data.id);
    }

    private void addReport(String id) {
        // Without a cached user no request is made.
        UserData userData = MLAppDiskCache.getUser();
        if (null != userData) {
            Map<String, String> map = new HashMap<>();
            map.put("name", mParam.clientName);
            map.put("sex", mParam.sex);
            map.put("phone", mParam.clientPhone);
            map.put("propertyTypeId", mParam.propertyTypeId);
            map.put("intentionHouseType", mParam.intentionHouseType);
            map.put("intentionPriceId", mParam.priceId);
            map.put("remarks", mParam.remarks);
            map.put("agentId", userData.userId);
            // Every field except the property comes from the client details; only the house chosen
            // in the dialog differs.
            map.put("propertyId", id);
            Observable<Boolean> obs = request().reportClient(map)
                    .compose(applySchedulers());
            obs.subscribe(new HttpResultSubscriber<Boolean>().get(isSuccess -> {
                if (isSuccess) {
                    showMessage("报备成功");
                    // Other subscribers are told through EventBus; this fragment's list and add
                    // button stay as they were.
                    EventBus.getDefault().post("Report");
                } else showMessage("报备失败");

            }));
        }
    }
}
