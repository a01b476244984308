/*
 * Keeps the single progress dialog in a static field that request() opens and HttpResultSubscriber
 * closes.
 */
package cn.bc.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time; showing a new one closes the previous one.
 */
public class DialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "加载中···");
    }

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back can still cancel; only taps outside are ignored.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // Cleared even when not showing, so a second dismiss does nothing.
        progressDialog = null;
    }
}
