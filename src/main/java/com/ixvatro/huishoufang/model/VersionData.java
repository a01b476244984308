/*
 * Serializable version record whose enforce flag and update url are strings, like its other
 * fields.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VersionData implements Serializable {
    @Expose public String versions;
    @Expose public String enforce;
    @Expose public String updateurl;
    @Expose public String detail;
}
