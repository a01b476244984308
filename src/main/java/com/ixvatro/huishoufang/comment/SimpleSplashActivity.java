/*
 * Shows a start-page image from a local file path passed in as intent data. After three seconds it
 * opens either the gesture lock screen or the home screen, then finishes. Gesture lock is chosen
 * only when the user is logged in and the cached gesture state is the string "true". If the intent
 * data is null, no image is set and no message is posted, so the screen stays open.
 */
package com.ixvatro.huishoufang.comment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;

public class SimpleSplashActivity extends BaseActivity {
    private static final int GESTURE = 1;
    private static final int HOME = 2;
    @BindView(R.id.simple_splash_iv_image)
    ImageView ivImage;

    // 图片文件路径
    private String mImagePath = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_splash);
        ButterKnife.bind(this);
        // The intent data is expected to be a String file path; initData casts it directly, so any
        // other non-null type throws ClassCastException.
        initData(getIntentData());
    }

    /*初始化*/
    private void initData(Object intentData) {
        if(intentData != null){
            mImagePath = (String)intentData;
            Log.d("Request", "引导页：" + mImagePath);
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // which leaves the image view empty while the timer still runs.
            ivImage.setImageBitmap(BitmapFactory.decodeFile(mImagePath));
            if(APP.getLogin()){
                String result = MLAppDiskCache.getGestureState();
                // Only the exact string "true" selects the gesture lock; null, empty or any other
                // stored value falls through to the home screen.
                if(!TextUtils.isEmpty(result) && TextUtils.equals("true", result)){
                    handler.sendEmptyMessageDelayed(GESTURE, 3000);
                }else{
                    handler.sendEmptyMessageDelayed(HOME, 3000);
                }
            }else{
                handler.sendEmptyMessageDelayed(HOME, 3000);
            }
        }
    }

    //延迟关闭
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           // Every message other than HOME, GESTURE included, opens the gesture lock screen.
           if(msg.what == HOME){
               startAct(getAty(), HomeMainActivity.class);
               finish();
           }else{
               startAct(getAty(), GestureLockActivity.class);
               finish();
           }
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping all pending messages keeps the delayed navigation from firing after the
        // activity is gone, for example when the user leaves during the three-second wait.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
