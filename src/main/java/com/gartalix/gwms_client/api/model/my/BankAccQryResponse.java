/*
 * Keeps a bank name and a bank account number as two independent text fields. Because the account
 * is text, any leading zeros are kept as given.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class BankAccQryResponse implements Serializable {

    private String bankName;
    private String bankAccount;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
