/*
 * Describes a single fund in full: identity, latest values, company and manager, size, purchase
 * and redeem availability, classification strings, benchmark, period deltas, a nested fee
 * breakdown and several sale flags. Numeric measures are doubles and dates are longs. Most flags
 * are Strings, while mf and canBuy are booleans. The nested FundFeeNeatBean sorts POFFeeBean
 * entries into purchase, redeem and other lists. Nothing computes or checks values, and each
 * setter stores its argument as given.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.util.List;

public class POFFundDetail {
    private String fundName;
    private String fundCode;
    private String exchangeCode;
    /**
     * Primitive doubles and longs default to 0, so an object whose source omitted latestNav or
     * latestNavDate cannot be told apart from one that sent a real 0.
     */
    private double latestNav;
    /**
     * Every date here (latestNavDate, establishDate, sizePublishDate, purchaseDate, redeemDate) is
     * a plain long; the class attaches no unit or time zone to it.
     */
    private long latestNavDate;
    private double mfNav;
    private double mfYieldD7;
    private String companyName;
    private String managerName;
    private long establishDate;
    /**
     * size and sizePublishDate are set independently; neither setter touches the other field.
     */
    private double size;
    private long sizePublishDate;
    /**
     * openPurchase and openRedeem are Strings while the matching purchaseDate and redeemDate are
     * longs; the class does not check that a date is set when its flag is.
     */
    private String openPurchase;
    private long purchaseDate;
    private String openRedeem;
    private long redeemDate;
    private String windCategory;
    private String windRiskLevel;
    private String windFundRating;
    private String investTarget;
    private String investType;
    private String prefBenchmark;
    /**
     * deltaD1 through deltaYTD are five independent doubles; none is derived from the others or
     * from latestNav here.
     */
    private double deltaD1;
    private double deltaM3;
    private double deltaM6;
    private double deltaY1;
    private double deltaYTD;
    /**
     * fundFeeNeat is null until set, so callers must check it before reaching into its fee lists.
     */
    private FundFeeNeatBean fundFeeNeat;
    /**
     * The boolean mf has an isMf getter, so bean-style property naming sees it as "mf". The
     * related mfNav and mfYieldD7 are separate doubles that are neither cleared nor checked when
     * mf is false.
     */
    private boolean mf;
    /**
     * isAOnSale, isZOnSale and isThirdPartyPay are Strings rather than booleans. Their accessors
     * are therefore getIs… instead of is…, and bean property names derived from them keep the "is"
     * prefix.
     */
    private String isAOnSale;
    private String isZOnSale;
    private String isThirdPartyPay;
    /**
     * canBuy is a boolean stored apart from the sale-flag Strings; no method derives it from them.
     */
    private boolean canBuy;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public double getLatestNav() {
        return latestNav;
    }

    public void setLatestNav(double latestNav) {
        this.latestNav = latestNav;
    }

    public long getLatestNavDate() {
        return latestNavDate;
    }

    public void setLatestNavDate(long latestNavDate) {
        this.latestNavDate = latestNavDate;
    }

    public double getMfNav() {
        return mfNav;
    }

    public void setMfNav(double mfNav) {
        this.mfNav = mfNav;
    }

    public double getMfYieldD7() {
        return mfYieldD7;
    }

    public void setMfYieldD7(double mfYieldD7) {
        this.mfYieldD7 = mfYieldD7;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public long getEstablishDate() {
        return establishDate;
    }

    public void setEstablishDate(long establishDate) {
        this.establishDate = establishDate;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public long getSizePublishDate() {
        return sizePublishDate;
    }

    public void setSizePublishDate(long sizePublishDate) {
        this.sizePublishDate = sizePublishDate;
    }

    public String getOpenPurchase() {
        return openPurchase;
    }

    public void setOpenPurchase(String openPurchase) {
        this.openPurchase = openPurchase;
    }

    public long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getOpenRedeem() {
        return openRedeem;
    }

    public void setOpenRedeem(String openRedeem) {
        this.openRedeem = openRedeem;
    }

    public long getRedeemDate() {
        return redeemDate;
    }

    public void setRedeemDate(long redeemDate) {
        this.redeemDate = redeemDate;
    }

    public String getWindCategory() {
        return windCategory;
    }

    public void setWindCategory(String windCategory) {
        this.windCategory = windCategory;
    }

    public String getWindRiskLevel() {
        return windRiskLevel;
    }

    public void setWindRiskLevel(String windRiskLevel) {
        this.windRiskLevel = windRiskLevel;
    }

    public String getWindFundRating() {
        return windFundRating;
    }

    public void setWindFundRating(String windFundRating) {
        this.windFundRating = windFundRating;
    }

    public String getInvestTarget() {
        return investTarget;
    }

    public void setInvestTarget(String investTarget) {
        this.investTarget = investTarget;
    }

    public String getInvestType() {
        return investType;
    }

    public void setInvestType(String investType) {
        this.investType = investType;
    }

    public String getPrefBenchmark() {
        return prefBenchmark;
    }

    public void setPrefBenchmark(String prefBenchmark) {
        this.prefBenchmark = prefBenchmark;
    }

    public double getDeltaD1() {
        return deltaD1;
    }

    public void setDeltaD1(double deltaD1) {
        this.deltaD1 = deltaD1;
    }

    public double getDeltaM3() {
        return deltaM3;
    }

    public void setDeltaM3(double deltaM3) {
        this.deltaM3 = deltaM3;
    }

    public double getDeltaM6() {
        return deltaM6;
    }

    public void setDeltaM6(double deltaM6) {
        this.deltaM6 = deltaM6;
    }

    public double getDeltaY1() {
        return deltaY1;
    }

    public void setDeltaY1(double deltaY1) {
        this.deltaY1 = deltaY1;
    }

    public double getDeltaYTD() {
        return deltaYTD;
    }

    public void setDeltaYTD(double deltaYTD) {
        this.deltaYTD = deltaYTD;
    }

    public FundFeeNeatBean getFundFeeNeat() {
        return fundFeeNeat;
    }

    public void setFundFeeNeat(FundFeeNeatBean fundFeeNeat) {
        this.fundFeeNeat = fundFeeNeat;
    }

    public boolean isMf() {
        return mf;
    }

    public void setMf(boolean mf) {
        this.mf = mf;
    }

    public String getIsAOnSale() {
        return isAOnSale;
    }

    public void setIsAOnSale(String isAOnSale) {
        this.isAOnSale = isAOnSale;
    }

    public String getIsZOnSale() {
        return isZOnSale;
    }

    public void setIsZOnSale(String isZOnSale) {
        this.isZOnSale = isZOnSale;
    }

    public String getIsThirdPartyPay() {
        return isThirdPartyPay;
    }

    public void setIsThirdPartyPay(String isThirdPartyPay) {
        this.isThirdPartyPay = isThirdPartyPay;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }


    /**
     * Each of the three lists is stored by reference and stays null until its setter runs, so an
     * empty list and a missing one are distinct states.
     */
    public static class FundFeeNeatBean {
        private List<POFFeeBean> purchase;
        private List<POFFeeBean> redeem;
        private List<POFFeeBean> other;

        public List<POFFeeBean> getPurchase() {
            return purchase;
        }

        public void setPurchase(List<POFFeeBean> purchase) {
            this.purchase = purchase;
        }

        public List<POFFeeBean> getRedeem() {
            return redeem;
        }

        public void setRedeem(List<POFFeeBean> redeem) {
            this.redeem = redeem;
        }

        public List<POFFeeBean> getOther() {
            return other;
        }

        public void setOther(List<POFFeeBean> other) {
            this.other = other;
        }
    }
}
