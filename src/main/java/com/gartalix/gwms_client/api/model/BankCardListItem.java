/*
 * Pairs a bank name with a card number, both Strings; because the number is kept as text, leading
 * zeros and any grouping characters are preserved exactly as set.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class BankCardListItem implements Serializable {

    private String bankName;
    private String cardNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
