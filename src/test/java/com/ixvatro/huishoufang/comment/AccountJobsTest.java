/*
 * Drives the login, registration, password-reset and gesture-lock screens under Robolectric
 * against the stub server, then checks toasts, the next started screen, the server's store and the
 * app's disk cache. Each test starts a screen, types into its fields and clicks, and the small
 * helpers here find the resulting screen or agent. The gesture test relies on order: it sets a
 * pattern, reopens the lock through the splash screen, turns the lock off from settings, then uses
 * the forgot link. That order matters because each step reads the gesture state and pattern the
 * step before it left.
 */
package com.ixvatro.huishoufang.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixvatro.huishoufang.AppTestBase;
import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.me.MeAuditActivity;
import com.ixvatro.huishoufang.me.MeSettingActivity;
import com.ixvatro.huishoufang.model.UserData;
import com.syd.oden.gesturelock.view.GestureLockViewGroup;
import com.syd.oden.gesturelock.view.GesturePreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 3 to 6: log in, register, reset the password, gesture lock. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Starts a fresh login screen, taps the link with the given id and returns the screen of type
     * cls that the tap opened.
     */
    private static <T extends Activity> T fromLogin(int link, Class<T> cls) {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, link);
        return follow(login, cls);
    }

    /**
     * Linear search of the stub store by phone; returns null when no agent has that phone, which
     * lets a test assert that a rejected registration stored nothing.
     */
    private static Store.Agent agent(String phone) {
        return server.store().agents.stream().filter(a -> a.phone.equals(phone)).findFirst().orElse(null);
    }

    /**
     * Fills in the shared test phone and the given password, then presses login; the caller checks
     * what followed.
     */
    private static void logIn(LoginActivity login, String pwd) {
        type(login, R.id.login_et_phone, PHONE);
        type(login, R.id.login_et_password, pwd);
        click(login, R.id.login_btn_login);
    }

    /** Drags a finger over the given dots (0-8, row by row) of the lock screen's 3x3 grid. */
    private static void draw(Activity lock, int... dots) {
        GestureLockViewGroup g = lock.findViewById(R.id.gesture_lock);
        // The shorter side sets the cell so the grid stays square, e.g. a 600x900 view gives cells
        // of 200.
        float cell = Math.min(g.getWidth(), g.getHeight()) / 3f;
        assertTrue(cell > 0);
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        // The loop runs one pass more than there are dots; on that last pass x and y are not
        // updated, so the ACTION_UP lands on the final dot.
        for (int i = 0; i <= dots.length; i++) {
            if (i < dots.length) {
                // Centres the square grid in the view and aims at the middle of the dot's cell:
                // with 600x900 and dot 5 (column 2, row 1), x = 0 + 200*2.5 = 500 and y = 150 +
                // 200*1.5 = 450.
                x = (g.getWidth() - 3 * cell) / 2 + cell * (dots[i] % 3 + 0.5f);
                y = (g.getHeight() - 3 * cell) / 2 + cell * (dots[i] / 3 + 0.5f);
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // All events share downTime t and are spaced 50 ms apart, so the group sees one
            // continuous gesture.
            g.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
        }
        waitFor(() -> true);
    }

    /**
     * The lock screen's status line, which tells the first draw, a mismatch and a wrong pattern
     * apart.
     */
    private static String state(Activity lock) {
        return ((TextView) lock.findViewById(R.id.gesture_tv_state)).getText().toString();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = start(LoginActivity.class, null);
        // Sets the push alias to empty and clears the tags, so the alias and tag checks after
        // login only pass if the login sets them.
        JPushInterface.setAliasAndTags(login, "", new HashSet<>());
        // This password is expected to be wrong: the wrong-password toast shows, the screen stays
        // open and nothing is started.
        logIn(login, "654321");
        toastIs("密码错误");
        assertFalse(login.isFinishing());
        assertNull(next(login));

        logIn(login, PWD);
        started(login, HomeMainActivity.class);
        assertTrue(login.isFinishing());
        UserData user = MLAppDiskCache.getUser();
        assertEquals(PHONE, user.mobile);
        assertEquals(PWD, user.pwd);
        // The server must have recorded the token the app now holds, mapped to "1".
        assertEquals("1", server.store().tokens.get(APP.getToken()));
        assertEquals(PHONE, JPushInterface.getAlias());
        // The tag set must name the logged-in agent's city, as "allAgentTag" plus its city id.
        assertTrue(JPushInterface.getTags().contains("allAgentTag" + agent(PHONE).cityId));
    }

    @Test
    public void registerWithSmsCode() {
        String phone = "13900000001";
        RegisterActivity reg = fromLogin(R.id.login_tv_register, RegisterActivity.class);
        type(reg, R.id.register_et_phone, phone);
        click(reg, R.id.register_tv_code);
        // The label for 59 seconds; seeing it on the code button proves the countdown began, and
        // the button must then refuse clicks.
        String second = reg.getString(R.string.second, 59L);
        waitFor(() -> second.equals(text(reg.getWindow().getDecorView(), R.id.register_tv_code)));
        assertFalse(reg.findViewById(R.id.register_tv_code).isClickable());

        // Picks a code that surely differs from the one the server sent ("111111" if that was
        // "000000", else "000000"), so this attempt must fail.
        type(reg, R.id.register_et_code, "000000".equals(server.lastCode(phone)) ? "111111" : "000000");
        type(reg, R.id.register_et_password, "abcdef");
        type(reg, R.id.register_et_confirm, "abcdef");
        click(reg, R.id.register_btn_now);
        toastIs("验证码错误");
        assertNull(agent(phone));

        type(reg, R.id.register_et_code, server.lastCode(phone));
        click(reg, R.id.register_btn_now);
        // A successful registration opens the audit screen with "Register" as its payload and
        // stores a new agent in state "0".
        assertEquals("Register", started(reg, MeAuditActivity.class).getSerializableExtra("INTENT_DATA"));
        assertEquals("0", agent(phone).state);
        assertEquals("abcdef", agent(phone).pwd);
        assertEquals(phone, MLAppDiskCache.getUser().mobile);
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        ForgetActivity forget = fromLogin(R.id.login_tv_forget, ForgetActivity.class);
        type(forget, R.id.forget_et_phone, PHONE);
        click(forget, R.id.forget_tv_code);
        String second = forget.getString(R.string.second, 59L);
        waitFor(() -> second.equals(text(forget.getWindow().getDecorView(), R.id.forget_tv_code)));
        assertFalse(forget.findViewById(R.id.forget_tv_code).isClickable());
        type(forget, R.id.forget_et_code, server.lastCode(PHONE));
        type(forget, R.id.forget_et_password, "654321");
        // The confirmation differs by one digit, so the mismatch toast must show and the server
        // password must stay unchanged.
        type(forget, R.id.forget_et_confirm, "654322");
        click(forget, R.id.forget_btn_confirm);
        assertEquals("两次密码不一致", toast());
        assertEquals(PWD, agent(PHONE).pwd);

        type(forget, R.id.forget_et_confirm, "654321");
        click(forget, R.id.forget_btn_confirm);
        // A successful reset goes back to login, where the new password must work.
        LoginActivity login = follow(forget, LoginActivity.class);
        assertEquals("修改成功", toast());
        logIn(login, "654321");
        started(login, HomeMainActivity.class);
    }

    @Test
    public void gestureLockOnCheckedAtStartOffAndForgotten() {
        login();
        MeSettingActivity setting = start(MeSettingActivity.class, null);
        click(setting, R.id.me_setting_btn_gesture);
        GestureLockActivity lock = follow(setting, GestureLockActivity.class);
        // The second draw is shorter than the first, so the two differ; the third draw then starts
        // a new first round, and the fourth confirms it.
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2);
        assertEquals("两次绘制不一致，请重新绘制", state(lock));
        draw(lock, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", state(lock));
        draw(lock, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", toast());
        started(lock, HomeMainActivity.class);
        // The saved pattern is the drawn dot numbers in order.
        assertEquals("0125", new GesturePreference(lock, -1).ReadStringPreference());

        // With the token and start page cleared and the lock still on, the splash screen must lead
        // to the lock screen rather than home.
        APP.cleanToken();
        server.store().startPage = "";
        lock = follow(start(SplashActivity.class, null), GestureLockActivity.class);
        assertEquals("请输入手势密码", state(lock));
        draw(lock, 0, 3, 6, 7);
        assertEquals("手势密码错误，请重新绘制", state(lock));
        draw(lock, 0, 1, 2, 5);
        started(lock, HomeMainActivity.class);

        setting = start(MeSettingActivity.class, null);
        click(setting, R.id.me_setting_btn_gesture);
        // Tapping the gesture button while the lock is on already sets the cached state to
        // "false"; drawing the right pattern then closes the lock and empties the saved pattern.
        assertEquals("false", MLAppDiskCache.getGestureState());
        lock = follow(setting, GestureLockActivity.class);
        draw(lock, 0, 1, 2, 5);
        assertEquals("手势密码已关闭", toast());
        assertTrue(lock.isFinishing());
        assertEquals("", new GesturePreference(lock, -1).ReadStringPreference());

        // Turns the state back on so the lock screen shows again; "forgot" must log out, which
        // clears the user, token and gesture state, and open login.
        MLAppDiskCache.setGestureState("true");
        lock = start(GestureLockActivity.class, null);
        click(lock, R.id.gesture_tv_forget);
        started(lock, LoginActivity.class);
        assertNull(MLAppDiskCache.getUser());
        assertEquals("", APP.getToken());
        assertNull(MLAppDiskCache.getGestureState());
        assertTrue(lock.isFinishing());
    }
}
