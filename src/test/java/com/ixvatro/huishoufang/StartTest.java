package com.ixvatro.huishoufang;

import com.baidu.location.BDLocation;
import com.ixvatro.huishoufang.comment.GestureLockActivity;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.comment.SimpleSplashActivity;
import com.ixvatro.huishoufang.comment.SplashActivity;

import org.junit.Test;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Jobs 1 and 2: the start (auto-login, start page, routing) and the located city. */
public class StartTest extends AppTestBase {

    @Test
    public void cachedUserWithGestureGoesThroughStartPageToGestureLock() {
        login();
        MLAppDiskCache.setGestureState("true");
        APP.cleanToken();
        SplashActivity splash = start(SplashActivity.class, null);
        SimpleSplashActivity simple = follow(splash, SimpleSplashActivity.class);
        assertNotNull(simple.getIntent().getSerializableExtra("INTENT_DATA"));
        started(simple, GestureLockActivity.class);
    }

    @Test
    public void wrongCachedPasswordStartsLoggedOutAtHome() {
        login();
        MLAppDiskCache.setGestureState("true");
        com.ixvatro.huishoufang.model.UserData user = MLAppDiskCache.getUser();
        user.pwd = "bad";
        MLAppDiskCache.setUser(user);
        APP.cleanToken();
        server.store().startPage = "";
        started(start(SplashActivity.class, null), HomeMainActivity.class);
    }

    @Test
    public void firstStartLocatesTheCity() {
        waitFor(() -> !APP.getCityId().isEmpty());
        assertEquals("北京", MLAppDiskCache.getCity().name);
        BDLocation unknown = new BDLocation();
        unknown.setCity("火星市");
        APP.getInstance().myListener.onReceiveLocation(unknown);
        waitFor(() -> true);
        assertEquals("北京", APP.getCityName());
    }
}
