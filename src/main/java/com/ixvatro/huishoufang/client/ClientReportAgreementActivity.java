/*
 * Builds the agreement address once from the server base and keeps the WebView's pause, resume and
 * teardown in step with the activity.
 */
package com.ixvatro.huishoufang.client;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;

import com.ixvatro.huishoufang.R;

/**
 * Shows the report agreement page from the server in a WebView.
 */
public class ClientReportAgreementActivity extends BaseActivity {
    /**
     * Computed once when the class loads, so the server base is read from RetrofitClient only at
     * that moment.
     */
    private static final String url = RetrofitClient.getServer() + "view/getWebViewByCode?code=Code_House";
    private LinearLayout mRoot;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_report_agreement);
        mRoot = (LinearLayout) findViewById(R.id.activity_client_report_agreement);
        mWebView = (WebView) findViewById(R.id.client_report_agreement_web);
        mWebView.loadUrl(url);// 开始从网络加载数据
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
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
            // Paused before super.onPause and resumed after super.onResume, so the WebView is
            // active only while the activity is.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, so it is no longer in the
            // view tree when it is released.
            mWebView.removeAllViews();
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
