/*
 * Robolectric tests for the "me" tab and the screens it opens, run against a stub server whose
 * store the tests both read and change. Each test logs in, drives screens by clicking, typing and
 * following started activities, and then checks toasts, the app's disk cache (MLAppDiskCache) and
 * the records the server kept. The pick and crop helpers play the camera, gallery and crop apps by
 * writing real JPEG files and handing results back to the activity. The row helper forces a layout
 * pass so that list rows exist. Changes to the server's store are made while holding the server's
 * monitor.
 */
package com.ixvatro.huishoufang.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvatro.huishoufang.AppTestBase;
import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.client.ClientOnlineReportActivity;
import com.ixvatro.huishoufang.client.ClientReportAgreementActivity;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.comment.RegisterActivity;
import com.ixvatro.huishoufang.comment.UserAgreementActivity;
import com.ixvatro.huishoufang.home.HomeSelectCityActivity;
import com.ixvatro.huishoufang.model.CityData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.imageio.ImageIO;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 to 29: the "me" tab and the screens it leads to. */
public class MeJobsTest extends AppTestBase {
    /**
     * Set by me(). Tests that call me() open later screens from this activity; tests that never
     * call me() leave it null.
     */
    private HomeMainActivity home;

    /** Logs in and opens home's "me" tab; waits for the profile. */
    private MeFragment me() {
        // Login comes first, so the home screen that starts next is already signed in.
        login();
        home = start(HomeMainActivity.class, null);
        click(home, R.id.home_main_rb_me);
        // The me tab is found under fragment tag "3".
        MeFragment me = (MeFragment) home.getSupportFragmentManager().findFragmentByTag("3");
        // The phone number appears only once the profile has loaded, so waiting for it means later
        // assertions read loaded data rather than an empty layout.
        waitFor(() -> PHONE.equals(text(me.getView(), R.id.me_tv_phone)));
        return me;
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        // The click is expected to start cls; follow then returns that activity, built from the
        // started intent.
        click(from, id);
        return follow(from, cls);
    }

    private static View row(Activity a, int rvId, int pos, int count) {
        RecyclerView rv = (RecyclerView) a.findViewById(rvId);
        // The expected count doubles as the size check: for example, 5 means a header plus 4 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        // Without a fixed measure and layout there is no layout pass, so
        // findViewHolderForAdapterPosition would find no holder. A 1080x4000 area is tall enough
        // for the rows these tests ask for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Writes a real JPEG where a camera or crop app would, or for the gallery to hand back. */
    private static File jpeg(File f, int w, int h) throws IOException {
        // The app chooses the output path, and its folder may not exist yet.
        f.getParentFile().mkdirs();
        // ImageIO.write returns false when no writer exists for the format, so the assertion
        // proves that a JPEG was really written.
        assertTrue(ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f));
        return f;
    }

    private static File output(Intent i) {
        // The app passes a file Uri in EXTRA_OUTPUT, so its path is where the camera or crop app
        // must write.
        return new File(((Uri) i.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    }

    /** Chooses camera or gallery in the photo dialog and answers as that app; returns the crop request. */
    private static Intent pick(FragmentActivity a, String tag, boolean camera) throws IOException {
        // Callers pass the tag under which their screen shows the photo dialog: "Avatar", "Audit"
        // or "Photo".
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        click(dialog.getView().findViewById(camera ? R.id.photo_select_btn_take : R.id.photo_select_btn_image));
        Intent request = next(a);
        Intent data = null;
        // The camera writes a 640x480 image to the requested path and returns no data. The gallery
        // instead returns a Uri to a 2000x1500 file in the cache dir.
        if (camera) jpeg(output(request), 640, 480);
        else data = new Intent().setData(Uri.fromFile(jpeg(new File(a.getCacheDir(), "gallery.jpg"), 2000, 1500)));
        // The result must answer the same request intent so that the request code matches what the
        // activity expects.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        // Handling the picked image must start a crop; if it does not, next gives null and the
        // action check below fails.
        Intent crop = next(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        return crop;
    }

    /** The crop app writes its output; waits for the screen's upload dialog to close. */
    private static void crop(FragmentActivity a, Intent crop) throws IOException {
        // The crop output is 1600x1200, wider than the 1280 limit that job21 checks on the upload.
        jpeg(output(crop), 1600, 1200);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        // The latest dialog is read only after the result has been delivered, so it is the one
        // shown while the upload runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The delimiter "\\A" matches only at the start of input, so next() returns the whole
            // body as one token. An empty body makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }

    private static Store.Agent agent() {
        // These tests treat the first stored agent as the logged-in user.
        return server.store().agents.get(0);
    }

    private static String code() {
        // The code is stored under PHONE once the server handles the request, which happens after
        // the click, so the test polls for it.
        waitFor(() -> server.lastCode(PHONE) != null);
        return server.lastCode(PHONE);
    }

    private void relogin(Activity from, String phone, String pwd) {
        // Callers finish a change that must send the app back to the login screen with the cached
        // user cleared.
        LoginActivity login = follow(from, LoginActivity.class);
        assertNull(MLAppDiskCache.getUser());
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, pwd);
        click(login, R.id.login_btn_login);
        started(login, HomeMainActivity.class);
        // After a successful login, the cache holds the number just typed. In job23 that is the
        // new number.
        assertEquals(phone, MLAppDiskCache.getUser().mobile);
    }

    @Test
    public void job20MeShowsProfileHotlineUnreadIconAndUploadsAvatar() throws Exception {
        MeFragment me = me();
        View v = me.getView();
        assertEquals("姓名：王小明", text(v, R.id.me_tv_name));
        assertEquals("已认证", text(v, R.id.me_audit_tv_state));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.me_btn_audit).getVisibility());
        TextView message = (TextView) v.findViewById(R.id.me_tv_message);
        // The compound drawables come in the order left, top, right, bottom, so index 1 is the
        // icon above the message label. The seeded store has unread messages, so it starts as the
        // "new" icon.
        assertEquals(R.drawable.me_message_new, shadowOf(message.getCompoundDrawables()[1]).getCreatedFromResId());
        synchronized (server) {
            // With every message read, a top refresh must switch the icon to me_message_no.
            for (Store.Message m : server.store().messages) m.isRead = 1;
        }
        me.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> shadowOf(message.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.me_message_no);
        synchronized (server) {
            // One unread message is enough to bring the "new" icon back.
            server.store().messages.get(0).isRead = 0;
        }
        me.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> shadowOf(message.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.me_message_new);

        click(home, R.id.me_tv_hot);
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries "tel:" plus the store's hotline.
        assertEquals("tel:" + server.store().hotLine, dial.getDataString());

        click(home, R.id.me_avatar_layout);
        // Cancelling the crop must start nothing more and upload nothing. The single upload
        // counted below therefore comes from the camera path.
        shadowOf(home).receiveResult(pick(home, "Avatar", false), Activity.RESULT_CANCELED, null);
        assertNull(next(home));
        click(home, R.id.me_avatar_layout);
        crop(home, pick(home, "Avatar", true));
        toastIs("修改成功");
        assertEquals(1, server.store().uploads.size());
        // The new picture URL points at the server's files/ path.
        assertTrue(agent().picture.startsWith(server.baseUrl() + "files/u"));
    }

    @Test
    public void job21AuditUploadsCompressedPhotosPicksCityAndLeadsHome() throws Exception {
        login();
        // Only name and store are typed before the first submit, so the missing address is what
        // gets reported.
        MeAuditActivity audit = start(MeAuditActivity.class, "Register");
        type(audit, R.id.me_audit_et_name, "李四");
        type(audit, R.id.me_audit_et_store, "安居地产");
        click(audit, R.id.me_audit_btn_submit);
        assertEquals("请输入项目/门店地址", toast());
        type(audit, R.id.me_audit_et_address, "朝阳路1号");
        click(audit, R.id.me_audit_btn_card);
        // The card photo goes through the gallery and the identity photo through the camera, so
        // both paths reach the audit upload. Each upload hides its own button.
        crop(audit, pick(audit, "Audit", false));
        assertEquals(View.INVISIBLE, audit.findViewById(R.id.me_audit_btn_card).getVisibility());
        click(audit, R.id.me_audit_btn_identity);
        crop(audit, pick(audit, "Audit", true));
        assertEquals(View.INVISIBLE, audit.findViewById(R.id.me_audit_btn_identity).getVisibility());

        click(audit, R.id.me_audit_tv_city);
        // started returns the request intent. Building the city screen from that same intent gives
        // it whatever extras the audit screen sent.
        Intent request = started(audit, HomeSelectCityActivity.class);
        HomeSelectCityActivity city = Robolectric.buildActivity(HomeSelectCityActivity.class, request).setup().get();
        // The click goes to adapter position 1, the second city, and the count waited for is the
        // full city list.
        click(row(city, R.id.home_select_city_rv_city, 1, server.store().cities.size()).findViewById(R.id.item_select_city_tv_name));
        Intent result = shadowOf(city).getResultIntent();
        CityData chosen = (CityData) result.getSerializableExtra("City");
        // The city screen's result is passed back against the original request, just as Android
        // would do when it closes.
        shadowOf(audit).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(chosen.name, text(audit.getWindow().getDecorView(), R.id.me_audit_tv_city));

        click(audit, R.id.me_audit_btn_submit);
        toastIs("提交成功，等待审核");
        started(audit, HomeMainActivity.class);
        // A successful submit opens home and finishes the audit screen.
        assertTrue(audit.isFinishing());
        Store.Agent a = agent();
        // A submitted audit leaves the agent in state "1".
        assertEquals("1", a.state);
        assertEquals(chosen.id, a.certifiedCity);
        assertEquals("李四 安居地产 朝阳路1号", a.certifiedName + " " + a.certifiedStore + " " + a.certifiedAddress);
        for (String url : new String[]{a.certifiedBusinessCard, a.certifiedIdentity}) {
            // Stripping baseUrl + "files/" from a stored URL gives the key under which the upload
            // is kept.
            byte[] stored = server.store().uploads.get(url.substring((server.baseUrl() + "files/").length()));
            // The crop wrote 1600 pixels wide, so a stored width of at most 1280 shows that the
            // app scaled the image down before uploading.
            assertTrue(ImageIO.read(new ByteArrayInputStream(stored)).getWidth() <= 1280);
        }
    }

    @Test
    public void job22ChangePasswordThenLogInAgain() {
        login();
        // The password screen is reached through settings, as a user would reach it.
        MeSettingPswActivity psw = open(start(MeSettingActivity.class, null), R.id.me_setting_tv_psw, MeSettingPswActivity.class);
        type(psw, R.id.me_setting_psw_et_old, "654321");
        type(psw, R.id.me_setting_psw_et_new, "abcdef");
        type(psw, R.id.me_setting_psw_et_confirm, "abcdef");
        click(psw, R.id.me_setting_psw_btn_submit);
        // A wrong old password is rejected by the server before anything is stored.
        toastIs("原密码错误");
        // Only the old password is retyped; the new and confirm fields keep "abcdef".
        type(psw, R.id.me_setting_psw_et_old, PWD);
        click(psw, R.id.me_setting_psw_btn_submit);
        toastIs("修改成功");
        assertEquals("abcdef", agent().pwd);
        // After the change, the app must log out and show the login screen, which accepts the new
        // password.
        relogin(psw, PHONE, "abcdef");
    }

    @Test
    public void job23ChangePhoneWithCodeAndCardPhoto() throws Exception {
        login();
        MeSettingPhoneActivity phone = open(start(MeSettingActivity.class, null), R.id.me_setting_tv_phone, MeSettingPhoneActivity.class);
        click(phone, R.id.me_setting_phone_tv_code);
        // Asking for a code with both fields empty is refused with a prompt for the old number.
        assertEquals("请输入旧手机号", toast());
        type(phone, R.id.me_setting_phone_et_old, PHONE);
        type(phone, R.id.me_setting_phone_et_new, "13900000001");
        click(phone, R.id.me_setting_phone_tv_code);
        toastIs("获取成功");
        // Once the code is sent, the code button is disabled.
        assertFalse(phone.findViewById(R.id.me_setting_phone_tv_code).isEnabled());
        click(phone, R.id.me_setting_phone_tv_upload);
        crop(phone, pick(phone, "Photo", false));
        // The code is read from the one recorded for PHONE, the old number, not the new one.
        type(phone, R.id.me_setting_card_et_code, code());
        click(phone, R.id.me_setting_phone_btn_submit);
        toastIs("修改成功");
        assertEquals("13900000001", agent().phone);
        // The card photo uploaded on this screen is stored as the agent's certifiedBusinessCard.
        assertTrue(agent().certifiedBusinessCard.startsWith(server.baseUrl() + "files/u"));
        // The account can now be logged into only with the new number, using the unchanged
        // password.
        relogin(phone, "13900000001", PWD);
    }

    @Test
    public void job24BindBankCardWithCode() {
        login();
        MeSettingCardActivity card = open(start(MeSettingActivity.class, null), R.id.me_setting_tv_bind, MeSettingCardActivity.class);
        // The code can be requested before any card field is filled.
        click(card, R.id.me_setting_card_tv_code);
        toastIs("获取成功");
        type(card, R.id.me_setting_card_et_name, "王小明");
        type(card, R.id.me_setting_card_et_card, "6222000011112222");
        type(card, R.id.me_setting_card_et_open, "工商银行");
        type(card, R.id.me_setting_card_et_branch, "朝阳支行");
        // Appending a digit makes the typed code longer than the stored one, so it cannot match
        // and is refused.
        type(card, R.id.me_setting_card_et_code, code() + "9");
        click(card, R.id.me_setting_card_btn_submit);
        toastIs("验证码错误");
        type(card, R.id.me_setting_card_et_code, code());
        click(card, R.id.me_setting_card_btn_submit);
        toastIs("绑定成功");
        assertTrue(card.isFinishing());
        // The form fields map to these stored fields: name to bankCardName, bank to bankAccount,
        // branch to branch.
        Store.BankCard bound = agent().card;
        assertEquals("6222000011112222", bound.card);
        assertEquals("工商银行", bound.bankAccount);
        assertEquals("朝阳支行", bound.branch);
        assertEquals("王小明", bound.bankCardName);
    }

    @Test
    public void job25WalletListsAndWithdrawWithCodeNeedingACard() throws Exception {
        MeFragment me = me();
        MeWalletActivity wallet = open(home, R.id.me_tv_wallet, MeWalletActivity.class);
        int rv = R.id.me_wallet_rv_list;
        // 5 items means the header at position 0 plus 4 income rows.
        View header = row(wallet, rv, 0, 5);
        assertEquals("余额：12680.5", text(header, R.id.me_wallet_tv_balance));
        assertTrue(text(row(wallet, rv, 1, 5), R.id.item_me_wallet_tv_number).startsWith("+"));
        // Paged down in one tab, the other tab still shows its own first page.
        synchronized (server) {
            // This adds 17 incomes to the seeded 4, making 21.
            for (int i = 0; i < 17; i++) {
                Store.Wallet w = new Store.Wallet();
                w.agentId = "1";
                w.money = "100.00";
                w.created = "2017-01-01 10:00:00";
                server.store().incomes.add(w);
            }
        }
        pull(wallet.findViewById(R.id.me_wallet_refresh), SwipyRefreshLayoutDirection.TOP);
        // A top refresh shows 21 items, the header plus 20 incomes, so one page holds 20.
        row(wallet, rv, 0, 21);
        pull(wallet.findViewById(R.id.me_wallet_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        // The bottom pull loads the 21st income, giving 22 items.
        row(wallet, rv, 0, 22);
        click(header.findViewById(R.id.me_wallet_rb_out));
        // The withdrawal tab shows the header plus 3 seeded withdrawals, with the amounts signed
        // "-".
        assertTrue(text(row(wallet, rv, 1, 4), R.id.item_me_wallet_tv_number).startsWith("-"));
        click(header.findViewById(R.id.me_wallet_tv_take));
        MeWalletTakeActivity take = follow(wallet, MeWalletTakeActivity.class);
        // Opening the withdrawal screen finishes the wallet.
        assertTrue(wallet.isFinishing());
        // The card number is filled in from the bound card.
        assertEquals("6225880112345678", text(take.getWindow().getDecorView(), R.id.me_wallet_take_et_card));
        click(take, R.id.me_wallet_take_tv_code);
        toastIs(take.getString(R.string.get_success));
        click(take, R.id.me_wallet_take_btn_submit);
        // Submitting without an amount is refused before the code is checked.
        assertEquals("请输入提现金额", toast());
        type(take, R.id.me_wallet_take_et_money, "100");
        type(take, R.id.me_wallet_take_et_code, code());
        click(take, R.id.me_wallet_take_btn_submit);
        toastIs("提现成功，等待审核");
        // 12680.5 - 100 = 12580.5, taken from the agent's balance at once.
        assertEquals(12580.5, agent().money, 0.001);
        // The 3 seeded withdrawals plus this one make 4.
        assertEquals(4, server.store().withdrawals.size());
        // "Take" makes the me tab reload the member info; that answer comes before the card goes.
        waitFor(() -> MLAppDiskCache.getMemberInfo().money == 12580.5);
        synchronized (server) {
            // Removing the card in the store and refreshing the tab makes the cached member info
            // show no card.
            agent().card = null;
        }
        me.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> MLAppDiskCache.getMemberInfo().bankCardKid.isEmpty());
        MeWalletActivity again = open(home, R.id.me_tv_wallet, MeWalletActivity.class);
        // The reopened wallet loads only the first page: header plus 20 incomes.
        click(row(again, rv, 0, 21).findViewById(R.id.me_wallet_tv_take));
        MeWalletTakeActivity noCard = follow(again, MeWalletTakeActivity.class);
        Dialog alert = ((DialogFragment) noCard.getSupportFragmentManager().findFragmentByTag("Take")).getDialog();
        click(((android.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the no-card alert sends the user to bind a card.
        started(noCard, MeSettingCardActivity.class);
    }

    @Test
    public void job26MessagesReadAndUnread() throws Exception {
        me();
        MeMessageActivity list = open(home, R.id.me_tv_message, MeMessageActivity.class);
        // The list's controller is kept so the test can pause and resume the list, as happens when
        // returning from the detail screen.
        ActivityController<?> listController = followed;
        View first = row(list, R.id.me_message_rv_list, 0, 6);
        assertEquals("【新盘上线】", text(first, R.id.item_me_message_tv_title));
        // A selected read marker means unread; once the message is opened, the marker must clear.
        assertTrue(first.findViewById(R.id.item_me_message_iv_read).isSelected());
        click(first);
        MeMessageDetailActivity detail = follow(list, MeMessageDetailActivity.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.me_message_detail_web)).getLastLoadedUrl();
        // The detail screen loads the server's page for message 6, which is the message in the
        // first row.
        assertEquals(server.baseUrl() + "view/agentMessageDetail?messageId=6", url);
        assertTrue(get(url).contains("望京华府开盘在即"));
        // The list reloads on resume; that reload is what clears the marker.
        listController.pause().resume();
        waitFor(() -> !row(list, R.id.me_message_rv_list, 0, 6).findViewById(R.id.item_me_message_iv_read).isSelected());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Going back from the list refreshes the cached unread count.
        waitFor(() -> MLAppDiskCache.getMemberInfo().notReadNews == 2);

        // Back from a message after paging down: the first page in place of the list.
        synchronized (server) {
            // This adds 15 read messages to the 6 already listed, making 21.
            for (int i = 0; i < 15; i++) {
                Store.Message m = new Store.Message();
                m.id = "m" + i;
                m.agentId = "1";
                m.title = "通知";
                m.created = "2017-01-01 09:00:00";
                m.isRead = 1;
                server.store().messages.add(m);
            }
        }
        pull(list.findViewById(R.id.me_message_refresh), SwipyRefreshLayoutDirection.TOP);
        // A top refresh shows 20 rows and a bottom pull shows 21, the same paging of 20 as the
        // wallet.
        row(list, R.id.me_message_rv_list, 0, 20);
        pull(list.findViewById(R.id.me_message_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        row(list, R.id.me_message_rv_list, 0, 21);
        listController.pause().resume();
        // After resume only the first page is back: 20 rows, not 21.
        row(list, R.id.me_message_rv_list, 0, 20);
    }

    @Test
    public void job27SendSuggestion() {
        me();
        MeSuggestActivity suggest = open(home, R.id.me_tv_suggest, MeSuggestActivity.class);
        click(suggest, R.id.me_suggest_btn_submit);
        // An empty complaint is refused before anything is sent.
        assertEquals("请输入投诉内容", toast());
        type(suggest, R.id.me_suggest_et_content, "希望增加楼盘视频");
        click(suggest, R.id.me_suggest_btn_submit);
        toastIs("提交成功");
        assertTrue(suggest.isFinishing());
        // The server stores the text exactly as typed.
        assertEquals("希望增加楼盘视频", server.store().suggests.get(0).content);
    }

    private static void page(Activity a, int webId, String path, String body) throws IOException {
        // The URL is checked twice: as what the WebView loaded, and by fetching it to confirm the
        // server returns the expected body.
        String url = shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + path, url);
        assertTrue(get(url).contains(body));
    }

    @Test
    public void job28WebPagesLoadTheServersPages() throws Exception {
        Store s = server.store();
        // The agreement page is reached from the register screen, which needs no login.
        page(open(start(RegisterActivity.class, null), R.id.register_tv_agreement, UserAgreementActivity.class),
                R.id.wv_notice_detail, "agreement", s.agreement);
        page(open(start(ClientOnlineReportActivity.class, "1"), R.id.client_online_tv_agreement, ClientReportAgreementActivity.class),
                R.id.client_report_agreement_web, "view/getWebViewByCode?code=Code_House", s.pages.get("Code_House"));
        // The remaining pages are reached from the me tab and settings, so login and the tab come
        // first.
        me();
        page(open(home, R.id.me_tv_about, MeAboutActivity.class),
                R.id.me_about_web, "view/getWebViewByCode?code=Code_About", s.pages.get("Code_About"));
        page(open(open(home, R.id.me_btn_setting, MeSettingActivity.class), R.id.me_setting_tv_user, MeSettingUserActivity.class),
                R.id.me_setting_user_web, "view/getWebViewByCode?code=Code_User", s.pages.get("Code_User"));
    }

    @Test
    public void job29LogOutClearsTheCache() {
        me();
        // A gesture state is set first so the test can confirm that logout clears it.
        MLAppDiskCache.setGestureState("true");
        MeSettingActivity setting = open(home, R.id.me_btn_setting, MeSettingActivity.class);
        // Cancel comes first and must keep the user logged in. Confirm then logs out.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            click(setting, R.id.me_setting_btn_exit);
            Dialog alert = ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("Exit")).getDialog();
            click(((android.app.AlertDialog) alert).getButton(button));
            if (button == DialogInterface.BUTTON_NEGATIVE) assertNotNull(MLAppDiskCache.getUser());
        }
        started(setting, LoginActivity.class);
        assertNull(MLAppDiskCache.getUser());
        assertFalse(APP.getLogin());
        assertNull(MLAppDiskCache.getMemberInfo());
        assertNull(MLAppDiskCache.getGestureState());
        // Logout finishes both home and settings, so the app cannot navigate back to a logged-in
        // screen.
        assertTrue(home.isFinishing() && setting.isFinishing());
    }
}
