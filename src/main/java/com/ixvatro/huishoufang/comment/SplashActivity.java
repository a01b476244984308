/*
 * Decides the first screen at launch. If a user is cached, it first logs in again with the stored
 * mobile and password, saves the returned user and token, and registers a push alias and tags;
 * success or failure, it then requests the start page. A non-empty image URL is downloaded on a
 * background thread and its local file path is handed to SimpleSplashActivity. Otherwise, or on
 * any failure, after one second it opens the gesture lock screen (logged in and gesture state
 * "true") or the home screen. isLogin and imagePath are shared between the network callbacks, the
 * download thread and the handler, and login must complete before start so that isLogin is settled
 * when it is read.
 */
package com.ixvatro.huishoufang.comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.SplashData;
import com.ixvatro.huishoufang.model.UserData;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class SplashActivity extends BaseActivity {
    /**
     * Message codes that the handler maps to the three possible target screens.
     */
    private static final int GUIDE_ACTIVITY = 1;
    private static final int HOME_MAIN_ACTIVITY = 2;
    private static final int GESTURE_LOCK_ACTIVITY = 3;

    /**
     * Written by the download thread just before it posts GUIDE_ACTIVITY, then read by the handler
     * when it forwards the path.
     */
    private String imagePath = "";//图片地址
    /**
     * Set to true only in the login success callback; with no cached user or a failed login it
     * stays false, so the gesture lock is never offered.
     */
    private boolean isLogin = false;//是否已登录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //通过缓存获取用户信息
        initData();
    }


    /**
     * 初始化
     */
    private void initData() {
        // Null when nothing is cached, which skips the login request and goes straight to fetching
        // the start page.
        UserData userData = MLAppDiskCache.getUser();
        if(userData != null){
            login(userData);
        }else{
            start();
        }

    }

    private void login(UserData user) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", user.mobile);
        map.put("pwd", user.pwd);
        Observable<UserData> obs = noLoadingRequest().login(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber()
                .get(userData -> {
                    // The response's pwd and mobile are replaced with the locally cached values
                    // before saving, so the cache keeps the credentials for the next launch's
                    // login.
                    userData.pwd = user.pwd;
                    userData.mobile = user.mobile;
                    MLAppDiskCache.setUser(userData);
                    APP.setToken(userData.token);
                    Set<String> set = new HashSet<>();
                    set.add("allAgentTag");
                    // Tags come from the cached user's cityId: cityId "12" gives the tags
                    // "allAgentTag" and "allAgentTag12", and an empty cityId gives only
                    // "allAgentTag".
                    if(!TextUtils.isEmpty(user.cityId))set.add("allAgentTag" + user.cityId);
                    JPushInterface.setAliasAndTags(getAty(),userData.mobile, set, null);
                    isLogin = true;
                    // start is called from both the success and the error callback, so the start
                    // page is requested whether or not login succeeds.
                    start();
                }, t ->start()));
    }

    private void start(){
        findGuideImage();
    }


    /*查询引导页图片地址*/
    private void findGuideImage() {
        Map<String, String> map = new HashMap<>();
        Observable<SplashData> obs = noLoadingRequest().getStartPage(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber()
                .get(splashData -> {
                    // An empty image string means there is no start page to show, so the app goes
                    // straight on after a one-second delay.
                    if(splashData.image.isEmpty()){
                        // 判断是否登录了,如果登录了,
                        if(isLogin){
                            //判断是否设置 手势密码了, 如果设置开始  手势密码页.否则进首页
                            String result = MLAppDiskCache.getGestureState();
                            if(!TextUtils.isEmpty(result) && TextUtils.equals("true", result)){
                                handler.sendEmptyMessageDelayed(GESTURE_LOCK_ACTIVITY, 1000);
                            }else{
                                handler.sendEmptyMessageDelayed(HOME_MAIN_ACTIVITY, 1000);
                            }
                        }else{
                            handler.sendEmptyMessageDelayed(HOME_MAIN_ACTIVITY,1000);
                        }
                    }else {
                        // The download blocks, so it runs on its own thread and reports back only
                        // through the handler.
                        new Thread(new SplashRunnable(splashData.image)).start();
                    }
                }, t -> {
                    // 判断是否登录了,如果登录了,
                    if(isLogin){
                        //判断是否设置 手势密码了, 如果设置开始  手势密码页.否则进首页
                        String result = MLAppDiskCache.getGestureState();
                        // The error path repeats the no-image decision, so a failed start-page
                        // request still leads into the app.
                        if(!TextUtils.isEmpty(result) && TextUtils.equals("true", result)){
                            handler.sendEmptyMessageDelayed(GESTURE_LOCK_ACTIVITY, 1000);
                        }else{
                            handler.sendEmptyMessageDelayed(HOME_MAIN_ACTIVITY, 1000);
                        }
                    }else{
                        handler.sendEmptyMessageDelayed(HOME_MAIN_ACTIVITY,1000);
                    }
                }));
    }

    /**
     * 延迟一秒，将获取的图片地址传到引导页
     */
    private Handler handler = new Handler() {
        // The handler is created while the activity is being constructed on the main thread, so
        // handleMessage runs there even when the download thread sends the message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == GUIDE_ACTIVITY){
                // imagePath goes along as intent data, and SimpleSplashActivity casts it to a
                // String and decodes it as a file path.
                startAct(getAty(), SimpleSplashActivity.class, imagePath);
                finish();
            }else if(msg.what == HOME_MAIN_ACTIVITY){
                startAct(SplashActivity.this, HomeMainActivity.class);
                finish();
            }else if(msg.what == GESTURE_LOCK_ACTIVITY){
                startAct(getAty(), GestureLockActivity.class);
                finish();
            }
        }
    };

    /**
     * @des 线程下载图片
     */
    public class SplashRunnable implements Runnable{
        private String path;
        public SplashRunnable(String imagePath) {
            this.path = imagePath;
        }

        @Override
        public void run() {
            File file = ImageLoader.downloadImage2File(getApplicationContext(), path);
            if(file != null){
                // The path is stored before the message is sent, so the handler forwards the
                // downloaded file and not the initial empty string.
                imagePath = file.getAbsolutePath();
                handler.sendEmptyMessageDelayed(GUIDE_ACTIVITY, 1000);// 转到引导页
            }else{
                // No start page to show: go on as without an image.
                boolean gesture = isLogin && TextUtils.equals("true", MLAppDiskCache.getGestureState());
                // TextUtils.equals is null-safe, so this gives the same choice as the explicit
                // checks above: gesture lock only when logged in and the state is "true".
                handler.sendEmptyMessageDelayed(gesture ? GESTURE_LOCK_ACTIVITY : HOME_MAIN_ACTIVITY, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed navigation messages are cleared so that none of them starts a new screen
        // after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
