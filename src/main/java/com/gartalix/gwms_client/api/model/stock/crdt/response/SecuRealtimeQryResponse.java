/*
 * Extends SecuRealtimeQryBase with four string fields: three name fields and serialNo. Each is
 * stored and returned unchanged by its getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuRealtimeQryBase;

public class SecuRealtimeQryResponse extends SecuRealtimeQryBase {
    private String realStatusName;
    private String realTypeName;
    private String entrustBsName;
    /**
     * serialNo is a string, so leading zeros survive and values sort lexically, for example "10"
     * before "9".
     */
    private String serialNo;

    public String getRealStatusName() {
        return realStatusName;
    }

    public void setRealStatusName(String realStatusName) {
        this.realStatusName = realStatusName;
    }

    public String getRealTypeName() {
        return realTypeName;
    }

    public void setRealTypeName(String realTypeName) {
        this.realTypeName = realTypeName;
    }

    public String getEntrustBsName() {
        return entrustBsName;
    }

    public void setEntrustBsName(String entrustBsName) {
        this.entrustBsName = entrustBsName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
