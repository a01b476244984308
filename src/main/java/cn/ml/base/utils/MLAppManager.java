package cn.ml.base.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that all of them can be closed at once.
 */
public class MLAppManager {
    private static MLAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MLAppManager getAppManager() {
        if (instance == null) instance = new MLAppManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity; the process keeps running.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }
}
