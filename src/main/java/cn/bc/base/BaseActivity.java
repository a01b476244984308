/*
 * Base screen that every activity extends: it colors the status bar and registers itself with
 * MLAppManager in onCreate, then unregisters in onDestroy. It passes one Serializable extra under
 * INTENT_DATA between screens. Network calls start from request() or noLoadingRequest(), are
 * composed with applySchedulers(), and are meant to end in an HttpResultSubscriber, which closes
 * the progress dialog that request() opened.
 */
package cn.bc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

import cn.bc.retrofit.ApiService;
import cn.bc.retrofit.RetrofitClient;
import cn.bc.utils.DialogUtils;
import cn.ml.base.utils.MLAppManager;

import com.ixvatro.huishoufang.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of every screen. setSystemBar and setSystemBarColor must be called before super.onCreate.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Extra key shared by every startAct variant here and in BaseFragment, and read back by
     * getIntentData.
     */
    public static final String INTENT_DATA = "INTENT_DATA";

    private boolean isSystemBar = true;
    private int systemBarColor = R.color.app_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isSystemBar and systemBarColor are read only here, so changing them after onCreate has
        // no effect.
        if (isSystemBar)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, systemBarColor));
        MLAppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the add in onCreate, so each created instance is removed when it is
        // destroyed.
        MLAppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void setSystemBar(boolean isSystemBar) {
        this.isSystemBar = isSystemBar;
    }

    public void setSystemBarColor(@ColorRes int color) {
        this.systemBarColor = color;
    }

    public Activity getAty() {
        return this;
    }

    /**
     * Null when the screen was started without data; callers cast the result to the type that was
     * passed.
     */
    public Object getIntentData() {
        return getIntent().getSerializableExtra(INTENT_DATA);
    }

    public void startAct(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    /**
     * data must implement Serializable, or the cast throws ClassCastException before anything
     * starts.
     */
    public void startAct(Activity aty, Class<?> cls, Object data) {
        aty.startActivity(new Intent(aty, cls).putExtra(INTENT_DATA, (Serializable) data));
    }

    /**
     * The result comes back to aty's onActivityResult with this requestCode.
     */
    public void startAct(Activity aty, Class<?> cls, Object data, int requestCode) {
        aty.startActivityForResult(new Intent(aty, cls).putExtra(INTENT_DATA, (Serializable) data), requestCode);
    }

    public void showMessage(String msg) {
        showMessage(this, msg);
    }

    public void showMessage(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(Context ctx, @StringRes int msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the progress dialog; HttpResultSubscriber closes it on completion or error.
     */
    public ApiService request() {
        DialogUtils.showProgressDialog(this);
        return RetrofitClient.getInstance().create();
    }

    public ApiService noLoadingRequest() {
        return RetrofitClient.getInstance().create();
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        // Use with compose(): the request runs on the io scheduler and callbacks run on the main
        // thread, where views and the progress dialog may be touched.
        return obs -> obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a View so it can be named in a layout's android:onClick.
     */
    public void back(View view) {
        finish();
    }
}
