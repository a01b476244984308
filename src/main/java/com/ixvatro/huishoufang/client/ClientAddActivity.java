/*
 * Collects a new client for the logged-in agent and submits it. onCreate binds the views and
 * starts two requests that fill the price and type option lists. The buttons in OnClick open
 * either a ListDialog over a list or another activity for a result. Dialog picks come back through
 * sendData keyed by tag, and activity picks come back through onActivityResult keyed by request
 * code; both store the chosen ids in the string fields. save validates those fields and the typed
 * name and phone, posts them, and on success broadcasts "Add" over EventBus and closes.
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
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.dialog.ListDialog;
import com.ixvatro.huishoufang.home.HomeSelectCityActivity;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.ClientData;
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

public class ClientAddActivity extends BaseActivity implements ListDialog.ListDialogListener {

    @BindView(R.id.client_add_et_name)
    EditText etName;
    @BindView(R.id.client_add_et_phone)
    EditText etPhone;
    @BindView(R.id.client_add_rb_man)
    RadioButton rbMan;
    @BindView(R.id.client_add_rb_women)
    RadioButton rbWomen;
    @BindView(R.id.client_add_tv_city)
    TextView tvCity;
    @BindView(R.id.client_add_tv_strength)
    TextView tvStrength;
    @BindView(R.id.client_add_tv_layout)
    TextView tvLayout;
    @BindView(R.id.client_add_tv_price)
    TextView tvPrice;
    @BindView(R.id.client_add_tv_area)
    TextView tvArea;
    @BindView(R.id.client_add_tv_business)
    TextView tvBusiness;
    @BindView(R.id.client_add_tv_type)
    TextView tvType;
    @BindView(R.id.client_add_et_remark)
    EditText etRemark;
    /**
     * Filled asynchronously by initData; until a response arrives, the price and type dialogs open
     * over whatever these lists hold at that moment.
     */
    private ArrayList<DialogData> mPriceList = new ArrayList<>();
    private ArrayList<DialogData> mTypeList = new ArrayList<>();

    //选择城市请求code
    private static final int SELECT_CITY = 10086;
    //选择联系人请求code
    private static final int SELECT_CONTACTS = 10010;
    //选择商圈请求code
    private static final int SELECT_BUSINESS = 10022;
    /**
     * Chosen ids, empty until picked; save requires city, strength, price, area and business, but
     * sends layout and type even when they are still empty.
     */
    private String strength = "";
    private String layout = "";
    private String price = "";
    private String area = "";
    private String type = "";
    private String city = "";
    private String business = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_add);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Man is the default choice.
        rbMan.setChecked(true);
        Map<String, String> map = new HashMap<>();
        // Both option requests send this same map, which holds one empty key and value.
        map.put("", "");

        //价格接口
        Observable<List<DialogData>> priceObs = request().getClientPriceList(map).compose(applySchedulers());
        priceObs.subscribe(new HttpResultSubscriber()
                .get((list) -> {
                    // Clearing before addAll keeps a repeated response from doubling the options.
                    if (!mPriceList.isEmpty()) {
                        mPriceList.clear();
                    }
                    for (DialogData data : list) {
                        // The price text is copied into name, the field that sendData writes to
                        // the screen, so a picked price shows as its label.
                        data.name = data.price;
                    }
                    mPriceList.addAll(list);

                }));

        //类型接口
        Observable<List<DialogData>> typeObs = request().getClientTypeList(map).compose(applySchedulers());
        typeObs.subscribe(new HttpResultSubscriber()
                .get((list) -> {
                    if (!mTypeList.isEmpty()) {
                        mTypeList.clear();
                    }
                    for (DialogData data : list) {
                        // Likewise the property type name becomes the shown name.
                        data.name = data.propertyTypeName;
                    }
                    mTypeList.addAll(list);
                }));
    }

    @OnClick({R.id.client_add_btn_contacts, R.id.client_add_btn_strength, R.id.client_add_btn_layout, R.id.client_add_btn_price, R.id.client_add_btn_area, R.id.client_add_btn_city, R.id.client_add_btn_business, R.id.client_add_btn_type, R.id.client_add_btn_report})
    void OnClick(View v) {
        // Each dialog tag passed here must match a string that sendData compares, or the pick is
        // ignored.
        switch (v.getId()) {
            case R.id.client_add_btn_contacts://选择联系人
                startAct(getAty(), ClientContactsActivity.class, null, SELECT_CONTACTS);
                break;
            case R.id.client_add_btn_strength://意向强度
                DialogShow(ModelUtil.getClientStrengthData(), "强度");
                break;
            case R.id.client_add_btn_layout://意向户型
                DialogShow(ModelUtil.getClientLayoutData(), "户型");
                break;
            case R.id.client_add_btn_price://选择价格
                DialogShow(mPriceList, "价格");
                break;
            case R.id.client_add_btn_area://意向面积
                DialogShow(ModelUtil.getClientAreaData(), "面积");
                break;
            case R.id.client_add_btn_city://选择意向城市
                startAct(getAty(), HomeSelectCityActivity.class, null, SELECT_CITY);//意向城市也复用本地定位选择的城市界面
                break;
            case R.id.client_add_btn_business://选择意向商圈
                // Business areas are chosen per city, so the city id is passed to
                // SelectBusinessActivity, and this button does nothing until a city is set.
                if (!ToolsUtil.checkNull(getAty(), city, "请先选择意向城市")) {
                    startAct(getAty(), SelectBusinessActivity.class, city, SELECT_BUSINESS);
                }
                break;
            case R.id.client_add_btn_type://选择类型
                DialogShow(mTypeList, "类型");
                break;
            case R.id.client_add_btn_report:
                save();
                break;
        }
    }

    private void save() {
        // Without a cached user nothing happens; the user's id is sent as agentId.
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null) {
            String clientName = etName.getText().toString();
            // Each check returns true when its value is missing or wrong, so the nesting stops at
            // the first failing field in this order: name, phone, city, strength, price, area,
            // business.
            if (!ToolsUtil.checkNull(getAty(), clientName, R.string.please_input_user)) {
                String phone = etPhone.getText().toString();
                if (!ToolsUtil.checkNull(getAty(), phone, "请输入用户手机号") &&
                        !ToolsUtil.checkPhone(getAty(), phone, R.string.please_input_right_phone)) {
                    if (!ToolsUtil.checkNull(getAty(), city, "请选择意向城市")) {
                        if (!ToolsUtil.checkNull(getAty(), strength, "请选择意向强度")) {
                            if (!ToolsUtil.checkNull(getAty(), price, "请选择意向价格")) {
                                if (!ToolsUtil.checkNull(getAty(), area, "请选择意向面积")) {
                                    if (!ToolsUtil.checkNull(getAty(), business, "请选择意向商圈")) {
                                        // Women maps to "0" and anything else to "1".
                                        String sex = rbWomen.isChecked() ? "0" : "1";
                                        String remarks = etRemark.getText().toString();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("name", clientName);
                                        map.put("sex", sex);
                                        map.put("phone", phone);
                                        map.put("intention", strength);//意向强度
                                        map.put("intentionHouseType", layout);//意向户型
                                        map.put("intentionPriceId", price);//意向价格ID
                                        map.put("intentionArea", area);//意向面积
                                        map.put("propertyTypeId", type);
                                        map.put("cityId", city);
                                        map.put("districtId", business);//意向商圈
                                        map.put("remarks", remarks);
                                        map.put("agentId", userData.userId);


                                        // The server answers with a boolean; only true posts the
                                        // "Add" event and finishes, while false keeps the form
                                        // open for another try.
                                        Observable<Boolean> obs = request().addClient(map).compose(applySchedulers());
                                        obs.subscribe(new HttpResultSubscriber().get((isSuccess) -> {
                                            if (isSuccess) {
                                                showMessage("添加成功");
                                                EventBus.getDefault().post("Add");
                                                finish();
                                            } else {
                                                showMessage("添加失败");
                                            }
                                        }));
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The distinct request codes tell the three results apart; a result other than RESULT_OK,
        // such as a cancelled pick, leaves the fields unchanged.
        if (requestCode == SELECT_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The city arrives as a CityData under the key City; a null value is ignored.
                    CityData cityData = (CityData) bundle.get("City");
                    if (cityData != null) {
                        // Another city's business area no longer fits.
                        if (!TextUtils.equals(city, cityData.id)) {
                            business = "";
                            tvBusiness.setText("");
                        }
                        tvCity.setText(cityData.name);
                        // city is updated only after the comparison above, so the old id is still
                        // there to detect a change.
                        city = cityData.id;
                    }

                }
            }
        } else if (requestCode == SELECT_CONTACTS && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ClientData contactData = (ClientData) bundle.get("Contacts");
                    // The contact's name and phone fill the text fields, which the user can still
                    // edit before saving.
                    etName.setText(contactData.clientName);
                    etPhone.setText(contactData.clientPhone);
                }
            }
        } else if (requestCode == SELECT_BUSINESS && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The picked area arrives under the key Business.
                    SelectBusinessData businessData = (SelectBusinessData) bundle.get("Business");
                    tvBusiness.setText(businessData.name);
                    // Stores the business area id; it is cleared again if a different city is
                    // picked later.
                    business = businessData.id;
                }
            }
        }

    }

    /**
     * Opens a ListDialog over the given options with this activity as listener; the tag names the
     * fragment and is the same string sendData matches on.
     */
    private void DialogShow(ArrayList<DialogData> list, String tag) {
        ListDialog dialog = ListDialog.newInstance(list);
        dialog.setListDialogListener(this);

        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Routes a pick by tag: the label goes to the matching text view and the id goes into the
     * field that save sends; an unknown tag changes nothing.
     */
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
        }else if (TextUtils.equals(tag, "类型")) {
            tvType.setText(data.name);
            type = data.id;
        }
    }
}
