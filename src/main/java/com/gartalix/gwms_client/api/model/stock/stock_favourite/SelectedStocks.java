package com.gartalix.gwms_client.api.model.stock.stock_favourite;

import java.io.Serializable;

public class SelectedStocks implements Serializable {
}
