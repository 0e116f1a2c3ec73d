/*
 * Holds a client's bank cards as a list of BankCardListItem, together with a ClientBasicInfo. The
 * card list can be replaced whole through its setter; it is null until set, and an empty list
 * means no cards.
 */
package com.gartalix.gwms_client.api.model.pof;

import com.gartalix.gwms_client.api.model.ClientBasicInfo;

import java.io.Serializable;
import java.util.List;
import com.gartalix.gwms_client.api.model.BankCardListItem;

public class POFUserInfo implements Serializable {

    private List<BankCardListItem> bankingCardList;
    private ClientBasicInfo clientBasicInfo;

    public List<BankCardListItem> getBankingCardList() {
        return bankingCardList;
    }

    public void setBankingCardList(List<BankCardListItem> bankingCardList) {
        this.bankingCardList = bankingCardList;
    }

    public ClientBasicInfo getClientBasicInfo() {
        return clientBasicInfo;
    }
}
