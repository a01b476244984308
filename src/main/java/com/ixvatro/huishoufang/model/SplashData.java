/*
 * Serializable record that holds a single exposed image string.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SplashData implements Serializable {
    @Expose public String image;
}
