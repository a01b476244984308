/*
 * Serializable business entry with the same id, series, superId, name and created fields as
 * SelectAreaData, but with no child list.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SelectBusinessData implements Serializable {
    @Expose public String id;
    @Expose public String series;
    @Expose public String superId;
    @Expose public String name;
    @Expose public String created;

    public SelectBusinessData() {
    }

    /**
     * Sets only name and id.
     */
    public SelectBusinessData(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
