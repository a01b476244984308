/*
 * Shows one client's details read-only and lets the user dial the client's phone. newInstance
 * stores the ClientDetailData as a serializable argument and onCreate reads it back. The first
 * onCreateView then inflates the layout once, binds it and fills each field from that data, using
 * an empty string for missing text. The call button opens the dialer with the stored number unless
 * the number is masked.
 */
package com.ixvatro.huishoufang.client;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseFragment;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.ClientDetailData;
import com.ixvatro.huishoufang.model.ModelUtil;

/**
 * A simple {@link Fragment} subclass.
 * 访客详情
 */
public class ClientDetailFragment extends BaseFragment {

    @BindView(R.id.client_detail_tv_name)
    TextView tvName;
    @BindView(R.id.client_detail_tv_phone)
    TextView tvPhone;
    @BindView(R.id.client_detail_tv_strength)
    TextView tvStrength;
    @BindView(R.id.client_detail_tv_type)
    TextView tvType;
    @BindView(R.id.client_detail_tv_door)
    TextView tvDoor;
    @BindView(R.id.client_detail_tv_business)
    TextView tvBusiness;
    @BindView(R.id.client_detail_tv_price)
    TextView tvPrice;
    @BindView(R.id.client_detail_tv_city)
    TextView tvCity;
    @BindView(R.id.client_detail_tv_area)
    TextView tvArea;
    @BindView(R.id.client_detail_tv_remark)
    TextView tvRemark;

    private static final String ARG_PARAM = "param";
    /**
     * Stays null when no arguments were set; the fields then keep their layout text.
     */
    private ClientDetailData mClientDetail;

    /**
     * Cached after the first inflate, so the fields are filled only once per fragment instance.
     */
    private View view;
    private String phone = "";

    public ClientDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The data travels in the arguments so the fragment can be recreated through the empty
     * constructor with its data restored.
     */
    public static ClientDetailFragment newInstance(ClientDetailData param) {
        ClientDetailFragment fragment = new ClientDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClientDetail = (ClientDetailData) getArguments().getSerializable(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view == null){
            initView(inflater, container);
        } else {
            // The cached view is removed from container, when that is its parent, so returning it
            // again does not hand back a view that already has a parent.
            container.removeView(view);
        }
            return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_client_detail, container, false);
        ButterKnife.bind(this, view);
        initClientDetail();
    }

    private void initClientDetail() {
        if(mClientDetail != null){
            tvName.setText(mClientDetail.clientName == null ? "" : mClientDetail.clientName);
            phone = mClientDetail.clientPhone == null ? "" : mClientDetail.clientPhone;
            tvPhone.setText(phone);
            tvStrength.setText(getString("意向强度", ModelUtil.getStrength(mClientDetail.intention)));

            String type = "";
            if (mClientDetail.propertyTypeName != null) type = mClientDetail.propertyTypeName;
            tvType.setText(getString("意向类型", type));

            tvDoor.setText(getString("意向户型", ModelUtil.getLayout(mClientDetail.intentionHouseType)));

            String price = "";
            if (mClientDetail.price != null) price = mClientDetail.price;
            tvPrice.setText(getString("意向价格", price));

            String city = "";
            if (mClientDetail.cityName != null) city = mClientDetail.cityName;
            tvCity.setText(getString("意向城市", city));

            String business = "";
            if (mClientDetail.districtName != null) business = mClientDetail.districtName;
            tvBusiness.setText(getString("意向商圈", business));

            tvArea.setText(getString("意向面积", ModelUtil.getArea(mClientDetail.intentionArea)));
            tvRemark.setText(mClientDetail.remarks == null ? "" : mClientDetail.remarks);

            // Only a sex of "1" selects the name view; null or any other value leaves it
            // unselected.
            tvName.setSelected(TextUtils.equals(mClientDetail.sex, "1"));
        }
    }

    /**
     * E.g. ("意向价格", "100") yields 意向价格: followed by 100 in grey #858386; the title is joined into
     * the format pattern and the content is parsed as HTML.
     */
    private Spanned getString(String title, String content) {
        return Html.fromHtml(String.format(title + ": <font color = \"#858386\">%s</font>", content));
    }

    @OnClick(R.id.client_detail_btn_call)
    void call() {
        // A number containing **** is masked, so a tip is shown instead; an empty phone still
        // opens the dialer with no number.
        if (phone.contains("****")) {
            showMessage(R.string.client_tips);
        } else {
            // ACTION_DIAL only fills in the dialer and does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
