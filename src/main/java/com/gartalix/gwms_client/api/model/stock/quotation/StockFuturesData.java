package com.gartalix.gwms_client.api.model.stock.quotation;

import java.io.Serializable;

public class StockFuturesData implements Serializable {
}
