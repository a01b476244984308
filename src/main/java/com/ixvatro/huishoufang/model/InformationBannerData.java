/*
 * Serializable banner record that points at an information entry through informationId, with
 * picture, content, sort and city all stored as strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InformationBannerData implements Serializable {
    @Expose public String id;
    @Expose public String informationId;
    @Expose public String picture;
    @Expose public String content;
    @Expose public String sort;
    @Expose public String cityId;
    @Expose public String created;
}
