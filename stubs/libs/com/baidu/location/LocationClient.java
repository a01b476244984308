// Stand-in for the Baidu location SDK's LocationClient (not served here): a location device whose city comes from
// System property "huishoufang.city" (default 北京市), delivered on the main thread once per scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = new BDLocation();
            location.setCity(System.getProperty("huishoufang.city", "北京市"));
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            if (started && option.getScanSpan() >= 1000) handler.postDelayed(this, option.getScanSpan());
            else started = false;
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}
