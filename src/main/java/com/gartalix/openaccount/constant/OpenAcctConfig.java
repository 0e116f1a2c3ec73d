/*
 * Holds the single gwms_openAcct tag string as a constant.
 */
package com.gartalix.openaccount.constant;

public interface OpenAcctConfig {
    String GWMS_OPEN_ACCT_TAG = "gwms_openAcct";
}
