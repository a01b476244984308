// Stand-in for Umeng analytics' MobclickAgent (not served here): keeps the scenario type; no network.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    private static EScenarioType scenarioType;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static EScenarioType getScenarioType() {
        return scenarioType;
    }
}
