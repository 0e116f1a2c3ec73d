/*
 * Reuses PageRequestBean unchanged under the esop package, adding nothing.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class FinancingPageRequest extends PageRequestBean {
}
