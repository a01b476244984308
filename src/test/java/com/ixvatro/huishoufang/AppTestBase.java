package com.ixvatro.huishoufang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.huishoufang.model.UserData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;
import cn.bc.utils.MLAppDiskCache;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against one stub server per JVM, reset to its seed before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000000", PWD = "123456";
    protected static StubServer server;
    protected static ActivityController<?> followed;

    static {
        // Before the first application of the run is created, so that nothing reaches for the default address.
        server = StubServer.start(0);
        System.setProperty("huishoufang.server", server.baseUrl());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** The app's statics outlive a test in Robolectric's shared sandbox: clear them for the next one. */
    @After
    public void clearStatics() throws Exception {
        APP.cleanToken();
        APP.setCityId("");
        APP.setCityName("");
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded agent in through the service, and caches it as the login screen does. */
    protected static UserData login() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", PHONE);
        map.put("pwd", PWD);
        UserData user = RetrofitClient.getInstance().create().login(map).toBlocking().first();
        user.mobile = PHONE;
        user.pwd = PWD;
        MLAppDiskCache.setUser(user);
        APP.setToken(user.token);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> cls, Serializable payload) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (payload != null) intent.putExtra(BaseActivity.INTENT_DATA, payload);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the screen the given one starts, asserts its class and returns its intent. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(from)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the screen the given one started; its controller stays in {@link #followed}. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, started(from, cls)).setup();
        followed = controller;
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static void toastIs(String msg) {
        waitFor(() -> msg.equals(toast()));
    }

    /** Swipes the layout as the user does (its animation doesn't run here); a bottom swipe only where the screen allows it. */
    protected static void pull(View layout, SwipyRefreshLayoutDirection direction) throws Exception {
        SwipyRefreshLayout swipy = (SwipyRefreshLayout) layout;
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) assertEquals(SwipyRefreshLayoutDirection.BOTH, swipy.getDirection());
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(swipy)).onRefresh(direction);
    }

    /** The class of the next activity the given one started, or null. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
