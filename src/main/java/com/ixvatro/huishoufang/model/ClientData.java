/*
 * Serializable client record that holds contact, intention and property fields as strings, plus a
 * list of ClientDynamic entries. Records are ordered by their index string.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientData implements Serializable ,Comparable<ClientData>{
    @Expose public String id;
    @Expose public String clientName;
    @Expose public String clientPhone;
    @Expose public String sex;
    @Expose public String intentionHouseType;
    @Expose public String intentionPriceId;
    @Expose public String intentionPriceName;
    @Expose public String states;
    @Expose public String propertyId;
    @Expose public String propertyTypeId;
    @Expose public String propertyTypeName;
    @Expose public String index;
    @Expose public List<ClientDynamic> clientDynamics = new ArrayList<>();

    public ClientData(){}

    public ClientData(String name, String phone) {
        this.clientName = name;
        this.clientPhone = phone;
    }

    @Override
    public int compareTo(ClientData another) {
        // Orders by index with String.compareTo, so "10" sorts before "9". A null index on either
        // side throws NullPointerException, and neither constructor sets index.
        return index.compareTo(another.index);
    }
}
