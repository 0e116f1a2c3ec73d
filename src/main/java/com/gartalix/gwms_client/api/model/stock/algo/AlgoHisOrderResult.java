package com.gartalix.gwms_client.api.model.stock.algo;

import java.io.Serializable;

public class AlgoHisOrderResult implements Serializable {

    private String serialNum;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
