/*
 * Serializable detail record of one client, with contact and intention fields, a ClientDynamic
 * list, and the linked property, district and city, all as strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientDetailData implements Serializable {
    @Expose public String id;
    @Expose public String clientName, clientPhone, sex, remarks,
            intentionArea, intention, priceId, intentionHouseType;
    /**
     * Unlike the list in ClientData, this one has no initial value and stays null until it is set.
     */
    @Expose public ArrayList<ClientDynamic> clientDynamic;

    @Expose public String reported;
    @Expose public String propertyId;
    @Expose public String propertyName;
    @Expose public String propertyPicture;
    @Expose public String districtId;
    @Expose public String districtName;
    @Expose public String cityId;
    @Expose public String cityName;

    @Expose public String price;
    @Expose public String propertyTypeId;
    @Expose public String propertyTypeName;
}
