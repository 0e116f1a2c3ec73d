/*
 * Read-only product and client details; implementing Serializable lets it travel as an intent
 * extra. With no serialVersionUID declared, Java derives one from the class shape, so adding or
 * removing a field changes it.
 */
package com.gartalix.openaccount.model;

import java.io.Serializable;

/**
 * The product and client a recorded video session is about; passed between screens and sent to
 * the agent.
 */
public class MsgProductInfo implements Serializable {
    private String productName;
    private String productCode;
    private String productType;
    private String clientName;
    private String clientCapitalAccount;

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientCapitalAccount() {
        return clientCapitalAccount;
    }
}
