package com.gartalix.gwms_client.api.model.stock.quotation;

import java.io.Serializable;

public class StockBasicInfo implements Serializable {
}
