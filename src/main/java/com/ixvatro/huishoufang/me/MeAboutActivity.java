/*
 * Shows the about page in a WebView loaded from a fixed server address. The WebView is found and
 * loaded once the layout is set, then kept in step with the activity lifecycle: it is resumed and
 * paused along with the activity, and torn down before the activity is destroyed.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.RetrofitClient;

import com.ixvatro.huishoufang.R;

public class MeAboutActivity extends BaseActivity {

    private LinearLayout mRoot;
    private WebView mWebView;
    /**
     * Built once when the class is initialised, so the server address is read from RetrofitClient
     * at that moment and not again.
     */
    private static final String url = RetrofitClient.getServer() + "view/getWebViewByCode?code=Code_About";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_about);

        initView();
    }

    /**
     * Setting a plain WebViewClient keeps links followed inside this WebView instead of passing
     * them to another app.
     */
    private void initView(){
        mRoot = (LinearLayout) findViewById(R.id.activity_me_about);
        mWebView = (WebView) findViewById(R.id.me_about_web);
        mWebView.loadUrl(url);
        //设置当前的webView为默认webView
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers lifecycle calls made before initView has found the view.
        if(mWebView != null){
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause so that its work stops while the activity is
        // still valid.
        if(mWebView != null){
            mWebView.onPause();
        }
        super.onPause();
    }

    /**
     * 在Activity销毁的时候，需要将webView都销毁掉再进行销毁Activity
     */
    @Override
    protected void onDestroy() {
        if(mWebView != null){
            // The WebView is detached from mRoot before destroy so that no parent still holds it
            // once it is destroyed.
            mWebView.removeAllViews();
            mRoot.removeView(mWebView);
            mWebView.destroy();
        }

        super.onDestroy();
    }

}
