/*
 * Checks the two inputs in order, sends them as a form map to the login request, and on success
 * stores the returned user locally before leaving for home. The first failing check stops the
 * login, so an empty account is reported before a bad phone format, and both before an empty
 * password. The register and forget links only open their screens.
 */
package com.ixvatro.huishoufang.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.UserData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;

/**
 * Logs in with phone and password. Success caches the user, sets the token and the push alias and
 * tags, and opens a fresh home; a wrong password shows the server's message and stays.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_et_phone)
    EditText etPhone;
    @BindView(R.id.login_et_password)
    EditText etPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.login_btn_login)
    void login() {
        String phone = etPhone.getText().toString();
        String psw = etPsw.getText().toString();
        // A true result ends login. The string resource passed with each check is the message for
        // that case.
        if (ToolsUtil.checkNull(getAty(), phone, R.string.please_input_account)) return;
        if (ToolsUtil.checkPhone(getAty(), phone, R.string.please_input_right_phone)) return;
        if (ToolsUtil.checkNull(getAty(), psw, R.string.please_input_psw)) return;

        Map<String, String> map = new HashMap<>();
        // The phone is sent under userName and the password under pwd.
        map.put("userName", phone);
        map.put("pwd", psw);
        Observable<UserData> obs = request().login(map).compose(applySchedulers());
        // Only the success path is handled here; the subscriber covers everything else.
        obs.subscribe(new HttpResultSubscriber<UserData>().get(userData -> {
            // The typed password and phone are written into the returned user before it is cached,
            // so the cached user carries both whatever the server returns for them.
            userData.pwd = psw;
            userData.mobile = phone;
            MLAppDiskCache.setUser(userData);
            APP.setToken(userData.token);
            Set<String> set = new HashSet<>();
            // Every agent gets the general tag. A user with a city also gets a per-city tag; for
            // example, cityId 12 gives allAgentTag12.
            set.add("allAgentTag");
            if (!TextUtils.isEmpty(userData.cityId)) set.add("allAgentTag" + userData.cityId);
            // The phone becomes the push alias, which forget later clears.
            JPushInterface.setAliasAndTags(getAty(), userData.mobile, set, null);
            // The screens below were opened logged out, so home starts over.
            startActivity(new Intent(getAty(), HomeMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }));
    }

    @OnClick(R.id.login_tv_register)
    void register() {
        startAct(getAty(), RegisterActivity.class);
    }

    @OnClick(R.id.login_tv_forget)
    void forget() {
        startAct(getAty(), ForgetActivity.class);
    }
}
