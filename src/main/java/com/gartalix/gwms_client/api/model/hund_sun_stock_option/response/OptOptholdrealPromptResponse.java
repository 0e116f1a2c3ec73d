/*
 * A mutable row of three strings, each set on its own and null until assigned.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

/**
 * An option position expiry notice (function 338028): the option and the notice text.
 */
public class OptOptholdrealPromptResponse implements Serializable {

    private String optionCode;
    private String optionName;
    /**
     * noticeInfo is free text stored exactly as set and is not built from optionCode or
     * optionName, so a display that needs both must join them itself.
     */
    private String noticeInfo;

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }
}
