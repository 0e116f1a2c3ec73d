package com.gartalix.gwms_client.api.model;

/**
 * Holds one SMS setting as four Strings: an itemName with its itemValue, an accountId and a
 * constDisplayName. Accessors pass values through unchanged, so an unset field reads as null.
 */
public class SmsSettingBean {
    private String itemValue;
    private String accountId;
    private String constDisplayName;
    private String itemName;

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getConstDisplayName() {
        return constDisplayName;
    }

    public void setConstDisplayName(String constDisplayName) {
        this.constDisplayName = constDisplayName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
