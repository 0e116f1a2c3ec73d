/*
 * Serializable pair of Strings, content and ifNeedSign. The flag is text rather than a boolean, so
 * callers compare its value.
 */
package com.gartalix.gwms_client.api.model.suit;

import java.io.Serializable;

public class RequestNewConfirmRating implements Serializable {

    private String content;
    private String ifNeedSign;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIfNeedSign() {
        return ifNeedSign;
    }

    public void setIfNeedSign(String ifNeedSign) {
        this.ifNeedSign = ifNeedSign;
    }
}
