/*
 * Shows one message as a server page in a WebView, using the id passed as intent data. The WebView
 * is paused and resumed with the activity and is detached and destroyed when the activity is
 * destroyed.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;

import com.ixvatro.huishoufang.R;

public class MeMessageDetailActivity extends BaseActivity{

    private LinearLayout mRoot;
    private WebView mWebView;
    /**
     * Stays empty when no intent data is passed, and the URL then ends with "messageId=".
     */
    private String id="";
    /**
     * Built once when the class loads, from the server address RetrofitClient returns at that
     * time.
     */
    private static final String url=RetrofitClient.getServer() + "view/agentMessageDetail?messageId=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message_detail);
        initData(getIntentData());
        initView();
    }

    private void initData(Object intentData) {
        if (intentData!=null){
            // Intent data that is not a String fails here with a ClassCastException.
            id= (String) intentData;
        }
    }

    private void initView() {
        mRoot= (LinearLayout) findViewById(R.id.activity_me_message_detail);
        mWebView= (WebView) findViewById(R.id.me_message_detail_web);
        mWebView.loadUrl(url+id);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView!=null){
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView!=null){
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView!=null){
            mWebView.removeAllViews();
            // The WebView is taken out of the layout before destroy so it no longer belongs to a
            // view hierarchy when it is torn down.
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
