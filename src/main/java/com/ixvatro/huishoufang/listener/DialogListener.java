/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package com.ixvatro.huishoufang.listener;

public interface DialogListener {
}
