/*
 * Minimal request bean whose only content is a PageRequestBean reference, stored and returned as
 * given.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockBaseRequestBean {

    
	private PageRequestBean pageRequest;

	public PageRequestBean getPageRequest() {
		return pageRequest;
	}

	public void setPageRequest(PageRequestBean pageRequest) {
		this.pageRequest = pageRequest;
	}
}
