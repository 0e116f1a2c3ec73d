package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

public class OmsHkSecuStockQryRequest implements Serializable {
}
