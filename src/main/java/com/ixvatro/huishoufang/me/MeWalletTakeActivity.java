/*
 * Withdrawal form that shows the cached bank card and balance, sends a verification code to the
 * user's mobile, and submits the amount with that code. onCreate builds the countdown before
 * initView so the code button can use it. initView fills bankCardKid, which takeMoney requires to
 * be non-empty before it sends anything. A successful submission posts the string "Take" on the
 * default EventBus and closes the screen, and the timer is released in onDestroy.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.TimeCount;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.dialog.AlertDialog;
import com.ixvatro.huishoufang.model.MemberInfoData;
import com.ixvatro.huishoufang.model.UserData;
import com.ixvatro.huishoufang.service.GetCode;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MeWalletTakeActivity extends BaseActivity {

    @BindView(R.id.me_wallet_take_et_card)
    EditText etCard;
    @BindView(R.id.me_wallet_take_et_money)
    EditText etMoney;
    @BindView(R.id.me_wallet_take_et_code)
    EditText etCode;
    @BindView(R.id.me_wallet_take_tv_code)
    TextView tvCode;

    private TimeCount timeCount;
    /**
     * Empty until initView finds a bound card; while it is empty, takeMoney does nothing.
     */
    private String bankCardKid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wallet_take);

        ButterKnife.bind(this);
        initTimeCount();
        initView();
    }

    private void initTimeCount() {
        // Counts down 59000 ms in 1000 ms steps. The code button stays disabled while it runs and
        // is enabled again on finish.
        timeCount = TimeCount.create(59000, 1000).setListener(new TimeCount.TimeCountListener() {
            @Override
            public void onTick(long second) {
                tvCode.setEnabled(false);
                // Shows the value onTick receives, formatted through the second string resource.
                tvCode.setText(getString(R.string.second,second));
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText(R.string.get);
            }
        });
    }

    private void initView() {
        MemberInfoData infoData = MLAppDiskCache.getMemberInfo();

        // With no cached member info the form stays empty and bankCardKid stays empty.
        if (infoData != null){
            // With no bound card the user is told to bind one first. Confirming opens the card
            // screen and closes this one.
            if (TextUtils.isEmpty(infoData.bankCardKid)){
                AlertDialog dialog = AlertDialog.newInstance("请先绑定银行卡");
                dialog.setAlertDialogListener(tag -> {
                    startAct(getAty(), MeSettingCardActivity.class);
                    finish();
                });
                dialog.show(getSupportFragmentManager(), "Take");
            } else {
                bankCardKid = infoData.bankCardKid;
                etCard.setText(infoData.bankCard);
            }
            // The hint shows the cached balance; the typed amount is not compared with it here.
            etMoney.setHint("余额：" + infoData.money);
        }
    }

    @OnClick({R.id.me_wallet_take_tv_code, R.id.me_wallet_take_btn_submit})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.me_wallet_take_tv_code:
                getCode();
                break;
            case R.id.me_wallet_take_btn_submit:
                takeMoney();
                break;
        }
    }

    private void getCode(){
        UserData userData = MLAppDiskCache.getUser();
        // Without a cached user no code can be sent, so the login screen opens instead.
        if (userData == null){
            startAct(getAty(), LoginActivity.class);
        } else {
            GetCode.get(userData.mobile)
                    .subscribe(new HttpResultSubscriber().get(isSuccess -> {
                        if (isSuccess) {
                            showMessage(getAty(), R.string.get_success);
                            // The countdown starts only after a successful send. On failure the
                            // button stays usable for another try.
                            timeCount.start();
                        } else {
                            showMessage(getAty(), R.string.get_error);
                        }
                    }));
        }
    }

    private void takeMoney(){
        UserData userData = MLAppDiskCache.getUser();
        // Does nothing, with no message, when no user is cached or no card is bound.
        if (userData != null && !TextUtils.isEmpty(bankCardKid)){
            String strMoney = etMoney.getText().toString();
            // Each field goes on only when checkNull returns false for it; the call is given the
            // prompt to use for an empty field.
            if (!ToolsUtil.checkNull(getAty(), strMoney, "请输入提现金额")) {
                String code = etCode.getText().toString();
                if (!ToolsUtil.checkNull(getAty(), code, "请输入验证码")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("agentId", userData.userId);
                    map.put("bankCardKid", bankCardKid);
                    map.put("code", code);
                    // The amount is sent to the server as the typed text.
                    map.put("money", strMoney);
                    Observable<Boolean> obs = request().submitMoney(map).compose(applySchedulers());
                    obs.subscribe(new HttpResultSubscriber().get(success -> {
                        if (success) {
                            showMessage("提现成功，等待审核");
                            // Posts "Take" on the default bus so that registered subscribers can
                            // react to the new withdrawal.
                            EventBus.getDefault().post("Take");
                            finish();
                        } else {
                            showMessage("提现失败");
                        }
                    }));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the countdown before the activity is torn down.
        if (timeCount != null) {
            timeCount.destroy();
        }
        super.onDestroy();
    }
}
