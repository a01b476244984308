/*
 * Collects a client's name, masked phone, sex, remark and three intention choices, then submits
 * them as a report for one property. On creation it starts two requests that fill the price and
 * type option lists; the layout options come from ModelUtil. Each option button opens a ListDialog
 * under a label, and sendData matches that label to store the chosen id and show its name. Picking
 * a saved client or a contact returns through onActivityResult to prefill the form. report reads
 * the form, the selected ids and the cached user, and posts only after the agreement box is
 * ticked.
 */
package com.ixvatro.huishoufang.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.ixvatro.huishoufang.model.ClientData;
import com.ixvatro.huishoufang.model.DialogData;
import com.ixvatro.huishoufang.model.ModelUtil;
import com.ixvatro.huishoufang.model.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClientOnlineReportActivity extends BaseActivity implements ListDialog.ListDialogListener {
    /**
     * Request codes that let onActivityResult tell a returned client pick from a returned contact
     * pick.
     */
    private static final int SELECT_CLIENT = 10086;
    private static final int SELECT_CONTACTS = 10010;
    @BindView(R.id.client_report_et_name)
    EditText etName;
    @BindView(R.id.client_report_et_phone3)
    EditText etPhone3;
    @BindView(R.id.client_report_et_phone4)
    EditText etPhone4;
    @BindView(R.id.client_report_tv_type)
    TextView tvType;
    @BindView(R.id.client_report_tv_price)
    TextView tvPrice;
    @BindView(R.id.client_report_tv_layout)
    TextView tvLayout;
    @BindView(R.id.client_report_et_remark)
    EditText etRemark;
    @BindView(R.id.client_report_rb_man)
    RadioButton rbMan;
    @BindView(R.id.client_report_rb_women)
    RadioButton rbWomen;
    @BindView(R.id.client_online_cb_report)
    CheckBox cbReport;

    /**
     * Filled asynchronously by initData; DialogShow hands over the list as it is when tapped,
     * which may still be empty if the request has not returned.
     */
    private ArrayList<DialogData> mPriceList = new ArrayList<>();
    private ArrayList<DialogData> mTypeList = new ArrayList<>();
    /**
     * Selected option ids sent with the report. intentionHouseType starts at "0" and falls back to
     * "0" when a picked client has none.
     */
    private String propertyTypeId = "", intentionHouseType = "0", intentionPriceId = "", propertyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_online_report);
        ButterKnife.bind(this);
        rbMan.setChecked(true);
        initData(getIntentData());
    }

    private void initData(Object intentData) {
        // The launching intent's payload is cast to String and used as the property id the report
        // is filed against.
        propertyId = (String) intentData;
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        //价格
        Observable<List<DialogData>> priceObs = request().getClientPriceList(map)
                .compose(applySchedulers());
        // Each price entry's name is overwritten with its price text, because sendData puts name
        // into the price label. Clearing first keeps a repeated load from duplicating entries.
        priceObs.subscribe(new HttpResultSubscriber<List<DialogData>>().get(dialogDatas -> {
            if (!mPriceList.isEmpty()) mPriceList.clear();
            for (DialogData dialogData : dialogDatas)
                dialogData.name = dialogData.price;
            mPriceList.addAll(dialogDatas);
        }));
        //类型
        Observable<List<DialogData>> typeObs = request().getClientTypeList(map)
                .compose(applySchedulers());
        // Same pattern as the price list, with the type name copied into name.
        typeObs.subscribe(new HttpResultSubscriber<List<DialogData>>().get(dialogDatas -> {
            if (!mTypeList.isEmpty()) mTypeList.clear();
            for (DialogData dialogData : dialogDatas)
                dialogData.name = dialogData.propertyTypeName;
            mTypeList.addAll(dialogDatas);
        }));
    }

    @OnClick({R.id.client_report_btn_client, R.id.client_report_btn_contacts, R.id.client_report_btn_type,
            R.id.client_report_btn_layout, R.id.client_report_btn_price, R.id.client_online_tv_agreement,
            R.id.client_report_btn_report})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.client_report_btn_client:
                // Launched for a result so onActivityResult can fill the form from the chosen
                // client.
                startAct(getAty(), ClientListActivity.class, null, SELECT_CLIENT);
                break;
            case R.id.client_report_btn_contacts:
                startAct(getAty(), ClientContactsActivity.class, null, SELECT_CONTACTS);
                break;
            case R.id.client_report_btn_type:
                DialogShow(mTypeList, "类型");
                break;
            case R.id.client_report_btn_layout:
                DialogShow(ModelUtil.getClientLayoutData(), "户型");
                break;
            case R.id.client_report_btn_price:
                DialogShow(mPriceList, "价格");
                break;
            case R.id.client_online_tv_agreement:
                startAct(getAty(), ClientReportAgreementActivity.class);
                break;
            case R.id.client_report_btn_report:
                report();
                break;
        }
    }

    private void report() {
        // Without a cached user nothing happens, since agentId comes from it.
        UserData userData = MLAppDiskCache.getUser();
        if (null != userData) {
            String name = etName.getText().toString();
            // A true result from ToolsUtil.checkNull ends the submission. The selection checks
            // below stop at the first one that fails, in the order type, layout, price.
            if (ToolsUtil.checkNull(getAty(), name, "请输入姓名")) return;

            // Only the first three and last four digits are entered, and the middle is sent as
            // four asterisks, e.g. "123" and "4567" give "123****4567". Both parts must be
            // non-empty.
            String phone = etPhone3.getText().toString() + "****" + etPhone4.getText().toString();
            if (TextUtils.isEmpty(etPhone3.getText().toString()) || TextUtils.isEmpty(etPhone4.getText().toString())) {
                showMessage("请填写客户手机号");
                return;
            }

            if (ToolsUtil.checkNull(getAty(), propertyTypeId, "请选择意向强度")) return;
            if (ToolsUtil.checkNull(getAty(), intentionHouseType, "请选择意向户型")) return;
            if (ToolsUtil.checkNull(getAty(), intentionPriceId, "请选择意向价格")) return;

            String sex;
            // Sex is encoded as "1" for man and "0" otherwise, matching the decoding in
            // onActivityResult.
            if (rbMan.isChecked()) sex = "1";
            else sex = "0";
            String remarks = etRemark.getText().toString();

            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("sex", sex);
            map.put("phone", phone);
            map.put("propertyTypeId", propertyTypeId);
            map.put("intentionHouseType", intentionHouseType);
            map.put("intentionPriceId", intentionPriceId);
            map.put("remarks", remarks);
            map.put("agentId", userData.userId);
            map.put("propertyId", propertyId);

            // The agreement box is checked after all field checks. An unticked box only shows a
            // prompt and sends nothing.
            if (!cbReport.isChecked()) {
                showMessage("请阅读，并同意报备协议");
            } else {
                Observable<Boolean> obs = request().reportClient(map)
                        .compose(applySchedulers());
                obs.subscribe(new HttpResultSubscriber<Boolean>().get(isSuccess -> {
                    // The activity closes only on a true result; false keeps the form open so the
                    // user can retry.
                    if (isSuccess) {
                        showMessage("报备成功");
                        finish();
                    } else showMessage("报备失败");
                }));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK, non-null data and extras, so a cancelled picker leaves
        // the form unchanged.
        if (requestCode == SELECT_CLIENT && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle args = data.getExtras();
                if (args != null) {
                    ClientData client = (ClientData) args.getSerializable("Client");
                    etName.setText(client.clientName);
                    // The stored phone is split into its first three and last four characters,
                    // e.g. "12345678901" gives "123" and "8901", the same parts report later joins
                    // with asterisks.
                    etPhone3.setText(client.clientPhone.substring(0, 3));
                    etPhone4.setText(client.clientPhone.substring(client.clientPhone.length() - 4, client.clientPhone.length()));
                    // A saved client also supplies its type, price and layout choices, overwriting
                    // any made in the dialogs.
                    propertyTypeId = client.propertyTypeId;
                    intentionPriceId = client.intentionPriceId;
                    intentionHouseType = null == client.intentionHouseType ? "0" : client.intentionHouseType;
                    tvType.setText(client.propertyTypeName);
                    tvPrice.setText(client.intentionPriceName);
                    tvLayout.setText(ModelUtil.getLayout(intentionHouseType));
                    // Only "0" selects women; any other value selects man.
                    rbWomen.setChecked(TextUtils.equals("0", client.sex));
                    rbMan.setChecked(!rbWomen.isChecked());
                }
            }
        } else if (requestCode == SELECT_CONTACTS && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle args = data.getExtras();
                if (args != null) {
                    // A contact fills only name and phone; type, layout and price selections stay
                    // as they were.
                    ClientData client = (ClientData) args.getSerializable("Contacts");
                    etName.setText(client.clientName);
                    etPhone3.setText(client.clientPhone.substring(0, 3));
                    etPhone4.setText(client.clientPhone.substring(client.clientPhone.length() - 4, client.clientPhone.length()));
                }
            }
        }
    }

    /**
     * The tag passed to show is the same label sendData compares against, so the three labels used
     * in OnClick must match those in sendData.
     */
    private void DialogShow(ArrayList<DialogData> list, String tag) {
        ListDialog fragment = ListDialog.newInstance(list);
        fragment.setListDialogListener(this);
        fragment.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void sendData(DialogData data, String tag) {
        // Each tag updates the visible label and the id that report sends; an unknown tag changes
        // nothing.
        if (TextUtils.equals(tag, "户型")) {
            tvLayout.setText(data.name);
            intentionHouseType = data.id;
        } else if (TextUtils.equals(tag, "价格")) {
            tvPrice.setText(data.name);
            intentionPriceId = data.id;
        } else if (TextUtils.equals(tag, "类型")) {
            tvType.setText(data.name);
            propertyTypeId = data.id;
        }
    }
}
