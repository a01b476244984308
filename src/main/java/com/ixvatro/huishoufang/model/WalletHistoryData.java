/*
 * Serializable wallet entry whose money amount is a string, while cashState is an int.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WalletHistoryData implements Serializable {
    @Expose public String money;
    @Expose public String clientName;
    @Expose public String created;
    @Expose public int cashState;
}
