/*
 * Returning TRANS_TYPE_OUT from the single hook makes the inherited screen send acctPwd and show
 * the out texts.
 */
package com.gartalix.gwms_client.activity;

/**
 * 证券转银行 (accounts that are not invs accounts): TransferInActivity in the other direction,
 * with the fund password.
 */
public class TransferOutActivity extends TransferInActivity {

    @Override
    protected int getTransType() {
        return TRANS_TYPE_OUT;
    }
}
