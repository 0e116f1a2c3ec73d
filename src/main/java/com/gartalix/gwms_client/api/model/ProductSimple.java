/*
 * Carries a reduced set of product fields, such as name, net value figures, share amounts, risk
 * documents and return ratios, through plain accessors with no logic. It implements Serializable,
 * so default Java serialization writes every field, including the document references. Several
 * figures are doubles here where ProductDetail keeps strings, and the documents list starts null
 * rather than as an empty list.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品简要对象,用于在多个界面间进行参数传递
 * 
 * @ClassName ProductSimple
 */
public class ProductSimple implements Serializable {
    /** 产品名称 */
    private String productName;
    /** 当年收益 */
    private double revenueOfThisYear;
    /** 净值日期 */
    private long netValueDate;
    /** 最新净值 */
    private double netValue;
    /** 累计净值 */
    private double accumulativeNav;
    /** 收费方式 */
    private String chargeType;
    /** 产品总份额 */
    private double totalAmt;
    /** 可用份额 */
    private double availableAmt;
    /** 产品代码 */
    private String fundCode;
    /** 产品风险文件*/
    private ProductDocument riskDocument;
    /** 其他关联文件 */
    private List<ProductDocument> relatedDocuments;
    /** 是否显示投资金额，可用份额和总份额。(true:显示;false:不显示) */
    private boolean amtDisplay;
    /** 申购费率 */
    private String subscriptionFee;
    /** 专户产品区分("0--理财产品"，"1--专户产品") */
    private String innerType; 
    /** 是否最高风险等级 */
    private boolean highestRisk;
    /** 最高风险等级文件 */
    private ProductDocument highestRiskDocument;
    /** 是否为离线产品 */
    private String isOffLine;
    
    /** 有保底无保底 */
    private String productTypeByIncome;

    /** 预期基准收益率 */
    private String fundIncomeRatio;

    /** 预期浮动收益率 */
    private String floatProfitRatio;
    /** 起息日期 */
    private String effectiveDate;
    /** 到期日期 */
    private String maturityDate;
    
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * A primitive double defaulting to 0.0, while ProductDetail stores revenueOfThisYear as a
     * string, so filling this from a detail needs a parse that throws on null or non-numeric text.
     */
    public double getRevenueOfThisYear() {
        return revenueOfThisYear;
    }

    public void setRevenueOfThisYear(double revenueOfThisYear) {
        this.revenueOfThisYear = revenueOfThisYear;
    }

    public long getNetValueDate() {
        return netValueDate;
    }

    public void setNetValueDate(long netValueDate) {
        this.netValueDate = netValueDate;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    /**
     * The same double-versus-string difference as revenueOfThisYear applies here; a value of 0.0
     * may mean either zero or never set.
     */
    public double getAccumulativeNav() {
        return accumulativeNav;
    }

    public void setAccumulativeNav(double accumulativeNav) {
        this.accumulativeNav = accumulativeNav;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    /**
     * totalAmt and availableAmt are independent doubles, defaulting to 0.0, with no check that
     * available stays at or below total.
     */
    public double getAvailableAmt() {
        return availableAmt;
    }

    public void setAvailableAmt(double availableAmt) {
        this.availableAmt = availableAmt;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * Serializing this object also serializes the risk document, so at that moment it must be null
     * or Serializable, otherwise writing throws NotSerializableException; the same holds for
     * highestRiskDocument and the related documents list.
     */
    public ProductDocument getRiskDocument() {
        return riskDocument;
    }

    public void setRiskDocument(ProductDocument riskDocument) {
        this.riskDocument = riskDocument;
    }

    /**
     * Returns the stored list reference, which is null until setRelatedDocuments runs, so callers
     * that iterate it need a null check.
     */
    public List<ProductDocument> getRelatedDocuments() {
        return relatedDocuments;
    }

    public void setRelatedDocuments(List<ProductDocument> relatedDocuments) {
        this.relatedDocuments = relatedDocuments;
    }

    /**
     * amtDisplay is only a stored flag; getTotalAmt and getAvailableAmt return their values
     * whatever it holds.
     */
    public boolean isAmtDisplay() {
        return amtDisplay;
    }

    public void setAmtDisplay(boolean amtDisplay) {
        this.amtDisplay = amtDisplay;
    }

    public String getSubscriptionFee() {
        return subscriptionFee;
    }

    public void setSubscriptionFee(String subscriptionFee) {
        this.subscriptionFee = subscriptionFee;
    }

    public String getInnerType() {
        return innerType;
    }

    public void setInnerType(String innerType) {
        this.innerType = innerType;
    }

    /**
     * highestRisk and highestRiskDocument are set independently; nothing requires a document when
     * the flag is true.
     */
    public boolean isHighestRisk() {
        return highestRisk;
    }

    public void setHighestRisk(boolean highestRisk) {
        this.highestRisk = highestRisk;
    }

    public ProductDocument getHighestRiskDocument() {
        return highestRiskDocument;
    }

    public void setHighestRiskDocument(ProductDocument highestRiskDocument) {
        this.highestRiskDocument = highestRiskDocument;
    }

    public String getProductTypeByIncome() {
        return productTypeByIncome;
    }

    public void setProductTypeByIncome(String productTypeByIncome) {
        this.productTypeByIncome = productTypeByIncome;
    }

    public String getFundIncomeRatio() {
        return fundIncomeRatio;
    }

    public void setFundIncomeRatio(String fundIncomeRatio) {
        this.fundIncomeRatio = fundIncomeRatio;
    }

    public String getFloatProfitRatio() {
        return floatProfitRatio;
    }

    public void setFloatProfitRatio(String floatProfitRatio) {
        this.floatProfitRatio = floatProfitRatio;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    /**
     * isOffLine is a string, not a boolean, so its accessor uses get and the bean property name is
     * isOffLine.
     */
    public String getIsOffLine() {
		return isOffLine;
	}

	public void setIsOffLine(String isOffLine) {
		this.isOffLine = isOffLine;
	}
}
