/*
 * Holds only the client's name as a string, null until setName is called.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class RoboClientBasicInfo implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
