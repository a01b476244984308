/*
 * Serializable pair of a name and an id, which ModelUtil uses to build its fixed option lists.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DialogData implements Serializable {
    @Expose public String name;//name:显示名称
    @Expose public String id;
    @Expose public double phone;
    @Expose public String price;
    @Expose public String propertyTypeName;

    public String index;
    public String tag;

    public DialogData() {}

    public DialogData(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
