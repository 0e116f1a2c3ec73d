package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockSupplementaryResponse implements Serializable {
}
