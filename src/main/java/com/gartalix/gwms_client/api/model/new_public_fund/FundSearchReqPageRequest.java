/*
 * Adds nothing to PageRequestBean; it only gives the fund-search request its own page type.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class FundSearchReqPageRequest extends PageRequestBean {
}
