/*
 * Serializable layout entry with a name, an images string and the houseId it belongs to.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Layouts implements Serializable {
    @Expose public String houseTypeName;
    @Expose public String houseTypeImages;
    @Expose public String houseId;
}
