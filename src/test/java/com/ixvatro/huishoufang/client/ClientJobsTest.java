/*
 * Checks the client jobs end to end against the server store: the clients list with its index bar,
 * paging, filter, search, delete, call and message; adding a client from dialogs, pickers and a
 * phone contact; the detail tabs and push opening; editing; and reporting from the client side or
 * the house side. Pickers are started screens whose results are handed back with back() or
 * receiveResult. List dialogs load asynchronously, so pick() retries until rows appear. Tests that
 * add clients to the store lock the server while changing it, and checks read the stored records
 * to confirm what the screens sent.
 */
package com.ixvatro.huishoufang.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixvatro.huishoufang.AppTestBase;
import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.dialog.ListDialog;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.ClientData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import cn.jpush.android.api.JPushInterface;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 to 19: the clients list, adding, detail, editing and reporting a client. */
public class ClientJobsTest extends AppTestBase {

    /** The phone's contacts: one entry, read by ClientContactsActivity; refused while denied. */
    public static class Contacts extends ContentProvider {
        /**
         * volatile so a change made on the test thread is seen by a query running on another
         * thread. While denied is set, the query throws as a refused permission would.
         */
        static volatile boolean denied;
        @Override public boolean onCreate() { return true; }
        /**
         * The row's values are placed in projection order, so it assumes the caller asks for two
         * columns: name, then number. The separators in the number let the add test show that only
         * digits are stored.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            if (denied) throw new SecurityException("Permission Denial: reading contacts");
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"赵六", "139-1234 5678"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The row's view, laying the list out when the row is not laid out yet. */
    private static View row(RecyclerView rv, int pos) {
        // Layout happens only when the row has no holder yet; 4000 px of height lets more rows
        // come into existence at once.
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 4000);
        }
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String name(RecyclerView rv, int pos) {
        return text(row(rv, pos), R.id.item_client_tv_name);
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void back(Activity caller, Activity picker) {
        // The result goes back with the picker's original intent, so the caller's request code
        // matches in onActivityResult.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the button until its list dialog holds rows (lists load asynchronously), picks a row, returns its text. */
    private static String pick(FragmentActivity a, View button, String tag, int pos) {
        FragmentManager fm = a.getSupportFragmentManager();
        String[] picked = new String[1];
        // Each attempt clicks the button again. A dialog whose list is still empty is dismissed so
        // the next click opens a fresh one with loaded rows.
        waitFor(() -> {
            click(button);
            Fragment dialog = fm.findFragmentByTag(tag);
            if (dialog == null) return false;
            RecyclerView rv = list(dialog.getView(), R.id.dialog_list);
            if (count(rv) == 0) {
                ((ListDialog) dialog).dismiss();
                return false;
            }
            View row = row(rv, pos);
            picked[0] = text(row, R.id.item_dialog_tv_name);
            click(row);
            return true;
        });
        return picked[0];
    }

    /**
     * A client of agent "1" with a fixed created time; states is the field the list filter matches
     * on.
     */
    private static Store.Client newClient(String id, String name, String states) {
        Store.Client c = new Store.Client();
        c.id = id;
        c.agentId = "1";
        c.name = name;
        c.states = states;
        c.created = "2017-01-01 10:00:00";
        return c;
    }

    /**
     * Returns null when no stored client has that name, which the delete check relies on.
     */
    private static Store.Client client(String name) {
        for (Store.Client c : server.store().clients) if (c.name.equals(name)) return c;
        return null;
    }

    /**
     * Tab switches commit the fragment asynchronously, so this waits until client_fragment holds
     * the wanted class.
     */
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        waitFor(() -> cls.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.client_fragment)));
        return cls.cast(a.getSupportFragmentManager().findFragmentById(R.id.client_fragment));
    }

    private static ClientDetailActivity detail(String id) {
        ClientDetailActivity d = start(ClientDetailActivity.class, id);
        shown(d, ClientDetailFragment.class);
        return d;
    }

    @Test
    public void clientsListIndexesSearchesFiltersPagesDeletesAndCalls() throws Exception {
        login();
        HomeMainActivity home = start(HomeMainActivity.class, null);
        click(home, R.id.home_main_rb_client);
        View root = home.getSupportFragmentManager().findFragmentByTag("2").getView();
        RecyclerView rv = list(root, R.id.client_rv_list);
        // The first page holds 20 clients; row 0 shows its index letter G above 高飞.
        waitFor(() -> count(rv) == 20);
        assertEquals("G", text(row(rv, 0), R.id.item_client_tv_index));
        assertEquals("高飞", name(rv, 0));

        View bar = root.findViewById(R.id.side_bar);
        // The touch lands at 11.5/27 of the bar's height, the middle of the twelfth of 27 equal
        // bands; the list then scrolls so 梁宇 is the first visible row.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        waitFor(() -> lm.findFirstVisibleItemPosition() > 0);
        assertEquals("梁宇", name(rv, lm.findFirstVisibleItemPosition()));

        View refresh = root.findViewById(R.id.client_refresh);
        // A bottom pull adds the next page (20 to 25 rows); a top pull reloads only the first
        // page, back to 20.
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 25);
        pull(refresh, SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> count(rv) == 20);
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 25);

        click(root.findViewById(R.id.client_rb_screen));
        // Status row 5 narrows the list to 2 clients. After that, a top pull brings back the full
        // first page of 20.
        RecyclerView states = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.client_rv_screen);
        click(row(states, 5));
        waitFor(() -> count(rv) == 2);
        assertEquals("赵敏", name(rv, 1));
        pull(refresh, SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> count(rv) == 20);
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 25);

        click(root.findViewById(R.id.client_rb_search));
        EditText search = (EditText) root.findViewById(R.id.client_et_search);
        // Searching with an empty box only toasts.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入客户名", toast());
        search.setText("张伟");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(rv) == 1);
        click(row(rv, 0).findViewById(R.id.item_client_item));
        Intent open = next(home);
        assertEquals(ClientDetailActivity.class.getName(), open.getComponent().getClassName());
        // Opening a row passes the client id as INTENT_DATA.
        assertEquals("1", open.getStringExtra("INTENT_DATA"));

        pull(refresh, SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> count(rv) == 20);
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 25);
        rv.scrollToPosition(20);
        assertEquals("陈静", name(rv, 20));
        // A long click asks for confirmation. Confirming deletes the client from the store and
        // reloads the first page, so the next page then adds 4 rather than 5.
        row(rv, 20).findViewById(R.id.item_client_item).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> count(rv) == 20);
        assertEquals("删除成功", toast());
        assertNull(client("陈静"));
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 24);
        // Posting "Add" on EventBus reloads the list to its first page.
        EventBus.getDefault().post("Add");
        waitFor(() -> count(rv) == 20);

        click(row(rv, 0).findViewById(R.id.item_client_btn_call));
        assertEquals("tel:13910020887", next(home).getDataString());
        click(row(rv, 0).findViewById(R.id.item_client_btn_message));
        assertEquals("smsto:13910020887", next(home).getDataString());
        click(root.findViewById(R.id.client_rb_add));
        assertEquals(ClientAddActivity.class.getName(), next(home).getComponent().getClassName());
        // No extra screen was started beyond those already consumed.
        assertNull(next(home));

        // Later pages keep to the filter or the search; an empty next page keeps the list.
        synchronized (server) {
            // The lock keeps the server from reading the list while it changes. i % 20 == 0 gives
            // state "0" for i = 0 and 20; the other 19 new clients get "7".
            for (int i = 0; i < 21; i++) server.store().clients.add(newClient("9" + i, "客户" + i, i % 20 == 0 ? "0" : "7"));
        }
        click(root.findViewById(R.id.client_rb_screen));
        // Status row 7 puts the new clients first. The filtered first page fills 20 rows, and an
        // empty next filtered page limits the refresh to TOP while keeping the list visible with
        // its rows.
        click(row(states, 7));
        waitFor(() -> name(rv, 0).startsWith("客户"));
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> ((SwipyRefreshLayout) refresh).getDirection() == SwipyRefreshLayoutDirection.TOP);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(20, count(rv));
        click(root.findViewById(R.id.client_rb_search));
        search.setText("客户");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "客户" matches all 21 new clients: the full first page puts the refresh back to BOTH, and
        // a bottom pull gets the 21st, so the search term carries over to later pages.
        waitFor(() -> ((SwipyRefreshLayout) refresh).getDirection() == SwipyRefreshLayoutDirection.BOTH);
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 21);
    }

    @Test
    public void addClientWithDialogsCityBusinessAndAContact() {
        login();
        ClientAddActivity add = start(ClientAddActivity.class, null);
        click(add, R.id.client_add_btn_business);
        // Business cannot be chosen before an intended city.
        assertEquals("请先选择意向城市", toast());

        // Registers the contacts provider under the real contacts authority so
        // ClientContactsActivity reads it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Contacts.denied = true;
        click(add, R.id.client_add_btn_contacts);
        follow(add, ClientContactsActivity.class);
        Dialog reading = ShadowDialog.getLatestDialog();
        // While access is denied, the contacts screen still opens; its reading dialog closes after
        // the failed query.
        waitFor(() -> !reading.isShowing());
        Contacts.denied = false;
        click(add, R.id.client_add_btn_contacts);
        ClientContactsActivity contacts = follow(add, ClientContactsActivity.class);
        RecyclerView people = list(contacts.getWindow().getDecorView(), R.id.client_contacts_rv_list);
        waitFor(() -> count(people) == 1);
        click(row(people, 0).findViewById(R.id.item_client_item));
        back(add, contacts);
        assertEquals("赵六", text(add.getWindow().getDecorView(), R.id.client_add_et_name));

        click(add, R.id.client_add_btn_city);
        // The city picker's result is handed back directly, as a CityData under "City".
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra("City", new CityData("1", "北京", "B")));
        click(add, R.id.client_add_btn_business);
        SelectBusinessActivity business = follow(add, SelectBusinessActivity.class);
        RecyclerView left = list(business.getWindow().getDecorView(), R.id.select_business_rv_left);
        // The left list offers 6 districts; the first district and the second business on the
        // right are chosen.
        waitFor(() -> count(left) == 6);
        click(row(left, 0));
        click(row(list(business.getWindow().getDecorView(), R.id.select_business_rv_right), 1));
        back(add, business);

        View form = add.getWindow().getDecorView();
        // Row positions are not the ids stored: price row 2 is stored as 3 and type row 1 as 2, so
        // the final check compares stored ids.
        assertEquals("中", pick(add, form.findViewById(R.id.client_add_btn_strength), "强度", 1));
        assertEquals("两居室", pick(add, form.findViewById(R.id.client_add_btn_layout), "户型", 2));
        assertEquals("5-8万", pick(add, form.findViewById(R.id.client_add_btn_price), "价格", 2));
        assertEquals("100-150", pick(add, form.findViewById(R.id.client_add_btn_area), "面积", 2));
        assertEquals("公寓", pick(add, form.findViewById(R.id.client_add_btn_type), "类型", 1));
        assertEquals("北京 国贸 中 5-8万", text(form, R.id.client_add_tv_city) + " " + text(form, R.id.client_add_tv_business)
                + " " + text(form, R.id.client_add_tv_strength) + " " + text(form, R.id.client_add_tv_price));
        click(add, R.id.client_add_btn_report);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        Store.Client c = client("赵六");
        // The phone is stored as digits only, from the contact's "139-1234 5678".
        assertEquals("13912345678 1 1 10102 1 2 3 2 2", String.join(" ", c.phone, c.sex, c.cityId, c.districtId,
                c.intention, c.intentionHouseType, c.intentionPriceId, c.intentionArea, c.propertyTypeId));
    }

    @Test
    public void clientDetailTabsAndPushOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification-opened broadcast carries the client id as JSON under the push extra.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"ID\":\"2\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), open.getComponent().getClassName());
        ClientDetailActivity loggedOut = Robolectric.buildActivity(ClientDetailActivity.class, open).setup().get();
        waitFor(loggedOut::isFinishing);
        // Logged out, the detail screen finishes and opens login instead.
        assertEquals(LoginActivity.class.getName(), next(loggedOut).getComponent().getClassName());

        login();
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        ClientDetailActivity pushed = Robolectric.buildActivity(ClientDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A pushed detail opens on the state tab, which lists this client's two dynamics.
        RecyclerView dynamics = list(shown(pushed, ClientStateFragment.class).getView(), R.id.client_detail_rv_state);
        assertTrue(((RadioButton) pushed.findViewById(R.id.client_detail_rb_state)).isChecked());
        assertEquals("新增客户", text(row(dynamics, 0), R.id.item_client_detail_tv_state));
        assertEquals(2, count(dynamics));

        ClientDetailActivity d = detail("2");
        View v = shown(d, ClientDetailFragment.class).getView();
        assertEquals("李娜 13910003111 意向强度: 中 意向城市: 北京", text(v, R.id.client_detail_tv_name) + " " + text(v, R.id.client_detail_tv_phone)
                + " " + text(v, R.id.client_detail_tv_strength) + " " + text(v, R.id.client_detail_tv_city));
        click(v.findViewById(R.id.client_detail_btn_call));
        assertEquals("tel:13910003111", next(d).getDataString());
        click(d, R.id.client_detail_rb_report);
        View report = shown(d, ClientReportFragment.class).getView();
        assertEquals("报备号: BB201711020002", text(row(list(report, R.id.client_detail_report_rv_list), 0), R.id.item_client_report_tv_report));
        // For this client, the report tab hides its add button.
        assertEquals(View.GONE, report.findViewById(R.id.client_detail_report_tv_add).getVisibility());

        start(ClientDetailActivity.class, "999");
        // An id the store lacks gives the 客户不存在 toast.
        waitFor(() -> "客户不存在".equals(toast()));
    }

    @Test
    public void editClientFromDetail() {
        login();
        ClientDetailActivity d = detail("1");
        click(d, R.id.client_detail_tv_edit);
        ClientEditActivity edit = follow(d, ClientEditActivity.class);
        // Opening the editor finishes the detail screen.
        assertTrue(d.isFinishing());
        assertEquals("张伟", text(edit.getWindow().getDecorView(), R.id.client_edit_et_name));
        type(edit, R.id.client_edit_et_name, "");
        click(edit, R.id.client_edit_btn_save);
        // An empty name is refused with a toast before anything is saved.
        assertEquals("请输入用户名", toast());

        type(edit, R.id.client_edit_et_name, "张伟强");
        pick(edit, edit.findViewById(R.id.client_edit_btn_strength), "强度", 2);
        click(edit, R.id.client_edit_rb_man);
        type(edit, R.id.client_edit_et_remark, "只看三居");
        click(edit, R.id.client_edit_btn_save);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        Store.Client c = client("张伟强");
        // Strength row 2 is saved as intention "2", the man button as sex "1", and the district is
        // kept from before.
        assertEquals("2 1 只看三居 10101", String.join(" ", c.intention, c.sex, c.remarks, c.districtId));
    }

    @Test
    public void reportFromTheClientPickingAHouse() {
        login();
        ClientDetailActivity d = detail("1");
        click(d, R.id.client_detail_rb_report);
        View add = shown(d, ClientReportFragment.class).getView().findViewById(R.id.client_detail_report_tv_add);
        // Picking the first house in the House dialog files a report: the client's state becomes
        // "1", and the last stored report links client 1 to the picked house.
        String house = pick(d, add, "House", 0);
        waitFor(() -> "1".equals(client("张伟").states));
        assertEquals("报备成功", toast());
        Store.Report r = server.store().reports.get(server.store().reports.size() - 1);
        assertEquals("1", r.clientId);
        assertEquals(house, server.store().houses.stream().filter(h -> h.id.equals(r.propertyId)).findFirst().get().name);
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.client_fragment) instanceof ClientDetailFragment);
        // After reporting, the screen returns to the detail tab with one child, so the fragments
        // are replaced rather than stacked.
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.client_fragment)).getChildCount());
        click(d, R.id.client_detail_rb_report);
        View report = shown(d, ClientReportFragment.class).getView();
        assertEquals("报备号: " + r.reported, text(row(list(report, R.id.client_detail_report_rv_list), 0), R.id.item_client_report_tv_report));

        // A report while another detail screen is in the background refreshes that one too.
        ActivityController<ClientDetailActivity> behind = Robolectric.buildActivity(ClientDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientDetailActivity.class).putExtra("INTENT_DATA", "1")).setup();
        Fragment before = shown(behind.get(), ClientDetailFragment.class);
        // The background screen is stopped after saving its state; posting "Report" must still
        // replace its detail fragment, which the wait checks by identity.
        behind.pause().saveInstanceState(new Bundle()).stop();
        EventBus.getDefault().post("Report");
        waitFor(() -> behind.get().getSupportFragmentManager().findFragmentById(R.id.client_fragment) != before);
    }

    @Test
    public void reportFromTheHousePickingAClientOrAContact() throws Exception {
        synchronized (server) {
            // 21 extra clients in state "0" make the picker's list longer than one page.
            for (int i = 0; i < 21; i++) server.store().clients.add(newClient("9" + i, "客户" + i, "0"));
        }
        login();
        ClientOnlineReportActivity r = start(ClientOnlineReportActivity.class, "1");
        click(r, R.id.client_report_rb_women);
        click(r, R.id.client_report_btn_client);
        ClientData man = new ClientData("王强", "13900001111");
        man.sex = "1";
        // A picked client's sex overrides the button chosen before: sex "1" checks man even though
        // women was checked.
        shadowOf(r).receiveResult(next(r), Activity.RESULT_OK, new Intent().putExtra("Client", man));
        assertTrue(((RadioButton) r.findViewById(R.id.client_report_rb_man)).isChecked());

        click(r, R.id.client_report_btn_client);
        ClientListActivity clients = follow(r, ClientListActivity.class);
        RecyclerView rv = list(clients.getWindow().getDecorView(), R.id.client_select_rv_list);
        waitFor(() -> count(rv) == 20);
        // A failed load-more keeps its page for the next pull.
        Store.Client broken = newClient("99", "坏", "0");
        broken.created = null;
        synchronized (server) {
            server.store().clients.add(broken);
        }
        pull(clients.findViewById(R.id.client_select_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        toastIs("网络连接失败");
        synchronized (server) {
            server.store().clients.remove(broken);
        }
        pull(clients.findViewById(R.id.client_select_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> count(rv) == 29);
        click(row(rv, 0));
        back(r, clients);
        View form = r.getWindow().getDecorView();
        // The phone shows only its first three and last four digits; type, price and layout come
        // from the picked client.
        assertEquals("陈静 139 6444 写字楼 10万以上 五居室及以上", String.join(" ", text(form, R.id.client_report_et_name),
                text(form, R.id.client_report_et_phone3), text(form, R.id.client_report_et_phone4), text(form, R.id.client_report_tv_type),
                text(form, R.id.client_report_tv_price), text(form, R.id.client_report_tv_layout)));
        assertTrue(((RadioButton) r.findViewById(R.id.client_report_rb_women)).isChecked());
        click(r, R.id.client_report_btn_report);
        // Without the agreement box checked, the report is refused with a toast.
        assertEquals("请阅读，并同意报备协议", toast());

        click(r, R.id.client_report_btn_contacts);
        shadowOf(r).receiveResult(next(r), Activity.RESULT_OK, new Intent().putExtra("Contacts", new ClientData("赵六", "13912345678")));
        // Picking a contact replaces the name and phone but leaves the sex buttons as they were.
        assertEquals("赵六 5678", text(form, R.id.client_report_et_name) + " " + text(form, R.id.client_report_et_phone4));
        ((CheckBox) r.findViewById(R.id.client_online_cb_report)).setChecked(true);
        click(r, R.id.client_report_btn_report);
        waitFor(r::isFinishing);
        assertEquals("报备成功", toast());
        Store.Client c = client("赵六");
        // The stored phone is masked as 139****5678 with sex "0", and the report's property is
        // "1", the id this screen was started with.
        assertEquals("139****5678 0 5 1", String.join(" ", c.phone, c.sex, c.propertyTypeId, c.propertyId));
        assertTrue(server.store().reports.stream().anyMatch(x -> x.clientId.equals(c.id) && x.propertyId.equals("1")));
    }
}
