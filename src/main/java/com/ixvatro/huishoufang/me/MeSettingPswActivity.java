/*
 * Lets the signed-in user change their password. On submit, the old, new and confirm fields are
 * checked in that order, and the first failure shows a message and stops. The cached user's id is
 * then sent with the old and new passwords. A true reply clears the cached user, member and
 * gesture state, clears the push alias and tags, calls the app manager's AppExit and opens
 * LoginActivity. A false reply only shows a failure message.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.model.UserData;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:修改密码
 */


public class MeSettingPswActivity extends BaseActivity {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.me_setting_psw_et_old)
    EditText etOld;
    @BindView(R.id.me_setting_psw_et_new)
    EditText etNew;
    @BindView(R.id.me_setting_psw_et_confirm)
    EditText etConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_psw);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.me_setting_psw_btn_submit)
    void OnClick() {
        modifyPassword();
    }

    /**
     * 修改密码
     */
    private void modifyPassword() {
        // With no cached user there is no id to send, so the click does nothing and shows no
        // message.
        UserData userData = MLAppDiskCache.getUser();
        if (userData == null)
            return;
        String oldPsw = etOld.getText().toString();
        if (ToolsUtil.checkNull(getAty(), oldPsw, "请输入旧密码"))
            return;
        String newPsw = etNew.getText().toString();
        if (ToolsUtil.checkNull(getAty(), newPsw, "请输入新密码"))
            return;
        // The length rule covers only the new password: "12345" has 5 characters and is rejected,
        // while "123456" passes.
        if (newPsw.length() < 6) {
            showMessage("密码不能少于6位");
            return;
        }
        String confirm = etConfirm.getText().toString();
        if (ToolsUtil.checkNull(getAty(), confirm, "请输入确认密码"))
            return;
        // TextUtils.equals compares the text content, so two separately typed but identical
        // strings count as a match.
        if (!TextUtils.equals(newPsw, confirm)) {
            showMessage("两次密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", userData.userId);
        map.put("pwd", oldPsw);
        // Confirm equals newPsw once the check above passes, so sending confirm sends the new
        // password.
        map.put("newPwd", confirm);
        Observable<Boolean> obs = request().modifyPassword(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(b -> {
            // The lambda receives an untyped value, so it is cast back to the Boolean the request
            // emits.
            if ((Boolean) b) {
                showMessage("修改成功");
                // The cached session is cleared so the user has to log in again with the new
                // password.
                MLAppDiskCache.cleanUser();
                MLAppDiskCache.cleanMember();
                MLAppDiskCache.cleanGestureState();

                JPushInterface.setAliasAndTags(getAty(), "", null);
                MLAppManager.getAppManager().AppExit(getAty());
                startAct(getAty(),LoginActivity.class);
            } else {
                showMessage("修改失败");
            }

        }));
    }
}
