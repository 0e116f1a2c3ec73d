/*
 * Pairs a name with a typeValue string, both null until set; no mapping from typeValue to any
 * other value happens in this class.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ProductRecommend implements Serializable {

    private String name;
    private String typeValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
