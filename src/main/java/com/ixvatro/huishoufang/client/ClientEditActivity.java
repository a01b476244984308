/*
 * Lets a user edit an existing client record and send the changes to the server. onCreate takes
 * the client detail passed in the intent and loads the price and property-type option lists from
 * the server. It then fills the form, keeping display names in the text views and matching ids in
 * string fields. List choices come back through sendData. City and business area come back from
 * other screens through onActivityResult. save checks the required ids, posts the map to
 * editClient, broadcasts an "Edit" event on success and closes the screen.
 */
package com.ixvatro.huishoufang.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.ResultSuccessListener;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.dialog.ListDialog;
import com.ixvatro.huishoufang.home.HomeSelectCityActivity;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.ClientDetailData;
import com.ixvatro.huishoufang.model.DialogData;
import com.ixvatro.huishoufang.model.ModelUtil;
import com.ixvatro.huishoufang.model.SelectBusinessData;
import com.ixvatro.huishoufang.model.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ClientEditActivity extends BaseActivity implements ListDialog.ListDialogListener {

    @BindView(R.id.client_edit_et_name)
    EditText etName;
    @BindView(R.id.client_edit_et_phone)
    EditText etPhone;
    @BindView(R.id.client_edit_tv_strength)
    TextView tvStrength;
    @BindView(R.id.client_edit_tv_layout)
    TextView tvLayout;
    @BindView(R.id.client_edit_tv_price)
    TextView tvPrice;
    @BindView(R.id.client_edit_tv_area)
    TextView tvArea;
    @BindView(R.id.client_edit_tv_type)
    TextView tvType;
    @BindView(R.id.client_edit_tv_city)
    TextView tvCity;
    @BindView(R.id.client_edit_et_remark)
    EditText etRemark;
    @BindView(R.id.client_edit_rb_man)
    RadioButton rbMan;
    @BindView(R.id.client_edit_rb_women)
    RadioButton rbWomen;
    @BindView(R.id.client_edit_tv_business)
    TextView tvBusiness;

    /**
     * The client being edited, taken from the intent data; its id is sent as clientId when saving.
     */
    private ClientDetailData mClientDetail;

    /**
     * Filled by the server responses in initData; a dialog opened before a response arrives shows
     * whatever the list holds at that moment, possibly nothing.
     */
    private ArrayList<DialogData> mPriceList = new ArrayList<>();
    private ArrayList<DialogData> mTypeList = new ArrayList<>();

    /**
     * Ids of the current choices, kept apart from the names shown in the text views, because only
     * these ids are put in the save request; an empty string means not yet chosen.
     */
    private String strength = "";
    private String layout = "";
    private String price = "";
    private String area = "";
    private String type = "";
    private String city = "";
    private String business = "";


    /**
     * Request codes that onActivityResult uses to tell the city picker's result from the
     * business-area picker's.
     */
    private static final int SELECT_CITY = 10086;
    private static final int SELECT_BUSINESS = 10022;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_edit);
        ButterKnife.bind(this);

        // Data loading must come after ButterKnife.bind, and initView after initData, because
        // initView reads mClientDetail, which initData assigns.
        initData(getIntentData());
        initView();
    }

    private void initData(Object intentData) {
        // The cast assumes the intent data is a ClientDetailData; a null value leaves the form
        // empty in initView.
        mClientDetail = (ClientDetailData) intentData;
        Map<String, String> map = new HashMap<>();
        // Both list requests share this single-entry map, whose key and value are both empty
        // strings.
        map.put("", "");

        Observable<List<DialogData>> priceObs = request().getClientPriceList(map)
                .compose(this.<List<DialogData>>applySchedulers());
        // The price and type requests run independently, so either may finish first; each fills
        // only its own list.
        priceObs.subscribe(new HttpResultSubscriber().<List<DialogData>>get(new ResultSuccessListener<List<DialogData>>() {
            @Override
            public void success(List<DialogData> dialogDatas) {
                // Clearing before addAll replaces any earlier contents instead of appending
                // duplicates.
                if (!mPriceList.isEmpty()) {
                    mPriceList.clear();
                }

                for (DialogData dialogData : dialogDatas) {
                    // Copying price into name lets the dialog, which is handed these objects, show
                    // the price text.
                    dialogData.name = dialogData.price;
                }

                mPriceList.addAll(dialogDatas);
            }
        }));

        Observable<List<DialogData>> typeObs = request().getClientTypeList(map)
                .compose(this.<List<DialogData>>applySchedulers());
        typeObs.subscribe(new HttpResultSubscriber().<List<DialogData>>get(new ResultSuccessListener<List<DialogData>>() {
            @Override
            public void success(List<DialogData> dialogDatas) {
                if (!mTypeList.isEmpty()) {
                    mTypeList.clear();
                }

                for (DialogData dialogData : dialogDatas) {
                    // The same copy is made for types, using propertyTypeName as the displayed
                    // name.
                    dialogData.name = dialogData.propertyTypeName;
                }

                mTypeList.addAll(dialogDatas);
            }
        }));

    }

    private void initView() {
        if (mClientDetail != null) {
            // A null field becomes an empty string so the view shows nothing rather than the text
            // "null".
            etName.setText(mClientDetail.clientName == null ? "" : mClientDetail.clientName);
            etPhone.setText(mClientDetail.clientPhone == null ? "" : mClientDetail.clientPhone);
            tvStrength.setText(ModelUtil.getStrength(mClientDetail.intention));
            tvType.setText(mClientDetail.propertyTypeName == null ? "" : mClientDetail.propertyTypeName);
            tvLayout.setText(ModelUtil.getLayout(mClientDetail.intentionHouseType));
            tvPrice.setText(mClientDetail.price == null ? "" : mClientDetail.price);
            tvCity.setText(mClientDetail.cityName == null ? "" : mClientDetail.cityName);
            tvArea.setText(ModelUtil.getArea(mClientDetail.intentionArea));
            tvBusiness.setText(mClientDetail.districtName == null ? "" : mClientDetail.districtName);
            etRemark.setText(mClientDetail.remarks == null ? "" : mClientDetail.remarks);
            // Only the exact string "1" selects male; any other value, including null, checks the
            // female button.
            if (TextUtils.equals("1", mClientDetail.sex)) {
                rbMan.setChecked(true);
            } else {
                rbWomen.setChecked(true);
            }


            // Seeding the id fields from the loaded record means fields the user leaves untouched
            // are sent back unchanged on save.
            strength = mClientDetail.intention;
            layout = mClientDetail.intentionHouseType;
            price = mClientDetail.priceId;
            area = mClientDetail.intentionArea;
            type = mClientDetail.propertyTypeId;
            city = mClientDetail.cityId;
            business = mClientDetail.districtId;
        }
    }

    @OnClick({R.id.client_edit_btn_strength, R.id.client_edit_btn_layout, R.id.client_edit_btn_price
            , R.id.client_edit_btn_area, R.id.client_edit_btn_type, R.id.client_edit_btn_city
            , R.id.client_edit_btn_save, R.id.client_edit_btn_business})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.client_edit_btn_strength:
                // Each dialog gets a tag string; sendData matches on these same strings to decide
                // which field a choice fills.
                DialogShow(ModelUtil.getClientStrengthData(), "强度");
                break;
            case R.id.client_edit_btn_layout:
                DialogShow(ModelUtil.getClientLayoutData(), "户型");
                break;
            case R.id.client_edit_btn_price:
                DialogShow(mPriceList, "价格");
                break;
            case R.id.client_edit_btn_area:
                DialogShow(ModelUtil.getClientAreaData(), "面积");
                break;
            case R.id.client_edit_btn_city:
                startAct(getAty(), HomeSelectCityActivity.class, null, SELECT_CITY);
                break;
            case R.id.client_edit_btn_business:
                // checkNull is used as returning true when the value is empty, after showing the
                // message; so the business chooser opens only once a city id is set, and that id
                // is passed to it.
                if (!ToolsUtil.checkNull(getAty(), city, "请先选择意向城市")) {
                    startAct(getAty(), SelectBusinessActivity.class, city, SELECT_BUSINESS);
                }
                break;
            case R.id.client_edit_btn_type:
                DialogShow(mTypeList, "类型");
                break;
            case R.id.client_edit_btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null) {

            String username = etName.getText().toString();
            // Checks run in a fixed order and stop at the first failure, so the user sees one
            // message at a time. Layout, type and remark are not checked and may be sent empty.
            if (ToolsUtil.checkNull(getAty(), username, "请输入用户名")) {
                return;
            }

            String phone = etPhone.getText().toString();
            if (ToolsUtil.checkNull(getAty(), phone, "请输入用户手机号")) {
                return;
            }
            if (ToolsUtil.checkPhone(getAty(), phone, "请输入正确的手机号")) {
                return;
            }
            if (ToolsUtil.checkNull(getAty(), city, "请选择意向城市")) {
                return;
            }
            if (ToolsUtil.checkNull(getAty(), strength, "请选择意向强度")) {
                return;
            }
            if (ToolsUtil.checkNull(getAty(), price, "请选择意向价格")) {
                return;
            }
            if (ToolsUtil.checkNull(getAty(), area, "请选择意向面积")) {
                return;
            }
            if (ToolsUtil.checkNull(getAty(), business, "请选择意向商圈")) {
                return;
            }

            // The female button maps to "0" and anything else to "1", mirroring how initView reads
            // sex.
            String sex = "0";
            if (rbWomen.isChecked()) {
                sex = "0";
            } else {
                sex = "1";
            }

            String remark = etRemark.getText().toString();

            Map<String, String> map = new HashMap<>();
            map.put("name", username);
            map.put("sex", sex);
            map.put("phone", phone);
            map.put("intention", strength);
            map.put("intentionHouseType", layout);
            map.put("intentionPriceId", price);
            map.put("intentionArea", area);
            map.put("propertyTypeId", type);
            map.put("cityId", city);
            map.put("districtId", business);
            map.put("remarks", remark);
            map.put("agentId", userData.userId);
            // The map's keys are the request field names; price is sent as intentionPriceId
            // because it holds the chosen DialogData id, not the shown price text.
            map.put("clientId", mClientDetail.id);

            Observable<Boolean> obs = request().editClient(map)
                    .compose(this.<Boolean>applySchedulers());
            obs.subscribe(new HttpResultSubscriber().<Boolean>get(new ResultSuccessListener<Boolean>() {
                @Override
                public void success(Boolean isSuccess) {
                    // On success the "Edit" event is posted before finish so subscribers can
                    // refresh; on failure the screen stays open with the user's input intact.
                    if (isSuccess) {
                        showMessage("修改成功");
                        EventBus.getDefault().post("Edit");
                        finish();
                    } else {
                        showMessage("修改失败");
                    }
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or carry no data fall through every branch and leave the
        // current choices unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    CityData cityData = (CityData) bundle.get("City");
                    if (cityData != null) {
                        // Another city's business area no longer fits.
                        if (!TextUtils.equals(city, cityData.id)) {
                            business = "";
                            tvBusiness.setText("");
                        }
                        // The city id is updated after the comparison, which needs the old id.
                        tvCity.setText(cityData.name);
                        city = cityData.id;
                    }
                }
            }
        } else if (requestCode == SELECT_BUSINESS && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The result is read from the "Business" extra, the key under which the
                    // business picker's choice comes back.
                    SelectBusinessData businessData = (SelectBusinessData) bundle.get("Business");
                    tvBusiness.setText(businessData.name);
                    business = businessData.id;
                }
            }
        }
    }

    private void DialogShow(ArrayList<DialogData> data, String tag) {
        // The same ListDialog serves every list; only the data and the tag differ.
        ListDialog dialog = ListDialog.newInstance(data);
        dialog.setListDialogListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void sendData(DialogData data, String tag) {
        if (TextUtils.equals(tag, "强度")) {
            tvStrength.setText(data.name);
            strength = data.id;
        } else if (TextUtils.equals(tag, "户型")) {
            tvLayout.setText(data.name);
            layout = data.id;
        } else if (TextUtils.equals(tag, "价格")) {
            tvPrice.setText(data.name);
            price = data.id;
        } else if (TextUtils.equals(tag, "面积")) {
            tvArea.setText(data.name);
            area = data.id;
        } else if (TextUtils.equals(tag, "商圈")) {
            tvBusiness.setText(data.name);
            business = data.id;
        } else if (TextUtils.equals(tag, "类型")) {
            tvType.setText(data.name);
            type = data.id;
        }
    }
}
