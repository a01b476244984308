package com.ixvatro.huishoufang;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.ixvatro.huishoufang.comment.GestureLockActivity;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.comment.SimpleSplashActivity;
import com.ixvatro.huishoufang.comment.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Jobs 1 and 2: the start (auto-login, start page, routing) and the located city. */
public class StartTest extends AppTestBase {

    private Intent follow(SplashActivity splash) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(splash)) != null);
        return next[0];
    }

    @Test
    public void cachedUserWithGestureGoesThroughStartPageToGestureLock() {
        login();
        MLAppDiskCache.setGestureState("true");
        APP.cleanToken();
        Intent intent = follow(start(SplashActivity.class, null));
        assertEquals(SimpleSplashActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getSerializableExtra("INTENT_DATA"));
        SimpleSplashActivity simple = Robolectric.buildActivity(SimpleSplashActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(simple)) != null);
        assertEquals(GestureLockActivity.class.getName(), next[0].getComponent().getClassName());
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
        Intent intent = follow(start(SplashActivity.class, null));
        assertEquals(HomeMainActivity.class.getName(), intent.getComponent().getClassName());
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
