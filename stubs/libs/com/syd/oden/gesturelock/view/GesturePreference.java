// Stand-in for the gesture-lock library's GesturePreference (not served here): keeps one pattern string in the
// app's default SharedPreferences.
package com.syd.oden.gesturelock.view;

import android.content.Context;
import android.content.SharedPreferences;

public class GesturePreference {
    private final SharedPreferences preferences;
    private final String key;

    public GesturePreference(Context context, int nodeId) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        key = "gesture_pattern_" + nodeId;
    }

    /** The stored pattern, or "" when none. */
    public String ReadStringPreference() {
        return preferences.getString(key, "");
    }

    /** Stores the pattern; null clears it. */
    public void WriteStringPreference(String pattern) {
        if (pattern == null) preferences.edit().remove(key).apply();
        else preferences.edit().putString(key, pattern).apply();
    }
}
