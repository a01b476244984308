/*
 * Checks start-up and the located city. Splash auto-logs in from the cached user, then routes
 * through the start page to the gesture lock, or straight to home when the cached password fails
 * or there is no usable start page. Located city names are fed directly to the app's location
 * listener; home follows a newly located city and keeps the last one for unknown or missing names.
 */
package com.ixvatro.huishoufang;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.ixvatro.huishoufang.comment.GestureLockActivity;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.comment.SimpleSplashActivity;
import com.ixvatro.huishoufang.comment.SplashActivity;

import com.ixvatro.huishoufang.model.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the start (auto-login, start page, routing) and the located city, which home follows. */
public class StartTest extends AppTestBase {

    @Test
    public void cachedUserWithGestureGoesThroughStartPageToGestureLock() {
        // The gesture flag is set and the token cleared, so the splash screen has to log in again
        // from the cached user.
        String token = login().token;
        MLAppDiskCache.setGestureState("true");
        APP.cleanToken();
        SplashActivity splash = start(SplashActivity.class, null);
        SimpleSplashActivity simple = follow(splash, SimpleSplashActivity.class);
        // A changed token proves the splash screen really logged in again with the cached
        // password.
        assertNotEquals(token, MLAppDiskCache.getUser().token);
        assertNotNull(simple.getIntent().getSerializableExtra("INTENT_DATA"));
        started(simple, GestureLockActivity.class);

        // Left with back before its delay: nothing opens after it.
        ActivityController<SimpleSplashActivity> left = Robolectric.buildActivity(SimpleSplashActivity.class, simple.getIntent()).setup();
        // A second start screen is destroyed before its delay runs out; idling 4 s then starts
        // nothing, so the delayed start is cancelled on destroy.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(left.get()));
    }

    @Test
    public void wrongCachedPasswordStartsLoggedOutAtHome() {
        UserData user = login();
        MLAppDiskCache.setGestureState("true");
        // A wrong cached password makes auto-login fail: home opens logged out, and the cached
        // token stays unchanged.
        user.pwd = "bad";
        MLAppDiskCache.setUser(user);
        APP.cleanToken();
        // An empty start page and a start page file missing on the server both skip the start page
        // and go straight to home.
        server.store().startPage = "";
        started(start(SplashActivity.class, null), HomeMainActivity.class);
        assertEquals(user.token, MLAppDiskCache.getUser().token);
        server.store().startPage = "files/missing.png";
        started(start(SplashActivity.class, null), HomeMainActivity.class);
    }

    @Test
    public void firstStartLocatesTheCityAndHomeFollowsANewOne() {
        waitFor(() -> !APP.getCityId().isEmpty());
        assertEquals("北京", MLAppDiskCache.getCity().name);
        HomeMainActivity home = start(HomeMainActivity.class, null);
        // 上海市 shows on home as 上海, and the cache moves to city id "2".
        locate("上海市");
        waitFor(() -> "上海".equals(text(home.getWindow().getDecorView(), R.id.city)));
        assertEquals("2", MLAppDiskCache.getCity().id);
        // An unknown city is only logged under the CID tag and keeps 上海. A location with no city
        // keeps it too.
        locate("火星市");
        waitFor(() -> ShadowLog.getLogsForTag("CID").stream().anyMatch(l -> "该城市未开通".equals(l.msg)));
        assertEquals("上海", APP.getCityName());
        APP.getInstance().myListener.onReceiveLocation(new BDLocation());
        assertEquals("上海", APP.getCityName());
    }

    /**
     * Passes a location carrying only a city name to the app's listener, as the location SDK
     * callback would.
     */
    private static void locate(String city) {
        BDLocation location = new BDLocation();
        location.setCity(city);
        APP.getInstance().myListener.onReceiveLocation(location);
    }
}
