/*
 * Serializable pair of a date and a state, both strings. The empty constructor leaves both null.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClientStateData implements Serializable {
    @Expose public String date;
    @Expose public String state;
    public ClientStateData(){}

    public ClientStateData(String date,String state) {
        this.date = date;
        this.state = state;
    }
}
