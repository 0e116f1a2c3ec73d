package com.jalvirex.fxc.open.base.common;

/**
 * Keys shared by the account-opening handlers and screens.
 */
public class BaseConstant {
    /** Intent extra holding the page's parameters as an IntentTransformer. */
    public static final String INTENT_TRANS_PARAMS = "intent_trans_params";
    /** Module name of the account-opening web pages, the default target of results. */
    public static final String OPEN_MODEL_NAME = "open";
}
