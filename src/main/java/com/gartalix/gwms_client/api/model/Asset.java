/*
 * Plain holder for an asset total and its securities and non-securities parts. Each of the three
 * values is set on its own, and nothing here computes totalAmount from the parts or checks it
 * against their sum.
 */
package com.gartalix.gwms_client.api.model;

public class Asset {
    private double nonSecurityPart;//非证券部分
    private double securityPart;//证券部分
    private double totalAmount;//资产总额

    public void setTotalAmount(double totalAmount){
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount(){
        return totalAmount;
    }

    public void setSecurityPart(double securityPart){
        this.securityPart = securityPart;
    }

    public double getSecurityPart(){
        return securityPart;
    }

    public void setNonSecurityPart(double nonSecurityPart){
        this.nonSecurityPart = nonSecurityPart;
    }

    public double getNonSecurityPart(){
        return nonSecurityPart;
    }

}
