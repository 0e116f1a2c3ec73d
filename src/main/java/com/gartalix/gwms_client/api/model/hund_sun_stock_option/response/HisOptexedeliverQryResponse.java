package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class HisOptexedeliverQryResponse implements Serializable {
}
