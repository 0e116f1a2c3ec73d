package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class BankTransferQryResponse implements Serializable {
}
