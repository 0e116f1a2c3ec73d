/*
 * Pairs a bank name with an account number in bankAcct; the two are set independently, and either
 * stays null until its setter is called.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class BankInfo implements Serializable {

    private String bankName;
    private String bankAcct;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }
}
