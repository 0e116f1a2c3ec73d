/*
 * Returns DIRECTION_OUT from the single hook, so the inherited screen sends fundPassword and
 * transferDirection "2".
 */
package com.gartalix.gwms_client.activity.bank_transfer;

/**
 * 证券转银行 of invs accounts: TransferInActivityNew in the other direction, with the fund
 * password.
 */
public class TransferOutActivityNew extends TransferInActivityNew {

    @Override
    protected String getDirection() {
        return DIRECTION_OUT;
    }
}
