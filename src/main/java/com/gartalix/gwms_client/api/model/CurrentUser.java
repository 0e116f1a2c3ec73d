/*
 * Bundles one user's basic info, bank card list, capital account and role into one serializable
 * object; every part is optional and stays null until its setter runs.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

public class CurrentUser implements Serializable {

    private ClientBasicInfo clientBasicInfo;
    /**
     * The getter hands back this same list, not a copy, so edits made through it change this
     * object; it is null when never set.
     */
    private List<BankCardListItem> bankingCardList;
    private CapitalAccount capitalAccount;
    private Role role;

    public ClientBasicInfo getClientBasicInfo() {
        return clientBasicInfo;
    }

    public void setClientBasicInfo(ClientBasicInfo clientBasicInfo) {
        this.clientBasicInfo = clientBasicInfo;
    }

    public List<BankCardListItem> getBankingCardList() {
        return bankingCardList;
    }

    public void setBankingCardList(List<BankCardListItem> bankingCardList) {
        this.bankingCardList = bankingCardList;
    }

    public CapitalAccount getCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(CapitalAccount capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
