/*
 * Serializable set of property parameters, from rights, timing and building type through fees,
 * developer and sales office to features and traffic, all as strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PropertyParameter implements Serializable {
    @Expose public String id;
    @Expose public String propertyRight;
    @Expose public String openingTime;
    @Expose public String buildingType;
    /**
     * greenRate and volumeRatio are text too, so any arithmetic on them needs parsing first.
     */
    @Expose public String greenRate;
    @Expose public String volumeRatio;
    @Expose public String propertyFee;
    @Expose public String developers;
    @Expose public String deliveryTime;
    @Expose public String propertyCompany;
    @Expose public String salesOffice;
    @Expose public String projectSupport;
    @Expose public String decoration;
    @Expose public String features;
    @Expose public String traffic;
}
