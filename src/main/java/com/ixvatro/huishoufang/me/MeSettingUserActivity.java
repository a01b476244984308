/*
 * Shows the user agreement page in a WebView, loading it from the server base address plus a fixed
 * path. Resume and pause are passed on to the WebView. On destroy, the WebView is detached from
 * its parent and then destroyed.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;

import com.ixvatro.huishoufang.R;

/**
 * Description:用户协议
 */


public class MeSettingUserActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * The root layout is kept so onDestroy can remove the WebView from it before destroying it.
     */
    private LinearLayout mRoot;
    //用户协议url
    private static final String url = RetrofitClient.getServer() + "view/getWebViewByCode?code=Code_User";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_user);
        mRoot = (LinearLayout) findViewById(R.id.activity_me_setting_user);
        //设置webview
        mWebView = (WebView) findViewById(R.id.me_setting_user_web);
        initView();
    }

    /**
     * 加载webview
     */
    private void initView() {
        mWebView.loadUrl(url);
        // Setting a plain WebViewClient keeps link taps inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null)
            mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause runs.
        if (mWebView != null)
            mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is taken out of its parent before destroy() is called on it.
            mWebView.removeAllViews();
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
