/*
 * Static helper that builds and shows a two-button alert dialog in one call.
 */
package cn.ml.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MLDialogUtils {

    /**
     * Shows a confirm/cancel dialog; any listener may be null.
     */
    public static AlertDialog getDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive,
                                        DialogInterface.OnClickListener negative,
                                        DialogInterface.OnCancelListener cancel) {
        // show() creates and displays the dialog and returns it for later dismissal; a button tap
        // dismisses it after that button's listener runs, and the cancel listener fires only on
        // cancellation such as the back key.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .setOnCancelListener(cancel)
                .show();
    }
}
