/*
 * Adds nothing to PageRequestBean, so it pages exactly as that class does.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class PageRequest extends PageRequestBean {
}
