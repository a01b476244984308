/*
 * Shows one client's record under three tabs, detail, state and report, that take turns in a
 * single container. The client id comes from an "ID" extra, which marks the screen as opened from
 * a push, or from getIntentData(), and each supplied id starts a server request. When the answer
 * arrives, all three fragments are rebuilt from it. The push path then opens the state tab, or the
 * login screen when there is no token, while the normal path opens the detail tab. A "Report"
 * string posted on EventBus reloads the record; the activity listens for EventBus from onCreate
 * until onDestroy.
 */
package com.ixvatro.huishoufang.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.model.ClientDetailData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class ClientDetailActivity extends BaseActivity {

    @BindView(R.id.client_detail_rb_detail)
    RadioButton rbDetail;
    @BindView(R.id.client_detail_rb_state)
    RadioButton rbState;
    @BindView(R.id.client_detail_rb_report)
    RadioButton rbReport;
    @BindView(R.id.client_detail_tv_edit)
    TextView tvEdit;
    @BindView(R.id.client_fragment)
    FrameLayout fragmentContent;
    private ClientDetailFragment detailFragment;
    private ClientStateFragment stateFragment;
    private ClientReportFragment reportFragment;
    private String id = "";
    /**
     * True only when a non-empty "ID" extra was found; it picks which tab, or the login screen, is
     * shown after loading.
     */
    private boolean isPush = false;

    /**
     * Null until the first answer arrives, so the edit button does nothing until then.
     */
    private ClientDetailData clientDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_client_detail);
        ButterKnife.bind(this);
        initIntent();
        initData(getIntentData());
    }

    private void initIntent() {
        Intent i = getIntent();
        Bundle args = i.getExtras();
        if (args != null) {
            String id = args.getString("ID");
            if (!TextUtils.isEmpty(id)) {
                this.id = id;
                isPush = true;
                initClientDetail();
            }
        }
    }

    private void initData(Object intentData) {
        if (intentData != null) {
            // If both an "ID" extra and intent data are present, a second request is sent here
            // with this id, each request using the id held at its own call.
            id = (String) intentData;
            initClientDetail();
        }
    }

    private void initClientDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", id);

        Observable<ClientDetailData> obs =
                request().getClientDetail(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(detail -> {
            // Left before the answer came: there is no screen to show it on.
            if (isDestroyed()) return;

            clientDetailData = detail;

            // Built anew on every load, including a Report refresh, so each tab holds the latest
            // data and the old instances are dropped.
            detailFragment = ClientDetailFragment.newInstance(detail);
            stateFragment = ClientStateFragment.newInstance(detail.clientDynamic);
            reportFragment = ClientReportFragment.newInstance(detail);

            if (isPush) {
                if (TextUtils.isEmpty(APP.getToken())) { // 没登录
                    startAct(getAty(), LoginActivity.class);
                    finish();
                } else {
                    // setChecked does not fire the click handler, so the state fragment is shown
                    // explicitly.
                    rbState.setChecked(true);
                    fragmentShow(stateFragment);
                }
            } else {
                initView();
            }
        }));
    }

    private void initView() {
        rbDetail.setChecked(true);
        // replace puts the detail fragment in place of whatever the container shows, as the tab
        // switches do, so a refreshed detail does not stack over the shown tab.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.client_fragment, detailFragment)
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.client_detail_rb_detail, R.id.client_detail_rb_state, R.id.client_detail_rb_report, R.id.client_detail_tv_edit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.client_detail_tv_edit:
                if (clientDetailData != null) {
                    startAct(getAty(), ClientEditActivity.class, clientDetailData);
                    finish();
                }
                break;
            case R.id.client_detail_rb_detail:
                // Before the first load these fragments are null and fragmentShow does nothing.
                fragmentShow(detailFragment);
                break;
            case R.id.client_detail_rb_state:
                fragmentShow(stateFragment);
                break;
            case R.id.client_detail_rb_report:
                fragmentShow(reportFragment);
                break;
            default:
                break;
        }
    }

    private void fragmentShow(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.client_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * POSTING runs this on whichever thread posts the event; any string other than "Report" is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(String msg) {
        if (TextUtils.equals(msg, "Report")) {
            initClientDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so later events no longer reach this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
