/*
 * Serializable information record whose fields are all strings except type, an int that stays 0
 * when it is not set.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InformationData implements Serializable {
    @Expose public String id;
    @Expose public String titile;
    @Expose public String content;
    @Expose public String abstractTest;
    @Expose public String picture;
    @Expose public int type;
    @Expose public String cityId;
    @Expose public String created;
}
