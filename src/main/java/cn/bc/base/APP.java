/*
 * Application subclass that starts push, crash handling, analytics, share keys, leak detection and
 * location when the process starts, and keeps token, city id and city name in static fields. Each
 * getter reads its empty field lazily from MLAppDiskCache and then keeps the value in memory. The
 * location client is started only when no city name is known. Its listener sends the located city
 * name to the server, stores the returned city through setCity and posts "City" on EventBus.
 */
package cn.bc.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.RetrofitClient;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.MLCrashHandler;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.MLApplication;

import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.UserData;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class APP extends MLApplication {
    public static Context applicationContext;

    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static APP instance;
    public static APP getInstance() {
        return instance;
    }

    /**
     * An empty string means "not loaded". The getters then try the disk cache, and the result
     * stays "" if the cache has nothing.
     */
    private static String TOKEN = "";
    private static String CITY_ID = "";
    private static String CITY_NAME = "";

    /**
     * Returns "" when both the field and the cached CityData are absent.
     */
    public static String getCityId() {
        if (TextUtils.isEmpty(CITY_ID)) {
            CityData cityData = MLAppDiskCache.getCity();
            if (cityData != null) {
                setCityId(cityData.id);
            }
        }
        return CITY_ID;
    }

    public static void setCityId(String id) {
        CITY_ID = id;
    }


    public static String getToken() {
        if (TextUtils.isEmpty(TOKEN)) {
            UserData userData = MLAppDiskCache.getUser();
            if (userData != null) {
                setToken(userData.token);
            }
        }
        return TOKEN;
    }

    public static void setToken(String Token) {
        TOKEN = Token;
    }

    /**
     * Checks only the in-memory field and never reads the disk. It returns true only after
     * getToken or setToken has put a non-empty token in memory.
     */
    public static boolean getLogin() {
        if (TextUtils.isEmpty(TOKEN))
            return false;
        else
            return true;
    }

    /**
     * Clears memory only. Since the disk user is untouched, a later getToken reloads the same
     * token if one is still cached.
     */
    public static void cleanToken() {
        TOKEN = "";
    }

    public static void clean() {
        cleanToken();
    }

    public static String getCityName() {
        if (TextUtils.isEmpty(CITY_NAME)) {
            CityData cityData = MLAppDiskCache.getCity();
            if (cityData != null) {
                setCityName(cityData.name);
            }
        }
        return CITY_NAME;
    }

    public static void setCityName(String name) {
        CITY_NAME = name;
    }

    /**
     * A null city is ignored. Otherwise the name and id in memory and the disk copy are updated
     * together, so the getters agree after a restart.
     */
    public static void setCity(CityData city) {
        if (city != null) {
            setCityName(city.name);
            setCityId(city.id);
            MLAppDiskCache.setCity(city);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK and location setup below, so code they run can already reach
        // getInstance and applicationContext.
        instance = this;
        applicationContext = this;
        JPushInterface.setDebugMode(false); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush
        MLCrashHandler crashHandler = MLCrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        initShare();
        LeakCanary.install(this);
        initLocation();
    }

    private void initShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret

        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //QQ appid appkey
    }

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 1000 ms between fixes. The listener keeps receiving fixes every second until it stops
        // the client.
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        mLocationClient.setLocOption(option);
        // getCityName also checks the disk cache, so a city saved in an earlier run keeps the
        // client from starting at all.
        if (TextUtils.isEmpty(APP.getCityName()))
            mLocationClient.start();
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without address data (no permission or network) has no city: wait for the next.
            if (location.getCity() == null) return;
            // Removes every "市", so "杭州市" is sent as "杭州".
            String cityName = location.getCity().replace("市", "");
            Log.i("CID", "定位城市：" + cityName);
            // Stopped after the first fix that has a city, so each start makes one server lookup.
            mLocationClient.stop();
            Map<String, String> map = new HashMap<>();
            map.put("name", cityName);
            Observable<CityData> obs = RetrofitClient.getInstance().create().getCityId(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Results arrive on the main thread; on success setCity stores the city in memory and
            // on disk, and "City" tells the open screens to reload.
            obs.subscribe(new HttpResultSubscriber<CityData>().
                            get(cityData -> { setCity(cityData); EventBus.getDefault().post("City"); },
                                    error -> Log.i("CID", "该城市未开通")
                            )
            );
        }
    }


}
