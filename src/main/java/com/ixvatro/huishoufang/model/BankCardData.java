/*
 * Serializable record of one bank card. Every field is an @Expose string, so flags such as
 * isDefault and states are text, not booleans or numbers.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BankCardData implements Serializable {
    @Expose public String id;
    @Expose public String agentId;
    @Expose public String kid;
    @Expose public String isDefault;
    @Expose public String bankAccount;
    @Expose public String card;//银行卡号
    @Expose public String branch;
    @Expose public String bankCardName;
    @Expose public String states;
}
