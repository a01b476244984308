/*
 * Password reset screen. The user requests a verification code for a phone number, then submits
 * the code, the phone number and a new password typed twice. A successful code request starts a
 * 59-second countdown that keeps the code button unclickable until it finishes. A successful reset
 * opens LoginActivity and finishes this screen. Input checks run in a fixed order and stop at the
 * first one that fails.
 */
package com.ixvatro.huishoufang.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.ResultSuccessListener;
import cn.bc.utils.TimeCount;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.service.GetCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.forget_et_phone)
    EditText etPhone;
    @BindView(R.id.forget_et_code)
    EditText etCode;
    @BindView(R.id.forget_tv_code)
    TextView tvCode;
    @BindView(R.id.forget_et_password)
    EditText etPsw;
    @BindView(R.id.forget_et_confirm)
    EditText etConfirm;
    /**
     * Created once in onCreate and restarted for each successful code request; released in
     * onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarColor(R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        initTimeCount();
    }

    private void initTimeCount() {
        // A total of 59000 ms with a 1000 ms tick gives roughly one update per second, each
        // showing the remaining seconds through the R.string.second format.
        timeCount = TimeCount.create(59000, 1000).setListener(new TimeCount.TimeCountListener() {
            @Override
            public void onTick(long second) {
                // The button is set unclickable on every tick so no new code can be requested
                // during the countdown; onFinish makes it clickable again and restores its text.
                tvCode.setClickable(false);
                tvCode.setText(getString(R.string.second, second));
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setText(ToolsUtil.getResourceString(R.string.get_rest));
            }
        });
    }

    @OnClick(R.id.forget_tv_code)
    void getForgetCode() {
        String phone = etPhone.getText().toString();
        // These ToolsUtil checks return true when the input fails, and in that case the method
        // returns without sending any request.
        if (ToolsUtil.checkNull(getAty(), phone, R.string.please_input_account)) {
            return;
        }
        if(ToolsUtil.checkPhone(getAty(),phone,R.string.please_input_right_phone)) {
            return;
        }
        GetCode.get(phone).subscribe(new HttpResultSubscriber().get(new ResultSuccessListener() {
            @Override
            public void success(Object o) {
                Boolean success = ((Boolean) o);
                // The countdown starts only when the server answers true. On false the button
                // stays clickable so the user can try again.
                if(success){
                    showMessage("获取成功");
                    timeCount.start();
                    return;
                }
                showMessage("获取失败");

            }
        }));
    }

    @OnClick(R.id.forget_btn_confirm)
    void next() {
        String code = etCode.getText().toString();
        if (ToolsUtil.checkNull(getAty(), code, R.string.please_input_code)) {
            return;
        }
        String phone = etPhone.getText().toString();
        if (ToolsUtil.checkNull(getAty(), phone, R.string.please_input_account)) {
            return;
        }
        String psw = etPsw.getText().toString();
        if (ToolsUtil.checkNull(getAty(), psw, "请输入密码")) {
            return;
        }
        // The length is checked before the confirmation field. For example, "12345" stops here
        // with the too-short message, while "123456" goes on to the next check.
        if (psw.length() < 6) {
            showMessage("密码不能少于6位");
            return;
        }
        String confirm = etConfirm.getText().toString();
        if (ToolsUtil.checkNull(getAty(), confirm, "请输入确认密码")) {
            return;
        }
        // TextUtils.equals compares the two strings by content.
        if (!TextUtils.equals(psw,confirm)) {
            showMessage("两次密码不一致");
            return;
        }
        // Both password fields are sent, as pwd and pwdIs, together with the code and with the
        // phone number as account.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("account", phone);
        map.put("pwd", psw);
        map.put("pwdIs", confirm);
        Observable<Boolean> obs = request().forgetPassword(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(new ResultSuccessListener() {
            @Override
            public void success(Object o) {
                Boolean success  = ((Boolean) o);
                if (success) {
                    showMessage("修改成功");
                    // Only a true result opens the login screen and closes this one; on false the
                    // user stays here with the inputs intact.
                    startAct(getAty(), LoginActivity.class);
                    finish();
                }else{
                    showMessage("修改失败");
                }

            }
        }));
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate never reached initTimeCount.
        if (timeCount != null) {
            timeCount.destroy();
        }
        super.onDestroy();
    }
}
