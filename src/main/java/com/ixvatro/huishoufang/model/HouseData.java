/*
 * Carries one house listing as server strings plus two local fields for the list, and is
 * Serializable so a row can be placed in an Intent or Bundle.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * House row. noData and height are local: they mark the placeholder row of an empty result.
 */
public class HouseData implements Serializable {
    @Expose public String id;
    @Expose public String name;
    @Expose public String regionName;
    @Expose public String average;
    @Expose public String commission;
    @Expose public String IsCommission;
    @Expose public String tags;
    @Expose public String colorValue;
    @Expose public String picture;

    private boolean noData;
    private int height;

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
