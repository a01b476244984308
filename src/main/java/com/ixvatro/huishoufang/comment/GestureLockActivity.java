/*
 * Drives a gesture-lock screen from one stored pattern string, read once in onCreate. Each
 * finished gesture goes to onGesture, which either runs the two-step setup or compares the drawn
 * pattern with mSaved. In the setup, the first draw is held in mFirst and the second is compared
 * with it. The intent payload decides whether a correct pattern opens home or removes the stored
 * pattern. The forget link skips the pattern entirely and logs the user out.
 */
package com.ixvatro.huishoufang.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLAppManager;

import com.ixvatro.huishoufang.R;
import com.syd.oden.gesturelock.view.GestureLockViewGroup;
import com.syd.oden.gesturelock.view.GesturePreference;

/**
 * With no stored pattern, asks for one twice and stores it. Otherwise checks the drawn one: a match
 * opens home, or with the payload "Clean" removes the stored pattern.
 */
public class GestureLockActivity extends BaseActivity {

    @BindView(R.id.gesture_lock)
    GestureLockViewGroup mGestureLockViewGroup;
    @BindView(R.id.gesture_tv_state)
    TextView tvState;

    private GesturePreference mPreference;
    /**
     * Read once and never refreshed here. Setup ends by leaving through home, so this screen never
     * checks a pattern it has just set.
     */
    private String mSaved;
    /**
     * The first draw during setup; null means the next draw counts as the first.
     */
    private String mFirst;
    private boolean isClean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        ButterKnife.bind(this);
        // TextUtils.equals treats a null payload as unequal, so opening the screen with no data
        // puts it in unlock mode.
        isClean = TextUtils.equals("Clean", (String) getIntentData());
        mPreference = new GesturePreference(getAty(), -1);
        mSaved = mPreference.ReadStringPreference();
        // A null or empty stored pattern means none is set, so the prompt asks for a new one.
        tvState.setText(TextUtils.isEmpty(mSaved) ? "请绘制手势密码" : "请输入手势密码");
        mGestureLockViewGroup.setGestureEventListener(this::onGesture);
    }

    private void onGesture(String pattern) {
        // The drawn path is cleared before the pattern is judged, so every outcome starts the next
        // attempt blank.
        mGestureLockViewGroup.clear();
        if (TextUtils.isEmpty(mSaved)) {
            if (mFirst == null) {
                mFirst = pattern;
                tvState.setText("请再次绘制手势密码");
            } else if (TextUtils.equals(mFirst, pattern)) {
                mPreference.WriteStringPreference(pattern);
                showMessage("手势密码设置成功");
                home();
            } else {
                // A mismatch restarts setup from the first draw. For example, drawing A and then B
                // discards A, and the next draw is taken as a new first one.
                mFirst = null;
                tvState.setText("两次绘制不一致，请重新绘制");
            }
        } else if (TextUtils.equals(mSaved, pattern)) {
            if (isClean) {
                // Writing null removes the stored pattern. The screen then finishes without
                // opening home and returns to whatever opened it.
                mPreference.WriteStringPreference(null);
                showMessage("手势密码已关闭");
                finish();
            } else {
                home();
            }
        } else {
            // There is no attempt limit; a wrong draw only changes the message.
            tvState.setText("手势密码错误，请重新绘制");
        }
    }

    // Home under this screen (opened from the settings) is reused, otherwise started.
    private void home() {
        startActivity(new Intent(getAty(), HomeMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    // Logs out as the settings screen does, then opens login.
    @OnClick(R.id.gesture_tv_forget)
    void forget() {
        // The user, member and gesture caches and the stored pattern are wiped before the token,
        // so the next login starts with no cached account.
        MLAppDiskCache.cleanUser();
        MLAppDiskCache.cleanMember();
        MLAppDiskCache.cleanGestureState();
        mPreference.WriteStringPreference(null);
        APP.cleanToken();
        // Clears this device's push alias, which login set to the phone.
        JPushInterface.setAliasAndTags(getAty(), "", null);
        MLAppManager.getAppManager().AppExit(getAty());
        startAct(getAty(), LoginActivity.class);
    }
}
