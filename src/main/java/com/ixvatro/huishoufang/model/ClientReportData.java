/*
 * Serializable record that pairs a name with a property id, plus picture and reported strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClientReportData implements Serializable {
    @Expose public String name;
    @Expose public String propertyId;
    @Expose public String propertyPicture;
    @Expose public String reported;

    public ClientReportData(){}

    /**
     * Sets only name and propertyId, so propertyPicture and reported stay null.
     */
    public ClientReportData( String name,String propertyId) {
        this.name = name;
        this.propertyId = propertyId;
    }

}
