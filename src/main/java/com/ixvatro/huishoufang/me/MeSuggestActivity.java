/*
 * A complaint and suggestion form. On submit, it takes the cached user and the entered text,
 * rejects empty text, and posts the user id and content. A true reply shows a success message and
 * closes the screen. A false reply keeps the screen open with the text in place.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.UserData;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description:投诉建议
 */


public class MeSuggestActivity extends BaseActivity {

    @BindView(R.id.me_suggest_et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_suggest);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.me_suggest_btn_submit)
    void submit() {
        UserData userData = MLAppDiskCache.getUser();
        // With no cached user nothing is sent, and no message is shown.
        if (userData == null)
            return;
        String content = etContent.getText().toString();
        // isEmpty rejects only zero-length text, so input made only of spaces still gets sent.
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入投诉内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The user id is sent under the key agentId.
        map.put("agentId", userData.userId);
        map.put("content", content);
        Observable<Boolean> obs = request().submitSuggest(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(aBoolean -> {
            if ((Boolean) aBoolean) {
                showMessage("提交成功");
                // The screen closes only on success, so after a failure the typed content is still
                // there to resubmit.
                finish();
            }else {
                showMessage("提交失败");
            }
        }));
    }
}
