/*
 * Serializable price entry with an id, a price and a created time, each held as a string.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PriceData implements Serializable {
    @Expose public String id;
    @Expose public String price;
    @Expose public String created;
}
