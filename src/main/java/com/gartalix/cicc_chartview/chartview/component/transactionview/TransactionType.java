/*
 * Says which side, buy or sell, a view shows. Each constant gives the string resource used as the
 * prefix of its row titles.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

import com.gartalix.cicc_chartview.R;

public enum TransactionType {
    买 {
        @Override
        public int getTextResId() {
            return R.string.transaction_view_buy;
        }
    },
    卖 {
        @Override
        public int getTextResId() {
            return R.string.transaction_view_sell;
        }
    };

    /**
     * TransactionView resolves this id through Context.getString.
     */
    public abstract int getTextResId();
}
