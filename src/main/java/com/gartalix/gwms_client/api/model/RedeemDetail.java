/*
 * Gathers what a redemption needs in one object: a ProductDetail, a list of FundPosition entries,
 * a list of RedeemToItem targets and a list of GlobalConstInfo entries for large redemption.
 */
package com.gartalix.gwms_client.api.model;

import java.util.List;

public class RedeemDetail {
    private ProductDetail productDetail;
    private List<FundPosition> positionList;
    private List<RedeemToItem> redeemTo;

    public List<RedeemToItem> getRedeemTo() {
        return redeemTo;
    }

    public void setRedeemTo(List<RedeemToItem> redeemTo) {
        this.redeemTo = redeemTo;
    }

    /**
     * Like every list here it is null until set, not empty.
     */
    private List<GlobalConstInfo> largeRedemption;


    public List<GlobalConstInfo> getLargeRedemption() {
        return largeRedemption;
    }

    public void setLargeRedemption(List<GlobalConstInfo> largeRedemption) {
        this.largeRedemption = largeRedemption;
    }


    public List<FundPosition> getPositionList() {
        return positionList;
    }

    /**
     * The setters keep the caller's list object itself, so later changes to that list show through
     * the getters.
     */
    public void setPositionList(List<FundPosition> positionList) {
        this.positionList = positionList;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }


}
