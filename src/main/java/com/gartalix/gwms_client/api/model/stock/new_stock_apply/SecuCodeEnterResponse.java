package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class SecuCodeEnterResponse implements Serializable {
}
