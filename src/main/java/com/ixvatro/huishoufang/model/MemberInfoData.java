/*
 * Serializable account summary with profile, bank card, balance, unread count and hotline fields.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MemberInfoData implements Serializable {
    @Expose public String agentName;
    @Expose public String agentPicture;
    @Expose public String state;
    @Expose public String bankCardKid;
    @Expose public String bankCard;
    /**
     * money is a double, so the balance is binary floating point and may not hold cent amounts
     * exactly.
     */
    @Expose public double money;//余额
    @Expose public int notReadNews;//消息未读数
    @Expose public String account;
    @Expose public String hotLine;//Tel
}
