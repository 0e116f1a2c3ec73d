package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbsecuStockQueryRequest implements Serializable {
}
