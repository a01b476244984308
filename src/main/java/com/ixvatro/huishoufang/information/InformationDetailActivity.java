/*
 * Shows one information item in a WebView. onCreate reads the intent payload into param before
 * initView, because initView chooses the page to load from it. The lifecycle overrides forward
 * resume and pause to the WebView and take it down on destroy.
 */
package com.ixvatro.huishoufang.information;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;

import com.ixvatro.huishoufang.R;

/**
 * 资讯内容页面
 */

public class InformationDetailActivity extends BaseActivity {
    private LinearLayout mRoot;
    private WebView mWebView;
    /**
     * Built once when the class loads, from the server base plus the detail path; an id is
     * appended to it.
     */
    private static final String url = RetrofitClient.getServer() + "view/getInformationDetail?informationId=";
    // 详情id或地址
    private String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        initData(getIntentData());
        initView();
    }

    private void initData(Object data) {
        if (data != null) {
            param = (String) data;
        }
    }
    private void initView() {
        mRoot = (LinearLayout) findViewById(R.id.activity_information_detail);
        mWebView = (WebView) findViewById(R.id.information_detail_web);
        // A param containing "http" is loaded as a full address; otherwise it is treated as an id,
        // so "42" loads the server base plus view/getInformationDetail?informationId=42.
        if (param.contains("http")) {
            mWebView.loadUrl(param);
        } else {
            mWebView.loadUrl(url + param);
        }
        // A plain WebViewClient makes links open inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // The WebView is paused before the activity's own pause handling runs.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is emptied and detached from mRoot before destroy, so it is no longer in
            // the view hierarchy when it is destroyed.
            mWebView.removeAllViews();
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
