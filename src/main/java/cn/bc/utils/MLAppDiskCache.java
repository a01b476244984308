/*
 * Stores the current user, city, member info and gesture state in one private SharedPreferences
 * file, with objects serialized to JSON under fixed keys and read back with the same class.
 */
package cn.bc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bc.base.APP;

import com.google.gson.Gson;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.MemberInfoData;
import com.ixvatro.huishoufang.model.UserData;

/**
 * Objects are kept as JSON written by a plain Gson, so fields without @Expose (UserData.mobile and
 * pwd, CityData.index) are kept too.
 */
public class MLAppDiskCache {
    private static final String USER = "user";
    private static final String CITY = "city";
    private static final String MEMBER = "member";
    private static final String GESTURE = "gesture";

    private static SharedPreferences sp() {
        // Android returns the same SharedPreferences object for a given name, so calling this each
        // time is cheap.
        return APP.applicationContext.getSharedPreferences("ml_app_cache", Context.MODE_PRIVATE);
    }

    private static <T> T get(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // Null when nothing is stored under the key.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    private static void put(String key, Object value) {
        // A null value makes putString remove the key, so the clean methods leave get returning
        // null. apply updates memory at once and writes to disk in the background, so a get right
        // after reads the new value.
        sp().edit().putString(key, value == null ? null : new Gson().toJson(value)).apply();
    }

    public static UserData getUser() {
        return get(USER, UserData.class);
    }

    public static void setUser(UserData user) {
        put(USER, user);
    }

    public static void cleanUser() {
        put(USER, null);
    }

    public static CityData getCity() {
        return get(CITY, CityData.class);
    }

    public static void setCity(CityData city) {
        put(CITY, city);
    }

    public static MemberInfoData getMemberInfo() {
        return get(MEMBER, MemberInfoData.class);
    }

    public static void setMemberInfo(MemberInfoData memberInfo) {
        put(MEMBER, memberInfo);
    }

    public static void cleanMember() {
        put(MEMBER, null);
    }

    /**
     * "true", "false", or null when never set.
     */
    public static String getGestureState() {
        return sp().getString(GESTURE, null);
    }

    public static void setGestureState(String state) {
        // Stored as the raw string, not as JSON.
        sp().edit().putString(GESTURE, state).apply();
    }

    public static void cleanGestureState() {
        sp().edit().remove(GESTURE).apply();
    }
}
