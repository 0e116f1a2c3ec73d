package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class SecuRestrictedHoldQryResponse implements Serializable {
}
