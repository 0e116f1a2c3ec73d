/*
 * Adds nothing to PageRequestBean, giving the repurchase queries their own paging type.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class RepurchasePageRequest extends PageRequestBean {
}
