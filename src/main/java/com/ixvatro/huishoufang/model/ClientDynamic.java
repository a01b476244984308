/*
 * Serializable entry that links content and a created time to a client by clientId, all as
 * strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClientDynamic implements Serializable {
    @Expose public String id;
    @Expose public String clientId;
    @Expose public String content;
    @Expose public String created;
}
