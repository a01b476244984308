/*
 * Serializable area node with a name, an id, a parent superId and a list of SelectBusinessData
 * children.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SelectAreaData implements Serializable {
    @Expose public String id;
    @Expose public String series;
    @Expose public String superId;
    @Expose public String name;
    @Expose public List<SelectBusinessData> businessList;
    @Expose public String created;

    public SelectAreaData() {
    }

    /**
     * Stores the given list reference as businessList, while series, superId and created stay
     * null.
     */
    public SelectAreaData(String name, String id, List<SelectBusinessData> businessList) {
        this.name = name;
        this.businessList = businessList;
        this.id = id;
    }
}
