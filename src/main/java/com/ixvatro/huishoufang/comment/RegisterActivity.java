/*
 * Lets a user register with a phone number, SMS code and password. getCode checks the number and
 * asks the server for a code. On success, the code label is disabled and a countdown makes it
 * clickable again when it ends. The register button checks the inputs in order and sends them to
 * the server. It then caches the returned user, stores its token, sets push alias and tags, and
 * opens the audit screen. The countdown is created in onCreate and cancelled in onDestroy.
 */
package com.ixvatro.huishoufang.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.TimeCount;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.me.MeAuditActivity;
import com.ixvatro.huishoufang.model.UserData;
import com.ixvatro.huishoufang.service.GetCode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_et_phone)
    EditText etPhone;
    @BindView(R.id.register_et_code)
    EditText etCode;
    @BindView(R.id.register_tv_code)
    TextView tvCode;
    @BindView(R.id.register_et_password)
    EditText etPassword;
    @BindView(R.id.register_et_confirm)
    EditText etConfirm;

    /**
     * Countdown shared by requestCode, which starts it, and onDestroy, which cancels it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarColor(R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, because it looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
        initTimeCount();
    }

    // initial the controller that can do 59 seconds countdown
    private void initTimeCount() {
        timeCount = TimeCount.create(59000, 1000).setListener(new TimeCount.TimeCountListener() {
            @Override
            public void onTick(long second) {
                // Each tick keeps the label unclickable and formats the remaining seconds into the
                // second string, for example 42.
                tvCode.setClickable(false);
                tvCode.setText(getString(R.string.second, second));
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setText(R.string.get_rest);
            }
        });
    }

    // get the randomCode, and sent it into user's mobile phone
    @OnClick(R.id.register_tv_code)
    void getCode(){
        String phone = etPhone.getText().toString();

        // Each check returns early when the helper flags the number, so no request is sent for an
        // empty or rejected phone.
        if (ToolsUtil.checkNull(getAty(), phone, R.string.please_input_account)) return;
        if (ToolsUtil.checkPhone(getAty(), phone, R.string.please_input_right_phone)) return;

        requestCode(phone);
    }

    // check out the results of the http request.
    private void requestCode(String phone) {
        GetCode.get(phone).subscribe(new HttpResultSubscriber().get(isSuccess -> {
            if (isSuccess) {
                showMessage(this, R.string.get_success);
                // Only a successful send locks the label and starts the countdown; after a failure
                // the label stays clickable so the user can try again.
                tvCode.setClickable(false);
                timeCount.start();
            } else showMessage(this, R.string.get_error);
        }));
    }

    // register click
    @OnClick(R.id.register_btn_now)
    void newOnclick(){
        String phone = etPhone.getText().toString();
        String psw1 = etPassword.getText().toString();
        String psw2 = etConfirm.getText().toString();
        String code = etCode.getText().toString();

        //check and verification
        if (ToolsUtil.checkNull(this, phone, R.string.please_input_account)) return;
        if (ToolsUtil.checkNull(this, code, R.string.please_input_code)) return;
        if (ToolsUtil.checkNull(this, psw1, R.string.please_input_psw)) return;
        // Each password's length is checked right after its empty check, so "12345" is rejected at
        // five characters before the confirmation is checked.
        if ( psw1.length() < 6 ) {
            showMessage("密码不能小于6位");
            return;
        }
        if (ToolsUtil.checkNull(this, psw2, R.string.please_input_confirm_password)) return;
        if ( psw2.length() < 6 ) {
            showMessage("密码不能小于6位");
            return;
        }
        // Both passwords can pass the length rule and still differ, for example "abcdef" and
        // "abcdeg", and the flow stops here.
        if (!TextUtils.equals(psw1, psw2)) {
            showMessage(this, R.string.two_times_password_no_match);
            return;
        }
        register(phone, code, psw2);
    }

    // request and get the method of the register
    private void register(String phone, String code, String psw) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("pwd", psw);
        map.put("code", code);

        Observable<UserData> obs = request().register(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(userData -> {
            showMessage("注册成功");
            // The response gets the entered password and phone before caching, so the stored user
            // holds the credentials just used.
            userData.pwd = psw;
            userData.mobile = phone;
            MLAppDiskCache.setUser(userData);
            APP.setToken(userData.token);
            Set<String> set = new HashSet<>();
            // Every user gets the general tag, and a non-empty cityId adds a city tag, so cityId
            // "12" gives "allAgentTag12".
            set.add("allAgentTag");
            if (!TextUtils.isEmpty(userData.cityId)) {
                set.add("allAgentTag" + userData.cityId);
            }
            JPushInterface.setAliasAndTags(getAty(), userData.mobile, set, null);
            startAct(this, MeAuditActivity.class, "Register");
            // Finishing removes this screen, so going back from the audit screen does not return
            // to the filled-in form.
            finish();
        }));
    }


    // the agreement link under the register button
    public void agreement(View view) {
        startAct(this, UserAgreementActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to tvCode after the activity is gone.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }


}
