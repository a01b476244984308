/*
 * Drives the home tabs, house list, city picker, search, house and house-type detail, collections
 * and information screens under Robolectric against the stub server. Helpers find each tab's
 * fragment by its index tag and read adapters beneath the list headers. They scroll RecyclerViews
 * before tapping rows and deliver fake touches, then idle the main looper. Most waits poll until
 * an adapter reaches an exact count, which also marks that a load has finished. Tests edit
 * server.store() inside synchronized (server), and they share that store with APP's city id and
 * token.
 */
package com.ixvatro.huishoufang.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvatro.huishoufang.AppTestBase;
import com.ixvatro.huishoufang.HomePageViews.FilterView;
import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.client.ClientFragment;
import com.ixvatro.huishoufang.client.ClientOnlineReportActivity;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.information.InformationDetailActivity;
import com.ixvatro.huishoufang.information.InformationFragment;
import com.ixvatro.huishoufang.me.MeCollectActivity;
import com.ixvatro.huishoufang.me.MeFragment;
import com.ixvatro.huishoufang.model.HouseData;
import com.ixvatro.huishoufang.model.InformationData;
import com.ixvatro.huishoufang.model.PassData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import net.cpacm.library.BannerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;


import cn.bc.base.APP;
import cn.bc.recycleView.RecyclerViewAdapter;
import stubs.server.Store;

import static com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTTOM;
import static com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 to 14: home tabs, the city's houses, city, search, house and type detail, collections, information. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Waits until APP has a city id before starting home, optionally logging in first.
     */
    private HomeMainActivity home(boolean login) {
        waitFor(() -> !APP.getCityId().isEmpty());
        if (login) login();
        return start(HomeMainActivity.class, null);
    }

    private static Fragment tab(HomeMainActivity home, int index) {
        // Tab fragments are tagged with their index as text; a tab not yet shown has no fragment,
        // so this returns null.
        return home.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    /** Asserts the screen that the given one started, and returns its payload. */
    private static String payload(Activity from, Class<?> cls) {
        // Fails unless cls was started from the given screen; the payload is its "INTENT_DATA"
        // string extra.
        return started(from, cls).getStringExtra("INTENT_DATA");
    }

    private static ListView houseList(HomeMainActivity home) {
        return (ListView) tab(home, 0).getView().findViewById(R.id.listView);
    }

    private static int houses(ListView lv) {
        // Counts only the wrapped adapter's rows, leaving out the header views and the footer.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    private static View row(ListView lv, int i) {
        // Builds a fresh row view from the wrapped adapter, so it reads bound data without needing
        // the row on screen.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(i, null, lv);
    }

    private static RecyclerView rv(View root, int id, int count) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        // Waits for exactly count items, so the same call both locates the list and waits for a
        // load or reload to end.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static void tap(RecyclerView rv, int position) {
        // A view holder exists only for laid-out positions, so the row is scrolled into view and
        // waited for before the tap.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time equals event time and x is fixed at 10; idling the main looper runs whatever
        // the touch posted.
        v.onTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T item(RecyclerView rv, int position) {
        // Unchecked cast: the caller picks T to match the adapter's item type.
        return ((RecyclerViewAdapter<T>) rv.getAdapter()).getItemData(position);
    }

    /** Opens a filter tab of the list's header bar (once its options have come) and picks the named option. */
    private static void pick(HomeMainActivity home, int tabId, String name) {
        ListView lv = houseList(home);
        // The filter bar is the list's last header view.
        View bar = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv);
        FilterView top = (FilterView) tab(home, 0).getView().findViewById(R.id.fv_top_filter);
        ListView options = (ListView) top.findViewById(R.id.filter_content_lv_list);
        // Retries until the options have loaded: a click that shows at most one option closes the
        // list and tries again.
        waitFor(() -> {
            click(bar.findViewById(tabId));
            if (options.getCount() > 1) return true;
            top.hideList();
            return false;
        });
        // Clicks every option whose text equals name; a picked option must close the top filter.
        for (int i = 0; i < options.getCount(); i++) {
            if (name.equals(options.getItemAtPosition(i))) options.performItemClick(null, i, i);
        }
        assertFalse(top.isShowing());
    }

    private static HouseData house(ListView lv, int i) {
        // Item positions are offset by the header count, so i is a house index counted from 0.
        return (HouseData) lv.getItemAtPosition(lv.getHeaderViewsCount() + i);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The page a banner shows now. */
    private static View shown(BannerLayout banner) {
        ViewPager pager = banner.getPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge matches the pager's scroll offset is the one on screen; if
            // none matches, this fails the test.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    private static HouseDetailActivity detail(String id, String name) {
        HouseDetailActivity d = start(HouseDetailActivity.class, id);
        // The title matching name signals that the detail data has arrived.
        waitFor(() -> text(root(d), R.id.house_detail_tv_title).equals(name));
        return d;
    }

    @Test
    public void homeShowsFourTabsEachCreatedWhenFirstShown() {
        HomeMainActivity home = home(false);
        Fragment houses = tab(home, 0);
        assertTrue(houses instanceof HomePageFragment);
        // Tabs are created only when first shown, and switching tabs hides the others.
        assertNull(tab(home, 1));
        click(home, R.id.home_main_rb_information);
        assertTrue(tab(home, 1) instanceof InformationFragment);
        assertTrue(houses.isHidden());
        click(home, R.id.home_main_rb_client);
        assertTrue(tab(home, 2) instanceof ClientFragment);
        // Without a login, the client tab sends the user to the login screen.
        payload(home, LoginActivity.class);
        click(home, R.id.home_main_rb_me);
        assertTrue(tab(home, 3) instanceof MeFragment);
        assertTrue(tab(home, 2).isHidden());
        click(home, R.id.home_main_rb_home);
        // Returning to the first tab reuses the same fragment instance.
        assertSame(houses, tab(home, 0));
        assertFalse(houses.isHidden());
        assertTrue(tab(home, 3).isHidden());
    }

    @Test
    public void homePageListsTheCitysHousesPagedRefreshedAndFiltered() {
        HomeMainActivity home = home(true);
        ListView lv = houseList(home);
        // The first page holds 20 houses; the footer loads the next page, 7 more, after which the
        // footer is gone.
        waitFor(() -> houses(lv) == 20);
        assertEquals("[朝阳]  望京华府", text(row(lv, 0), R.id.item_house_tv_title));
        assertEquals("￥10000.00", text(row(lv, 0), R.id.item_house_tv_money));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        assertEquals("1", payload(home, HouseDetailActivity.class));
        View footer = ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0);
        click(footer);
        waitFor(() -> houses(lv) == 27);
        assertEquals("方庄和府", house(lv, 26).name);
        assertEquals(View.GONE, footer.getVisibility());
        // The rename takes effect only on a reload, so seeing it after the pull proves the list
        // refreshed.
        synchronized (server) {
            server.store().houses.get(0).name = "望京新府";
        }
        // A downward drag from y 100 to 400 on the list reloads the first page.
        touch(lv, MotionEvent.ACTION_DOWN, 100);
        touch(lv, MotionEvent.ACTION_MOVE, 150);
        touch(lv, MotionEvent.ACTION_MOVE, 400);
        touch(lv, MotionEvent.ACTION_UP, 400);
        waitFor(() -> houses(lv) == 20);
        assertEquals("望京新府", house(lv, 0).name);
        // Area filter leaves 6 houses, the last with id "19".
        pick(home, R.id.filter_ll_area, "朝阳");
        waitFor(() -> houses(lv) == 6 && "19".equals(house(lv, 5).id));
        pick(home, R.id.filter_ll_price, "3万以下");
        // After the price filter the second row has no id and tapping it starts nothing.
        waitFor(() -> house(lv, 1).id == null);
        assertEquals("1", house(lv, 0).id);
        assertEquals("3万以下", text(lv.getAdapter().getView(1, null, lv), R.id.filter_tv_price));
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
        assertNull(next(home));
        pick(home, R.id.filter_ll_type, "别墅");
        // A filter with no matches leaves a single no-data row.
        waitFor(() -> houses(lv) == 1 && house(lv, 0).isNoData());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(lv, 0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void chosenCityComesBackAndHomeAndInformationReload() throws Exception {
        synchronized (server) {
            // Adds 20 cities, ids "90" to "919".
            for (int i = 0; i < 20; i++) {
                Store.City c = new Store.City();
                c.id = "9" + i;
                c.name = "西" + i;
                server.store().cities.add(c);
            }
        }
        HomeMainActivity home = home(false);
        click(home, R.id.home_main_rb_information);
        rv(tab(home, 1).getView(), R.id.information_rv_list, 21);
        pull(tab(home, 1).getView().findViewById(R.id.information_refresh), BOTTOM);
        rv(tab(home, 1).getView(), R.id.information_rv_list, 26);
        click(home, R.id.home_main_rb_home);
        click(tab(home, 0).getView().findViewById(R.id.city));
        HomeSelectCityActivity select = follow(home, HomeSelectCityActivity.class);
        RecyclerView cities = rv(root(select), R.id.home_select_city_rv_city, 25);
        LinearLayoutManager lm = (LinearLayoutManager) cities.getLayoutManager();
        View bar = select.findViewById(R.id.side_bar);
        // The side bar is split into 27 equal bands; 25.5/27 touches the middle of band 25 and
        // leaves the list at the top, while 18.5/27 moves to band 18, which scrolls row 3 to the
        // top.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 25.5f / 27);
        assertEquals(0, lm.findFirstVisibleItemPosition());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getHeight() * 18.5f / 27);
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() * 18.5f / 27);
        waitFor(() -> lm.findFirstVisibleItemPosition() == 3);
        View shanghai = cities.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("S", text(shanghai, R.id.item_select_city_tv_index));
        assertEquals("上海", text(shanghai, R.id.item_select_city_tv_name));
        assertEquals(View.GONE, cities.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_select_city_tv_index).getVisibility());
        click(shanghai.findViewById(R.id.item_select_city_tv_name));
        assertTrue(select.isFinishing());
        // Robolectric does not pass a finished screen's result back by itself, so it is handed to
        // home here and the looper is idled to process it.
        shadowOf(home).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a city updates the title, reloads the houses (6, first id "28") and the
        // information list (3), and sets APP's city id to "2".
        assertEquals("上海", text(tab(home, 0).getView(), R.id.city));
        ListView lv = houseList(home);
        waitFor(() -> "28".equals(house(lv, 0).id));
        assertEquals(6, houses(lv));
        rv(tab(home, 1).getView(), R.id.information_rv_list, 3);
        assertEquals("2", APP.getCityId());
    }

    @Test
    public void searchFindsHousesByNamePaged() throws Exception {
        HomeMainActivity home = home(false);
        click(tab(home, 0).getView().findViewById(R.id.search));
        SearchHouseActivity search = follow(home, SearchHouseActivity.class);
        RecyclerView rv = rv(root(search), R.id.search_house_rv_house, 20);
        pull(search.findViewById(R.id.search_house_refresh), BOTTOM);
        rv(root(search), R.id.search_house_rv_house, 27);
        // After a load-more the refresh direction returns to TOP.
        assertEquals(TOP, ((SwipyRefreshLayout) search.findViewById(R.id.search_house_refresh)).getDirection());
        tap(rv, 20);
        assertEquals("21", payload(search, HouseDetailActivity.class));
        EditText key = (EditText) search.findViewById(R.id.search_house_et_key);
        // Searching with an empty key shows a toast asking for a name.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入楼盘名称", toast());
        key.setText("中关村");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rv(root(search), R.id.search_house_rv_house, 2);
        assertEquals("中关村学府", this.<HouseData>item(rv, 0).name);
        assertEquals("中关村科技大厦", this.<HouseData>item(rv, 1).name);

        // A full page whose next page is empty: the loaded houses stay.
        synchronized (server) {
            // Makes 18 more houses in city "1" match, so the search fills exactly one page of 20.
            server.store().houses.stream().filter(h -> h.cityId.equals("1") && !h.name.contains("中关村")).limit(18).forEach(h -> h.name += "中关村");
        }
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rv(root(search), R.id.search_house_rv_house, 20);
        SwipyRefreshLayout refresh = (SwipyRefreshLayout) search.findViewById(R.id.search_house_refresh);
        pull(refresh, BOTTOM);
        waitFor(() -> refresh.getDirection() == TOP);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_house_layout_normal).getVisibility());
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void houseDetailShowsDataAndCommissionByLoginAndCertification() {
        HouseDetailActivity d = detail("1", "望京华府");
        View v = root(d);
        assertEquals("地址: 朝阳区望京路10号", text(v, R.id.house_detail_tv_address));
        assertEquals("户型(2套)", text(v, R.id.house_detail_tv_typeCount));
        assertEquals("交通状况: 地铁1号线望京站", text(v, R.id.house_detail_tv_traffic));
        // Logged out, the commission is hidden; agent state "1" shows a certify prompt; state "2"
        // shows the amount and remark.
        assertEquals("佣金: 登陆看见元", text(v, R.id.house_detail_tv_commission));
        // The counter shows the banner page, 1-based, over the page count.
        assertEquals("1/3", text(v, R.id.house_detail_tv_count));
        ((BannerLayout) d.findViewById(R.id.house_detail_banner)).getPager().setCurrentItem(2, false);
        assertEquals("3/3", text(v, R.id.house_detail_tv_count));
        click(d, R.id.house_detail_btn_report);
        payload(d, LoginActivity.class);
        click(d, R.id.house_detail_btn_up);
        assertEquals("收起", text(v, R.id.house_detail_tv_state));
        assertEquals(View.VISIBLE, d.findViewById(R.id.house_detail_parameter).getVisibility());
        click(d, R.id.house_detail_btn_up);
        assertEquals("展开", text(v, R.id.house_detail_tv_state));
        assertEquals(View.GONE, d.findViewById(R.id.house_detail_parameter).getVisibility());
        click(d, R.id.house_detail_btn_look);
        // The view button dials the number shown in the assert.
        Intent call = next(d);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-1000", call.getDataString());
        click(d, R.id.house_detail_btn_share);
        // The share goes through a chooser whose EXTRA_INTENT holds the text intent; the text ends
        // with the house's page URL.
        Intent share = next(d).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + "view/getProperty?propertyId=1"));
        assertEquals("分享成功", toast());
        login();
        synchronized (server) {
            server.store().agents.get(0).state = "1";
        }
        assertEquals("佣金: 认证可见元", text(root(detail("1", "望京华府")), R.id.house_detail_tv_commission));
        synchronized (server) {
            server.store().agents.get(0).state = "2";
        }
        HouseDetailActivity certified = detail("1", "望京华府");
        assertEquals("佣金: 10000元", text(root(certified), R.id.house_detail_tv_commission));
        assertEquals("佣金备注: 网签后30日内结佣", text(root(certified), R.id.house_detail_tv_commission_remark));
        click(certified, R.id.house_detail_btn_report);
        // A certified agent's report button opens the online report screen with the house id.
        assertEquals("1", payload(certified, ClientOnlineReportActivity.class));
    }

    @Test
    public void houseTypeDetailOpensTheTappedPictureFullScreen() {
        HouseDetailActivity d = detail("1", "望京华府");
        // Taps the second of the house's two types.
        tap(rv(root(d), R.id.house_detail_rv_type, 2), 1);
        HouseTypeDetailActivity type = follow(d, HouseTypeDetailActivity.class);
        waitFor(() -> text(root(type), R.id.house_type_detail_tv_name).equals("B户型 三室两厅两卫 128㎡"));
        assertEquals("总价9.5折", text(root(type), R.id.house_type_detail_tv_favorable));
        assertEquals("1/2", text(root(type), R.id.house_type_detail_tv_count));
        BannerLayout banner = (BannerLayout) type.findViewById(R.id.house_type_detail_banner);
        banner.getPager().setCurrentItem(1, false);
        assertEquals("2/2", text(root(type), R.id.house_type_detail_tv_count));
        click(shown(banner));
        ImageBanner viewer = follow(type, ImageBanner.class);
        PassData pass = (PassData) viewer.getIntent().getSerializableExtra("INTENT_DATA");
        // The viewer opens on the tapped picture: position 1, with the counter at "2/2".
        assertEquals(1, pass.position);
        assertTrue(pass.images[1].endsWith("files/house1.png"));
        assertEquals("2/2", text(root(viewer), R.id.image_banner_tv_count));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.image_banner_vp);
        assertEquals(1, pager.getCurrentItem());
        // Tapping the viewer's page closes it.
        click(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
        start(HouseTypeDetailActivity.class, "999");
        // An unknown type id shows a toast.
        waitFor(() -> "户型不存在".equals(toast()));
    }

    @Test
    public void collectAndUncollectRefreshMyCollections() throws Exception {
        HouseDetailActivity out = detail("2", "朝阳公园壹号");
        click(out, R.id.house_detail_btn_collect);
        // Collecting while logged out leads to the login screen.
        payload(out, LoginActivity.class);
        login();
        MeCollectActivity mine = start(MeCollectActivity.class, null);
        RecyclerView rv = rv(root(mine), R.id.me_collect_rv_list, 2);
        assertEquals("3", this.<HouseData>item(rv, 0).id);
        HouseDetailActivity d = detail("2", "朝阳公园壹号");
        View collect = d.findViewById(R.id.house_detail_btn_collect);
        ArrayList<View> word = new ArrayList<>();
        ((View) collect.getParent()).findViewsWithText(word, "收藏", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word.size() == 1 && word.get(0).isShown());
        assertFalse(collect.isSelected());
        click(collect);
        waitFor(collect::isSelected);
        assertEquals("收藏成功", toast());
        rv(root(mine), R.id.me_collect_rv_list, 3);
        // The newly collected house comes first in my collections, and the server adds it as the
        // third collect record.
        assertEquals("2", this.<HouseData>item(rv, 0).id);
        assertEquals("2", server.store().collects.get(2).propertyId);
        click(collect);
        waitFor(() -> !collect.isSelected());
        assertEquals("取消收藏", toast());
        rv(root(mine), R.id.me_collect_rv_list, 2);
        tap(rv, 1);
        assertEquals("1", payload(mine, HouseDetailActivity.class));

        // A change after paging down reloads the first page in place of the list.
        synchronized (server) {
            // Adds 19 collects for agent "1", house ids 4 to 22, giving 21 in all.
            for (int i = 4; i < 23; i++) {
                Store.Collect c = new Store.Collect();
                c.agentId = "1";
                c.propertyId = String.valueOf(i);
                c.created = "2017-01-01 10:00:00";
                server.store().collects.add(c);
            }
        }
        pull(mine.findViewById(R.id.me_collect_refresh), TOP);
        rv(root(mine), R.id.me_collect_rv_list, 20);
        pull(mine.findViewById(R.id.me_collect_refresh), BOTTOM);
        rv(root(mine), R.id.me_collect_rv_list, 21);
        click(collect);
        waitFor(collect::isSelected);
        // Collecting after a load-more replaces the 21 loaded rows with a freshly loaded first
        // page of 20.
        rv(root(mine), R.id.me_collect_rv_list, 20);
    }

    @Test
    public void informationShowsBannerAndPagedNewsAndOpensAPage() throws Exception {
        HomeMainActivity home = home(false);
        click(home, R.id.home_main_rb_information);
        View page = tab(home, 1).getView();
        // The first load gives 21 items; a load-more brings 26.
        RecyclerView rv = rv(page, R.id.information_rv_list, 21);
        assertEquals("北京楼市周报：第25期", this.<InformationData>item(rv, 0).titile);
        BannerLayout banner = (BannerLayout) page.findViewById(R.id.information_banner);
        waitFor(() -> banner.getPager().getAdapter().getCount() == 3);
        pull(page.findViewById(R.id.information_refresh), BOTTOM);
        rv(page, R.id.information_rv_list, 26);
        assertEquals(TOP, ((SwipyRefreshLayout) page.findViewById(R.id.information_refresh)).getDirection());
        tap(rv, 4);
        // Tapping row 4 opens the detail screen with that item's page URL as its payload.
        assertTrue(payload(home, InformationDetailActivity.class).endsWith("view/getInformationDetail?informationId=4"));
        click(shown(banner));
        // A banner tap passes an id rather than a URL.
        assertEquals("1", payload(home, InformationDetailActivity.class));
        tap(rv, 1);
        InformationDetailActivity news = follow(home, InformationDetailActivity.class);
        WebView web = (WebView) news.findViewById(R.id.information_detail_web);
        // The detail web view loads the information page URL on the stub server.
        assertEquals(server.baseUrl() + "view/getInformationDetail?informationId=1", shadowOf(web).getLastLoadedUrl());
    }
}
