/*
 * Defines the dash placeholder string for detail cells that have no value.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionDetailView;

/**
 * Text constants for TransactionDetailView.
 */
public class TransactionDetailText {
    public static final String placeholder = "- -";
}
