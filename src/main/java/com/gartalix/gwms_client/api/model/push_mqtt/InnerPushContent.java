/*
 * Wraps the single content string of a push message; it is null until setContent is called.
 */
package com.gartalix.gwms_client.api.model.push_mqtt;

import java.io.Serializable;

public class InnerPushContent implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
