/*
 * Serializable record of app version details in which every field is an @Expose string, including
 * the isImposed flag.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppData implements Serializable {
    @Expose public String id;
    @Expose public String platform;
    @Expose public String version;
    @Expose public String detail;
    @Expose public String linkAddress;
    @Expose public String isImposed;
}
