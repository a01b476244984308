/*
 * Settings screen with a gesture-lock switch, links to the bank card, user, phone and password
 * screens, and a confirmed logout. The switch's state is kept in MLAppDiskCache as the strings
 * "true" and "false", and the stored gesture pattern is read from a GesturePreference. Turning the
 * switch on always opens GestureLockActivity and closes this screen; turning it off does the same
 * with "Clean" only when a pattern is stored.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLAppManager;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.GestureLockActivity;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.dialog.AlertDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.syd.oden.gesturelock.view.GesturePreference;

public class MeSettingActivity extends BaseActivity{

    private GesturePreference mPreference;
    private String mGestureResult;
    @BindView(R.id.me_setting_btn_gesture)
    SwitchButton mSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void init() {
        mPreference = new GesturePreference(getAty(), -1);
        // Read once at creation, so a pattern saved while this screen stays open is not seen by
        // the switch listener.
        mGestureResult=mPreference.ReadStringPreference();
    }

    private void initView(){
        String result= MLAppDiskCache.getGestureState();
        // Only the exact string "true" checks the switch; an empty, missing or any other value
        // leaves it unchecked.
        if (!TextUtils.isEmpty(result)){
            if (TextUtils.equals("true",result)){
                mSwitch.setChecked(true);
            }
        }
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not fire it.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                MLAppDiskCache.setGestureState("true");
                startAct(getAty(),GestureLockActivity.class);
                finish();
            } else {
                // With no stored pattern only the flag is cleared and the screen stays; otherwise
                // the lock screen gets "Clean" as intent data.
                if (mGestureResult.isEmpty()){
                    MLAppDiskCache.setGestureState("false");
                } else {
                    MLAppDiskCache.setGestureState("false");
                    startAct(getAty(),GestureLockActivity.class,"Clean");
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.me_setting_tv_bind,R.id.me_setting_tv_user,R.id.me_setting_tv_phone,
            R.id.me_setting_tv_psw,R.id.me_setting_btn_exit})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.me_setting_tv_bind:
                startAct(getAty(),MeSettingCardActivity.class);
                break;
            case R.id.me_setting_tv_user:
                startAct(getAty(),MeSettingUserActivity.class);
                break;
            case R.id.me_setting_tv_psw:
                startAct(getAty(),MeSettingPswActivity.class);
                break;
            case R.id.me_setting_tv_phone:
                startAct(getAty(),MeSettingPhoneActivity.class);
                break;
            case R.id.me_setting_btn_exit:
                // The listener below runs only when the dialog's confirm action is taken; its tag
                // argument is not used.
                AlertDialog dialog= AlertDialog.newInstance("确定要退出该账号吗？");
                dialog.setAlertDialogListener(tag -> {
                    // Logout order: clear the cached user and its in-memory token, member, gesture
                    // flag and stored pattern, then the push alias, then close all activities, and
                    // only then open login.
                    MLAppDiskCache.cleanUser();
                    APP.clean();
                    MLAppDiskCache.cleanMember();
                    MLAppDiskCache.cleanGestureState();
                    // Writing null replaces the stored pattern, so a later read here finds no
                    // pattern.
                    mPreference.WriteStringPreference(null);
                    JPushInterface.setAliasAndTags(getAty(),"",null);
                    MLAppManager.getAppManager().AppExit(getAty());
                    startAct(getAty(),LoginActivity.class);
                });
                // Shown with the tag "Exit" through the support fragment manager.
                dialog.show(getSupportFragmentManager(),"Exit");
                break;
        }
    }
}
