/*
 * Serializable message record in which isRead is an int, while every other field, created
 * included, is a string.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeMessageData implements Serializable {
    @Expose public String id;
    @Expose public String title;
    @Expose public int isRead;
    @Expose public String summary;
    @Expose public String picture;
    @Expose public String agentId;
    @Expose public String created;
    @Expose public String content;
}
