/*
 * Serializable record of one house type, tied to a property through propertyId, with its name,
 * description, images, picture and discount all held as strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HouseTypeData implements Serializable {
    @Expose public String id;
    @Expose public String houseTypeName;
    @Expose public String description;
    @Expose public String houseTypeImages;
    @Expose public String propertyId;
    @Expose public String houseTypePicture;
    @Expose public String houseTypeDiscount;
}
