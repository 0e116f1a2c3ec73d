/*
 * Wraps one token String in a Serializable bean; getToken returns null until setToken is called.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ApiToken implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
