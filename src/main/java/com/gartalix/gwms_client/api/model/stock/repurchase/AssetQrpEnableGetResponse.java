/*
 * Carries a single double balance returned by a query. It reads 0.0 when never set, so an absent
 * value looks the same as a zero balance.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

/**
 * @ClassName AssetQrpEnableGetResponse
 * @Description 查询质押库信息
 */
public class AssetQrpEnableGetResponse {
    //查询可用库
    private double enableBalance;
    public double getEnableBalance() {
        return enableBalance;
    }
    public void setEnableBalance(double enableBalance) {
        this.enableBalance = enableBalance;
    }
}
