/*
 * Checks the rules the app's jobs rely on, one test per rule: the HTTP result subscriber, the
 * countdown, input checks, the disk cache, token and city fallbacks, id lookups, two house list
 * adapters, and client ordering. Most tests drive real app classes against the test server,
 * starting from login() or the located city. Answers arrive asynchronously, so each test waits
 * with waitFor before asserting. The houses helper gives the list tests rows whose titles are
 * predictable.
 */
package com.ixvatro.huishoufang;

import android.app.Activity;
import android.app.QueuedWork;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.util.XmlUtils;
import com.google.gson.Gson;
import com.ixvatro.huishoufang.adapter.HouseListAdapter;
import com.ixvatro.huishoufang.adapter.home_page_adapter.HeaderFilterViewView;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.ClientData;
import com.ixvatro.huishoufang.model.HouseData;
import com.ixvatro.huishoufang.model.ModelUtil;
import com.ixvatro.huishoufang.model.UserData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bc.base.APP;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.TimeCount;
import cn.ml.base.utils.ToolsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: answers, countdown, checks, caches, lookups, list rows and ordering. */
public class RulesTest extends AppTestBase {

    /**
     * One house per name, with id and name both set to that name and a shared region, so a row
     * title reads as "[朝阳]  A".
     */
    private static List<HouseData> houses(String... names) {
        List<HouseData> list = new ArrayList<>();
        for (String name : names) {
            HouseData h = new HouseData();
            h.id = name;
            h.name = name;
            h.regionName = "朝阳";
            list.add(h);
        }
        return list;
    }

    /**
     * Sends a login through the activity's own request() and applySchedulers, so the progress
     * dialog and callbacks behave as they do on a screen. The dialog must be showing right after
     * subscribe; callers later assert that it closed once the answer came.
     */
    private static void login(LoginActivity a, String pwd, HttpResultSubscriber<UserData> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", PHONE);
        map.put("pwd", pwd);
        a.request().login(map).compose(a.<UserData>applySchedulers()).subscribe(subscriber);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The first located city lands in MLAppDiskCache asynchronously; tests that rely on its
     * fallback values wait for it here first.
     */
    private static void locatedCity() {
        waitFor(() -> MLAppDiskCache.getCity() != null);
    }

    @Test
    public void subscriberGivesTheDataOrTheServersMessageAndClosesTheProgress() {
        // got[0] holds the user and got[1] holds the error, in an array because the lambdas cannot
        // assign local variables.
        LoginActivity a = start(LoginActivity.class, null);
        Object[] got = new Object[2];
        login(a, PWD, HttpResultSubscriber.get(user -> got[0] = user, e -> fail(e.getMessage())));
        waitFor(() -> got[0] != null);
        assertEquals("1", ((UserData) got[0]).userId);
        assertFalse(((UserData) got[0]).token.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With an error callback given, a wrong password reaches it as a Throwable carrying the
        // server's own message, and no toast is shown.
        login(a, "654321", HttpResultSubscriber.get(user -> fail(), e -> got[1] = e));
        waitFor(() -> got[1] != null);
        assertEquals("密码错误", ((Throwable) got[1]).getMessage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        // Without an error callback, the subscriber shows the server's message as a toast instead;
        // the progress dialog still closes.
        login(a, "654321", HttpResultSubscriber.get(user -> fail()));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("密码错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void countdownTicksWholeSecondsThenFinishes() {
        // onFinish adds -1 to the same list, so a single assert checks both the ticks and their
        // order relative to the finish.
        List<Long> ticks = new ArrayList<>();
        // 2600 ms at 1000 ms steps ticks with the remaining time rounded up to whole seconds: 2600
        // gives 3, 1600 gives 2 and 600 gives 1.
        TimeCount.create(2600, 1000).setListener(new TimeCount.TimeCountListener() {
            @Override
            public void onTick(long second) {
                ticks.add(second);
            }

            @Override
            public void onFinish() {
                ticks.add(-1L);
            }
        }).start();
        // 2590 ms stops just short of the 2600 ms total: all three ticks have fired but the finish
        // has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2590));
        assertEquals(Arrays.asList(3L, 2L, 1L), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(3L, 2L, 1L, -1L), ticks);
    }

    @Test
    public void checksAreTrueAndToastOnBadInputFalseOnGood() {
        Context c = RuntimeEnvironment.getApplication();
        // Each check returns true on bad input and toasts the message, which can be a string
        // resource or literal text.
        assertTrue(ToolsUtil.checkNull(c, "", R.string.please_input_account));
        assertEquals("请输入手机号", toast());
        // Ten digits fails the phone check, and so does an eleven-digit number starting with 2 on
        // the next call.
        assertTrue(ToolsUtil.checkPhone(c, "1380000000", R.string.please_input_right_phone));
        assertEquals("请输入正确的手机号", toast());
        assertTrue(ToolsUtil.checkPhone(c, "23800000000", "bad"));
        assertEquals("bad", toast());
        assertFalse(ToolsUtil.checkNull(c, PHONE, "empty"));
        assertFalse(ToolsUtil.checkPhone(c, PHONE, "bad"));
        // Only the three failed checks toasted; the two passing checks showed nothing.
        assertEquals(3, ShadowToast.shownToastCount());
        // The "0.00" pattern pads 1234.5 to two decimals without a grouping separator.
        assertEquals("1234.50", ToolsUtil.numCode(1234.5, "0.00"));
    }

    @Test
    public void diskCacheKeepsPhonePasswordAndCityIndex() throws Exception {
        locatedCity();
        UserData user = login();
        MLAppDiskCache.setCity(new CityData("2", "上海", "S"));
        // SharedPreferences apply() writes in the background; waitToFinish flushes them so the XML
        // file holds the latest user and city.
        QueuedWork.waitToFinish();
        // The file is read directly rather than through MLAppDiskCache, so the test checks what is
        // actually persisted; user and city are stored as JSON strings.
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/ml_app_cache.xml");
        Map<String, ?> stored;
        try (InputStream in = new FileInputStream(file)) {
            stored = XmlUtils.readMapXml(in);
        }
        // The stored user keeps phone, password and token, which start-up auto-login reads back.
        UserData kept = new Gson().fromJson((String) stored.get("user"), UserData.class);
        assertEquals(PHONE, kept.mobile);
        assertEquals(PWD, kept.pwd);
        assertEquals(user.token, kept.token);
        CityData city = new Gson().fromJson((String) stored.get("city"), CityData.class);
        assertEquals("2", city.id);
        assertEquals("S", city.index);
    }

    @Test
    public void tokenReloadsFromTheCachedUserAndCityFallsBackToTheCachedCity() {
        UserData user = login();
        // cleanToken clears only the in-memory token: getLogin is false until getToken reloads it
        // from the cached user, after which getLogin is true, so the order of these asserts
        // matters.
        APP.cleanToken();
        assertFalse(APP.getLogin());
        assertEquals(user.token, APP.getToken());
        assertTrue(APP.getLogin());

        locatedCity();
        // Empty id or name falls back to the cached located city (id "1", 北京). setCity(null)
        // changes neither the fallback nor the cache.
        APP.setCityId("");
        APP.setCityName("");
        assertEquals("1", APP.getCityId());
        assertEquals("北京", APP.getCityName());
        APP.setCity(null);
        assertEquals("1", APP.getCityId());
        assertEquals("北京", APP.getCityName());
        assertEquals("1", MLAppDiskCache.getCity().id);
    }

    @Test
    public void lookupsGiveLabelsAndEmptyForUnknownOrEmptyIds() {
        // Known ids map to labels; an unknown, empty or null id gives "" rather than null.
        assertEquals("150-200", ModelUtil.getArea("3"));
        assertEquals("", ModelUtil.getArea("9"));
        assertEquals("中", ModelUtil.getStrength("1"));
        assertEquals("", ModelUtil.getStrength(""));
        assertEquals("两居室", ModelUtil.getLayout("2"));
        assertEquals("", ModelUtil.getLayout(null));
        assertEquals("已成交", ModelUtil.getState("5"));
        assertEquals("", ModelUtil.getState("8"));
    }

    @Test
    public void adapterWithHeaderBindsAndClicksByDataIndex() {
        Activity a = start(LoginActivity.class, null);
        // The header takes adapter position 0, so two houses give 3 items and position 2 shows
        // data index 1, "B". The click listener receives the data index, and clicking the header
        // does not call it.
        HouseListAdapter adapter = new HouseListAdapter(a, R.layout.item_house_list);
        int[] clicked = {-1};
        adapter.setOnItemClickListener(p -> clicked[0] = p);
        adapter.setData(houses("A", "B"));
        adapter.addHeader(new TextView(a));
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        // Measuring and laying out makes the RecyclerView create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        assertEquals(3, adapter.getItemCount());
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("[朝阳]  B", text(row, R.id.item_house_tv_title));
        click(row);
        assertEquals(1, clicked[0]);
        assertEquals("B", adapter.getItemData(clicked[0]).name);
        clicked[0] = -1;
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(-1, clicked[0]);
    }

    @Test
    public void fillViewAddsTheFilterHeaderOnlyForAnEntity() {
        Activity a = start(LoginActivity.class, null);
        ListView list = new ListView(a);
        HeaderFilterViewView header = new HeaderFilterViewView(a);
        // fillView refuses null and a list, adding nothing; any other object adds exactly one
        // header.
        assertFalse(header.fillView(null, list));
        assertFalse(header.fillView(new ArrayList<>(), list));
        assertEquals(0, list.getHeaderViewsCount());
        assertTrue(header.fillView(new Object(), list));
        assertEquals(1, list.getHeaderViewsCount());
    }

    @Test
    public void homeListShowsTheNoDataRowAndPadsShortPagesWithBlankRows() {
        Activity a = start(LoginActivity.class, null);
        ListView parent = new ListView(a);
        com.ixvatro.huishoufang.adapter.home_page_adapter.HouseListAdapter adapter =
                new com.ixvatro.huishoufang.adapter.home_page_adapter.HouseListAdapter(a);
        // The no-data entity gives one row without a house title, and its root takes the given
        // height of 300.
        adapter.setData(ModelUtil.getNoDataEntity(300));
        assertEquals(1, adapter.getCount());
        View noData = adapter.getView(0, null, parent);
        assertNull(noData.findViewById(R.id.item_house_tv_title));
        assertEquals(300, noData.findViewById(R.id.rl_root_view).getLayoutParams().height);

        adapter.setData(houses("A", "B"));
        // Two houses give 6 rows: the 2 houses followed by 4 blank rows whose content is
        // INVISIBLE, so they keep their height.
        assertEquals(6, adapter.getCount());
        View blank = adapter.getView(5, null, parent);
        assertEquals(View.INVISIBLE, blank.findViewById(R.id.ll_root_view).getVisibility());
        // Reusing a blank row's view for a house row must make it VISIBLE again; the view comes
        // back as the same object.
        View row = adapter.getView(0, blank, parent);
        assertSame(blank, row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_root_view).getVisibility());
        assertEquals("[朝阳]  A", text(row, R.id.item_house_tv_title));
        // The price reads 登录可见 here because this test never logs in.
        assertEquals("登录可见", text(row, R.id.item_house_tv_money));
    }

    @Test
    public void clientsSortByTheirIndex() {
        // Each client is named after its index letter. Collections.sort uses ClientData's natural
        // order by index, so Z, L, W become L, W, Z.
        List<ClientData> clients = new ArrayList<>();
        for (String index : new String[]{"Z", "L", "W"}) {
            ClientData c = new ClientData(index, PHONE);
            c.index = index;
            clients.add(c);
        }
        Collections.sort(clients);
        assertEquals("LWZ", clients.get(0).clientName + clients.get(1).clientName + clients.get(2).clientName);
    }
}
