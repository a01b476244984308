/*
 * Serializable detail record of one property: location ids, pricing and commission text, tags,
 * images, a Layouts list and one nested PropertyParameter, with each scalar held as a string.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HouseDetailData implements Serializable {
    @Expose public String id;
    @Expose public String cityId;
    @Expose public String districtId;
    @Expose public String name;
    @Expose public String picture;
    @Expose public String average;
    @Expose public String selling;
    @Expose public String phone;
    @Expose public String tags;
    @Expose public String address;
    @Expose public String commission;
    /**
     * IsCommission differs from commission only by its capital letter, so Java treats them as two
     * separate fields, and under Gson's default naming they map to two separate keys.
     */
    @Expose public String IsCommission;
    @Expose public String isCollection;
    @Expose public String commissionNotes;
    @Expose public String targetCustomers;
    @Expose public String parameterId;
    @Expose public String toker;
    @Expose public String images;
    @Expose public String created;
    @Expose public String colorValue;
    @Expose public List<Layouts> layouts;
    @Expose public PropertyParameter PropertyParameter;
}
