/*
 * Bank card binding form for the cached user. Tapping the code button asks the server to send a
 * verification code to the user's mobile and, on success, starts a 59-second countdown that keeps
 * the button disabled. Submit checks the five fields in order, sends them with the user id to
 * bindBankCard, and on success posts "Bind" on the default EventBus and closes. Both actions do
 * nothing when no user is cached.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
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
import com.ixvatro.huishoufang.model.UserData;
import com.ixvatro.huishoufang.service.GetCode;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MeSettingCardActivity extends BaseActivity{

    @BindView(R.id.me_setting_card_et_name)
    EditText etName;
    @BindView(R.id.me_setting_card_et_card)
    EditText etCard;
    @BindView(R.id.me_setting_card_et_open)
    EditText etBank;
    @BindView(R.id.me_setting_card_et_branch)
    EditText etBranch;
    @BindView(R.id.me_setting_card_et_code)
    EditText etCode;
    @BindView(R.id.me_setting_card_tv_code)
    TextView tvCode;

    private TimeCount timeCount;
    /**
     * Read once when the activity object is created; a user cached later is not picked up by this
     * screen.
     */
    private UserData userData= MLAppDiskCache.getUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_card);
        ButterKnife.bind(this);
        initTimeCount();
        initView();
    }

    private void initTimeCount() {
        // 59000 ms with a 1000 ms tick: each tick disables the code button and shows the count it
        // is given through R.string.second, and the finish callback restores the "get" text and
        // enables it again.
        timeCount=TimeCount.create(59000,1000)
                .setListener(new TimeCount.TimeCountListener() {
                    @Override
                    public void onTick(long second) {
                        tvCode.setEnabled(false);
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
    }

    @OnClick({R.id.me_setting_card_btn_submit,R.id.me_setting_card_tv_code})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.me_setting_card_tv_code:
                getCode();
                break;
            case R.id.me_setting_card_btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (userData!=null){
            String card=etCard.getText().toString();
            // A true result from checkNull stops the submit; checks run card, bank, branch, name,
            // code, so with several empty fields only the first in that order is prompted.
            if (ToolsUtil.checkNull(getAty(),card,"请输入银行卡")){return;}
            String open=etBank.getText().toString();
            if (ToolsUtil.checkNull(getAty(),open,"请输入开户行")){return;}
            String branch=etBranch.getText().toString();
            if (ToolsUtil.checkNull(getAty(),branch,"请输入分行")){return;}
            String name=etName.getText().toString();
            if (ToolsUtil.checkNull(getAty(),name,"请输入姓名")){return;}
            String code=etCode.getText().toString();
            if (ToolsUtil.checkNull(getAty(),code,"请输入验证码")){return;}
            // Field to key mapping: name goes to "bankCardName", the bank field to "bankAccount",
            // the card number to "card".
            Map<String,String> map=new HashMap<>();
            map.put("agentId",userData.userId);
            map.put("bankCardName",name);
            map.put("card",card);
            map.put("branch",branch);
            map.put("bankAccount",open);
            map.put("code",code);
            Observable<Boolean> obs=request()
                    .bindBankCard(map)
                    .compose(this.<Boolean>applySchedulers());
            obs.subscribe(new HttpResultSubscriber<Boolean>().get(success -> {
                if (success){
                    showMessage("绑定成功");
                    // Posted before finish so listeners can react to the new binding while this
                    // screen closes.
                    EventBus.getDefault().post("Bind");
                    finish();
                } else {
                    showMessage("绑定失败");
                }
            }));
        }
    }

    private void getCode() {
        if (userData!=null){
            // The code goes to the mobile stored for the cached user, not to a number typed here.
            GetCode.get(userData.mobile)
                    .subscribe(new HttpResultSubscriber<Boolean>().get(success -> {
                        if (success){
                            // The countdown starts only on success, so after a failed request the
                            // button stays enabled for an immediate retry.
                            timeCount.start();
                            showMessage("获取成功");
                        } else {
                            showMessage("获取失败");
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        if (timeCount!=null){
            // Stops the countdown so its callbacks no longer reach this activity's views once it
            // is gone.
            timeCount.destroy();
        }
        super.onDestroy();
    }
}
