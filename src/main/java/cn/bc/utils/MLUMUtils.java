package cn.bc.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

public class MLUMUtils {

    /**
     * Shares a link with a title and text; the outcome goes to the listener. showBoard is not used.
     */
    public static void share(Activity activity, String title, String text, String url,
                             UMShareListener listener, boolean showBoard) {
        new ShareAction(activity).withTitle(title).withText(text).withTargetUrl(url)
                .setCallback(listener).share();
    }
}
