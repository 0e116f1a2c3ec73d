/*
 * A request bean wrapping a single PageRequest, which starts null and is set and read unchanged.
 * It carries no other field.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class OptionsPlanQryRequest implements Serializable {

    private PageRequest pageRequest;

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
