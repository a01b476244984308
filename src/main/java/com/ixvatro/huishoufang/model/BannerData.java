/*
 * Serializable banner record whose fields are all @Expose strings, so orderNum and created are
 * text and are not parsed here.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BannerData implements Serializable {
    @Expose public String id;
    @Expose public String propertyId;
    @Expose public String orderNum;
    @Expose public String cityId;
    @Expose public String created;
    @Expose public String propertyPicture;
}
