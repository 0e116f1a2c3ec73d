/*
 * Serializable request that wraps one PageRequest.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class AssetSecuIpoInfoQryRequest implements Serializable {

    /**
     * Assigned only by the one-argument constructor; the no-argument constructor leaves it null,
     * and no getter or setter is declared.
     */
    private PageRequest pageRequest;

    public AssetSecuIpoInfoQryRequest() {
    }

    public AssetSecuIpoInfoQryRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
