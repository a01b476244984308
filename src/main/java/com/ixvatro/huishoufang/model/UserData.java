/*
 * Serializable login record in which token, userId, cityId and cityName are @Expose, while mobile
 * and pwd are not.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserData implements Serializable {
    @Expose public String token;
    @Expose public String userId;
    @Expose public String cityId;//城市编码ID
    @Expose public String cityName;//城市名称
    public String mobile;
    public String pwd;
}
