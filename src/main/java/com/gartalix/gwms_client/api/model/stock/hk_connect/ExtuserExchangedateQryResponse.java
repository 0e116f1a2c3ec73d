package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class ExtuserExchangedateQryResponse implements Serializable {
}
