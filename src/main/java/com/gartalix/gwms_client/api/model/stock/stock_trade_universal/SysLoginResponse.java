package com.gartalix.gwms_client.api.model.stock.stock_trade_universal;

import java.io.Serializable;

public class SysLoginResponse implements Serializable {
}
