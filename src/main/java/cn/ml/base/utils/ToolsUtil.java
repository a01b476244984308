/*
 * Input checks that toast a message on failure, plus number formatting, dp-to-pixel and string
 * resource helpers.
 */
package cn.ml.base.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bc.base.APP;

import java.text.DecimalFormat;

/**
 * The checks return true when the input fails, after showing the message.
 */
public class ToolsUtil {

    public static boolean checkNull(Context context, String value, String msg) {
        // TextUtils.isEmpty treats both null and "" as empty; a string of spaces passes the check.
        if (!TextUtils.isEmpty(value)) return false;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return true;
    }

    public static boolean checkNull(Context context, String value, @StringRes int msg) {
        return checkNull(context, value, context.getString(msg));
    }

    /**
     * A phone number is 11 digits starting with 1.
     */
    public static boolean checkPhone(Context context, String phone, String msg) {
        // matches needs the whole string to fit, so "1234567890" (10 digits), a leading "+" or
        // null all fail.
        if (phone != null && phone.matches("1\\d{10}")) return false;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return true;
    }

    public static boolean checkPhone(Context context, String phone, @StringRes int msg) {
        return checkPhone(context, phone, context.getString(msg));
    }

    public static String numCode(double value, String pattern) {
        // DecimalFormat rounds half-even by default: 1.5 with pattern "0" gives "2", and so does
        // 2.5.
        return new DecimalFormat(pattern).format(value);
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 3dp at density 1.5 is
        // 4.5 + 0.5 = 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static String getResourceString(@StringRes int id) {
        return APP.getInstance().getString(id);
    }
}
