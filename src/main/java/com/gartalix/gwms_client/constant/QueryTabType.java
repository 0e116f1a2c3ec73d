/*
 * The constants have Chinese names, so name() and valueOf() use exactly those strings.
 */
package com.gartalix.gwms_client.constant;

/**
 * The tabs of the order query screen; the order dialogs offer different actions per tab.
 */
public enum QueryTabType {
    在途订单,
    当日订单,
    历史订单
}
