/*
 * Holds a label and an address fixed at construction. Both are only read back through the getters,
 * and there are no setters to change them.
 */
package com.gartalix.gwms_client.model;

/**
 * One server choice of the developer address screen: a label and its base address.
 */
public class AddressItem {

    private String name;
    private String address;

    public AddressItem(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
