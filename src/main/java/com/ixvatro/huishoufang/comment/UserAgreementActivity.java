/*
 * Shows the user agreement page, loaded from the server base address plus "agreement", in a
 * WebView. The WebView's pause and resume follow the activity lifecycle, and the WebView is torn
 * down when the activity is destroyed.
 */
package com.ixvatro.huishoufang.comment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;

import com.ixvatro.huishoufang.R;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.wv_notice_detail)
    WebView mWebView;
    @BindView(R.id.activity_user_agreement)
    LinearLayout mRoot;

    private String url = RetrofitClient.getServer() + "agreement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);

        mWebView.loadUrl(url);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient() );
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
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from the root layout before destroy() so that it is no
            // longer in the view hierarchy when its resources are released.
            mWebView.removeAllViews();
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
