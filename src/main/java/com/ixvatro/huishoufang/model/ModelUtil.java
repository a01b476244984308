/*
 * Keeps four fixed option lists of DialogData name and id pairs, built once when the class loads,
 * and maps an id string back to its name in the matching list. The getters return the same shared
 * ArrayList on each call, so a caller that changes one changes it for every later caller and for
 * every lookup. It also builds one-element placeholder lists for banners and houses.
 */
package com.ixvatro.huishoufang.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModelUtil {

    /**
     * Each list is filled by its private set method during static initialisation, before any
     * getter or lookup can run.
     */
    private static final ArrayList<DialogData> strength = setClientStrengthData();
    private static final ArrayList<DialogData> state = setClientStateData();
    private static final ArrayList<DialogData> layout = setClientLayoutData();
    private static final ArrayList<DialogData> area = setClientAreaData();


    public static HashMap<String, String> getMap() {
        return new HashMap<>();
    }

    /**
     * Returns a list holding one BannerData whose fields are all null.
     */
    public static List<BannerData> getAdData() {
        List<BannerData> list = new ArrayList<>();
        BannerData data = new BannerData();
        list.add(data);
        return list;
    }

    public static ArrayList<DialogData> getClientStrengthData() {
        return strength;
    }

    public static ArrayList<DialogData> getClientStateData() {
        return state;
    }

    public static ArrayList<DialogData> getClientLayoutData() {
        return layout;
    }

    public static ArrayList<DialogData> getClientAreaData() {
        return area;
    }

    /**
     * Ids run from "0" to "7" in list order, so getState("3") returns the fourth name.
     */
    private static ArrayList<DialogData> setClientStateData() {
        ArrayList<DialogData> data = new ArrayList<>();
        data.add(new DialogData("未报备","0"));
        data.add(new DialogData("已报备","1"));
        data.add(new DialogData("已确认","2"));
        data.add(new DialogData("已带看","3"));
        data.add(new DialogData("已认购","4"));
        data.add(new DialogData("已成交","5"));
        data.add(new DialogData("已结佣","6"));
        data.add(new DialogData("交易结束","7"));
        return data;
    }

    private static ArrayList<DialogData> setClientStrengthData() {
        ArrayList<DialogData> data = new ArrayList<>();
        data.add(new DialogData("高","0"));
        data.add(new DialogData("中","1"));
        data.add(new DialogData("弱","2"));
        data.add(new DialogData("暂无","3"));
        return data;
    }

    private static ArrayList<DialogData> setClientAreaData() {
        ArrayList<DialogData> data = new ArrayList<>();
        data.add(new DialogData("不限","0"));
        data.add(new DialogData("50-100","1"));
        data.add(new DialogData("100-150","2"));
        data.add(new DialogData("150-200","3"));
        data.add(new DialogData("200-300","4"));
        data.add(new DialogData("300以上","5"));
        return data;
    }

    private static ArrayList<DialogData> setClientLayoutData() {
        ArrayList<DialogData> data = new ArrayList<>();
        data.add(new DialogData("不限","0"));
        data.add(new DialogData("一居室","1"));
        data.add(new DialogData("两居室","2"));
        data.add(new DialogData("三居室","3"));
        data.add(new DialogData("四居室","4"));
        data.add(new DialogData("五居室及以上","5"));
        return data;
    }

    /**
     * Scans area in order with TextUtils.equals and returns the first match. For example,
     * getArea("2") finds the third entry. A null or empty id, or one not in the list such as "9",
     * gives an empty string rather than null.
     */
    public static String getArea(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (DialogData d : area) {
                if (TextUtils.equals(id, d.id)) {
                    return d.name;
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getArea, run over the strength list: "0" returns the first of its four names,
     * and unknown ids return an empty string.
     */
    public static String getStrength(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (DialogData d : strength) {
                if (TextUtils.equals(id, d.id)) {
                    return d.name;
                }
            }
        }
        return "";
    }

    /**
     * Same lookup over layout, where "5" gives the last of its six names.
     */
    public static String getLayout(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (DialogData d : layout) {
                if (TextUtils.equals(id, d.id)) {
                    return d.name;
                }
            }
        }
        return "";
    }

    public static String getState(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (DialogData d : state) {
                if (TextUtils.equals(id, d.id)) {
                    return d.name;
                }
            }
        }
        return "";
    }

    /**
     * Returns a one-element list whose HouseData is flagged as no-data and carries the given
     * height.
     */
    public static List<HouseData> getNoDataEntity(int height) {
        List<HouseData> list = new ArrayList<>();
        HouseData data = new HouseData();
        data.setNoData(true);
        data.setHeight(height);
        list.add(data);
        return list;
    }
}
