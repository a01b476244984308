// Stand-in for Umeng share's UMShareAPI (not served here): the share entry point activities forward results to.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** ShareAction reports as soon as the chooser starts, so no activity result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
