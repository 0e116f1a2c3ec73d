package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

public class POFUserInfo implements Serializable {

    private String bankingCardList;

    public String getBankingCardList() {
        return bankingCardList;
    }

    public void setBankingCardList(String bankingCardList) {
        this.bankingCardList = bankingCardList;
    }
}
