package com.gartalix.gwms_client.api.model.stock.algo;

import java.io.Serializable;

public class AlgoChildOrderResult implements Serializable {
}
