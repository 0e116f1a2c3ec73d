package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class SecuLoanDebitOrderQryRequest implements Serializable {
}
