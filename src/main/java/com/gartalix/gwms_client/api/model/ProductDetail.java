/*
 * Holds the full description of one product as a mutable bean: identity, risk and strategy text,
 * fee rates, trade permission flags, net value figures, issue and IPO dates, subscription limits
 * and attached documents. Most values are raw strings kept exactly as set, beside a few doubles, a
 * long and booleans; nothing is parsed, validated or derived from another field. Each getter
 * returns the field itself and each setter replaces it, so the list and arrays handed out are
 * shared with the caller. The documents list and both arrays start preallocated; every other
 * object field starts null.
 */
package com.gartalix.gwms_client.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 * 
 * @ClassName ProductDetail
 */
public class ProductDetail {
    /** 产品ID */
    private String id;
    /** 产品名称 */
    private String productName;
    /** 产品类型 */
    private String type;
    /** 风险等级 */
    private String riskBearing;
    /** 成立日期 */
    private String foundationDate;
    /** 备案编码 */
    private String filingCode;
    /** 投资顾问 */
    private String icName;
    /** 管理人代码 */
    private String managerCode;
    /** 投资策略 */
    private String investmentStrategy;
    /** 投资标的 */
    private String subStrategy;
    /** 推荐理由 */
    private String recommendedReason;
    /** 当年收益 */
    private String revenueOfThisYear;
    /** 最新净值 */
    private double netValue;
    /** 申购费率 */
    private String subscriptionFee;
    /** 申购补费率 */
    private String purchaseFee;
    /** 赎回费率 */
    private String breakRedemptionFee;
    /** 净值日期 */
    private long netValueDate;
    /** 建议封闭期限 */
    private String lockupDuration;
    /** 开放日 */
    private String openFrequency;
    /** 申购最低点数 */
    private String subscriptionMinPoint;
    /** 追加最低点数 */
    private String supplementaryMinPoint;
    /** 管理人介绍 */
    private String managerIntro;
    /** 基金公司 */
    private String company;
    /** 公司简介 */
    private String companyIntro;
    /** 投资期限 */
    private String investHorizon;
    /** 托管人代码 */
    private String custodianCode;
    /** 投资类型 */
    private String investType;
    /** 后端赎回费率 */
    private String ldBreakRedemptionFee;
    /** 固定收费说明 */
    private String fixedFeeDesc;
    /** 管理费率 */
    private String mgmtFee;
    /** 投资顾问费率 */
    private String icFee;
    /** 托管费率 */
    private String custFee;
    /** 业绩报酬 */
    private String performanceFee;
    /** 基金内部代码 */
    private String fundCode;
    /** 产品文件 */
    private List<ProductDocument> productDocuments = new ArrayList<ProductDocument>();
    /** 申购 */
    private String canSubscribe;
    /** 申购补 */
    private String canPurchase;
    /** 赎回 */
    private String canRedeem;
    /** 份额转让 */
    private String canBuy;
    /** 申购或申购补 */
    private String canSubOrPurchase;
    /** 提交按钮展示文字 */
    private String buttonContent;
    /** 申购及申赎补 */
    private double[][] subAndPurchaseLimit = new double[2][5];
    /** 专户指定赎回子产品 */
    private String[] appointWithDraw = new String[4];
    /** 可用份额 */
    private double availableAmt;
    /** 总份额 */
    private double totalAmt;
    /** 是否是数字证书 */
    private boolean isDigitalSignNeeded;
    /** 蒙版代号 */
    private String subCompany;
    /** TA名称 */
    private String taName;
    /** TA 代码 */
    private String taCode;
    /** 内部类型 */
    private String innerType;
    /** 可否预约赎回 单ACC*/
    private String  isAppmtProductLimit;
    /** 可否预约赎回 */
    private String  canPreRedeemU;
    /** 可否预约申购 */
    private String  canPrePurchaseU;
    /** 可否预约取消赎回  */
    private String  canUnPreRedeemU;
    /** 起息日期 */
    private String effectiveDate;
    /** 到期日期 */
    private String maturityDate;
    /** 产品期限 */
    private String productDuration2;
    /** 计息天数 */
    private String dayCount;
    /** 成立规模下限 */
    private String issueLowerSize;
    /** 成立规模上限 */
    private String issueUpperSize;
    /** 发行类型 */
    private String issueType;
    /** 是否上海或深圳集团直投标识 */
    private String isHsCounter;
    /** 是否允许第三方支付 */
    private String isThirdPartyPay;
    /** 是否支持全托管转入下单 */
    private String isSupportAllTime;
    /** 是否是投顾产品 1表示是 */
    private String lnType;
    /** 承诺分配方式 */
    private String commitmentType;
    /** 产品的图片返回 */
    private String productImagePath;
    /** 是否返回净值信息  */
    private boolean hasNav;
    /** 下单说明 */
    private String orderingDescription;
    /** 现金分红方式 */
    private String cashReturnDesc;
    /** 产品发行方 */
    private String fundSponsor;
    /** 有保底无保底 */
    private String productTypeByIncome;
    /** 承诺保底收益率 */
    private String capitalGuaranteeRatio;
    /** 预期基准收益率 */
    private String fundIncomeRatio;
    /** 预期浮动收益率 */
    private String floatProfitRatio;
    /** 浮动收益来源 */
    private String underLying;
    /** 联系收益说明 */
    private String linkedProfitDesc;
    /** 销售文件说明 */
    private String fundDesc;
    /** ipo开始日期 */
    private String ipostartDate;
    /** ipo结束日期 */
    private String ipoendDate;
    /** 是否是合格投资者 */
    private String IsQualifiedInvestor;
    /** 是否是双录产品 */
    private boolean doubleRecording;
    
    /**
     * Returns the array object itself, not a copy, so writing an element through the result
     * changes this product's state. Before any setter call it is the initial four-element array,
     * and all its slots are null.
     */
    public String[] getAppointWithDraw() {
        return appointWithDraw;
    }

    /**
     * Stores the given reference as is, with no length check, so an array shorter or longer than
     * the initial four slots is accepted. Passing null makes the getter return null, and later
     * changes the caller makes to that array show through this object.
     */
    public void setAppointWithDraw(String[] appointWithDraw) {
        this.appointWithDraw = appointWithDraw;
    }

    /**
     * The appointment flags canUnPreRedeemU, canPrePurchaseU, canPreRedeemU and
     * isAppmtProductLimit are plain strings, each null until its setter runs; no method here reads
     * or combines them.
     */
    public String getCanUnPreRedeemU() {
        return canUnPreRedeemU;
    }

    public void setCanUnPreRedeemU(String canUnPreRedeemU) {
        this.canUnPreRedeemU = canUnPreRedeemU;
    }

    public String getCanPrePurchaseU() {
        return canPrePurchaseU;
    }

    public void setCanPrePurchaseU(String canPrePurchaseU) {
        this.canPrePurchaseU = canPrePurchaseU;
    }

    public String getCanPreRedeemU() {
        return canPreRedeemU;
    }

    public void setCanPreRedeemU(String canPreRedeemU) {
        this.canPreRedeemU = canPreRedeemU;
    }

    /**
     * Stripping get from this accessor yields the bean property name isAppmtProductLimit, the same
     * as the field, because the is prefix belongs to the field name and not to a boolean getter.
     */
    public String getIsAppmtProductLimit() {
        return isAppmtProductLimit;
    }

    public void setIsAppmtProductLimit(String isAppmtProductLimit) {
        this.isAppmtProductLimit = isAppmtProductLimit;
    }

    /** 累计净值 */
    private String accumulativeNav;
    /**
     * Unlike netValue, which is a double, the cumulative net value is a string here, while
     * ProductSimple holds accumulativeNav as a double; copying between them needs a parse, which
     * throws for null or non-numeric text.
     */
    public String getAccumulativeNav() {
        return accumulativeNav;
    }

    public void setAccumulativeNav(String accumulativeNav) {
        this.accumulativeNav = accumulativeNav;
    }
    /** 收费方式 */
    private String chargeType;
    /**
     * The charge type field is declared just above its accessors, apart from the main field block;
     * it is stored unchanged and no method here reads it.
     */
    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }
    /** 上海集团直投标识 */
    private String sales_A;
    /** 深圳集团直投标识 */
    private String sales_Z;
    /**
     * The bean property name from these accessors keeps the underscore and capital, sales_A and
     * likewise sales_Z below; both are independent of isHsCounter, and no method here ties them to
     * it.
     */
    public String getSales_A() {
        return sales_A;
    }

    public void setSales_A(String sales_A) {
        this.sales_A = sales_A;
    }

    public String getSales_Z() {
        return sales_Z;
    }

    public void setSales_Z(String sales_Z) {
        this.sales_Z = sales_Z;
    }

    /**
     * canBuy sits beside canSubscribe, canPurchase and canRedeem as a separate string; none of
     * these permission flags is checked against another when set.
     */
    public String getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(String canBuy) {
        this.canBuy = canBuy;
    }

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRiskBearing() {
        return riskBearing;
    }

    public void setRiskBearing(String riskBearing) {
        this.riskBearing = riskBearing;
    }

    public String getFoundationDate() {
        return foundationDate;
    }

    public void setFoundationDate(String foundationDate) {
        this.foundationDate = foundationDate;
    }

    public String getFilingCode() {
        return filingCode;
    }

    public void setFilingCode(String filingCode) {
        this.filingCode = filingCode;
    }

    public String getIcName() {
        return icName;
    }

    public void setIcName(String icName) {
        this.icName = icName;
    }

    public String getManagerCode() {
        return managerCode;
    }

    public void setManagerCode(String managerCode) {
        this.managerCode = managerCode;
    }

    public String getInvestmentStrategy() {
        return investmentStrategy;
    }

    public void setInvestmentStrategy(String investmentStrategy) {
        this.investmentStrategy = investmentStrategy;
    }

    public String getSubStrategy() {
        return subStrategy;
    }

    public void setSubStrategy(String subStrategy) {
        this.subStrategy = subStrategy;
    }

    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }

    public String getRevenueOfThisYear() {
        return revenueOfThisYear;
    }

    public void setRevenueOfThisYear(String revenueOfThisYear) {
        this.revenueOfThisYear = revenueOfThisYear;
    }

    /**
     * A primitive double that reads 0.0 when never set, so an absent net value cannot be told
     * apart from a real zero; ProductNetValue holds its values as nullable Double instead.
     */
    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    /**
     * Fee rates are strings returned exactly as received, so any unit or percent sign is part of
     * the value; no rate arithmetic happens in this class.
     */
    public String getSubscriptionFee() {
        return subscriptionFee;
    }

    public void setSubscriptionFee(String subscriptionFee) {
        this.subscriptionFee = subscriptionFee;
    }

    public String getPurchaseFee() {
        return purchaseFee;
    }

    public void setPurchaseFee(String purchaseFee) {
        this.purchaseFee = purchaseFee;
    }

    public String getBreakRedemptionFee() {
        return breakRedemptionFee;
    }

    public void setBreakRedemptionFee(String breakRedemptionFee) {
        this.breakRedemptionFee = breakRedemptionFee;
    }

    /**
     * Held as a long, unlike the string foundationDate, and 0 when never set; this class does no
     * formatting or conversion of it.
     */
    public long getNetValueDate() {
        return netValueDate;
    }

    public void setNetValueDate(long netValueDate) {
        this.netValueDate = netValueDate;
    }

    public String getLockupDuration() {
        return lockupDuration;
    }

    public void setLockupDuration(String lockupDuration) {
        this.lockupDuration = lockupDuration;
    }

    public String getOpenFrequency() {
        return openFrequency;
    }

    public void setOpenFrequency(String openFrequency) {
        this.openFrequency = openFrequency;
    }

    /**
     * The minimum point values for subscription and for top-up are strings, so any numeric
     * comparison with an amount must parse them first.
     */
    public String getSubscriptionMinPoint() {
        return subscriptionMinPoint;
    }

    public void setSubscriptionMinPoint(String subscriptionMinPoint) {
        this.subscriptionMinPoint = subscriptionMinPoint;
    }

    public String getSupplementaryMinPoint() {
        return supplementaryMinPoint;
    }

    public void setSupplementaryMinPoint(String supplementaryMinPoint) {
        this.supplementaryMinPoint = supplementaryMinPoint;
    }

    public String getManagerIntro() {
        return managerIntro;
    }

    public void setManagerIntro(String managerIntro) {
        this.managerIntro = managerIntro;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public String getInvestHorizon() {
        return investHorizon;
    }

    public void setInvestHorizon(String investHorizon) {
        this.investHorizon = investHorizon;
    }

    public String getCustodianCode() {
        return custodianCode;
    }

    public void setCustodianCode(String custodianCode) {
        this.custodianCode = custodianCode;
    }

    public String getInvestType() {
        return investType;
    }

    public void setInvestType(String investType) {
        this.investType = investType;
    }

    public String getLdBreakRedemptionFee() {
        return ldBreakRedemptionFee;
    }

    public void setLdBreakRedemptionFee(String ldBreakRedemptionFee) {
        this.ldBreakRedemptionFee = ldBreakRedemptionFee;
    }

    public String getFixedFeeDesc() {
        return fixedFeeDesc;
    }

    public void setFixedFeeDesc(String fixedFeeDesc) {
        this.fixedFeeDesc = fixedFeeDesc;
    }

    public String getMgmtFee() {
        return mgmtFee;
    }

    public void setMgmtFee(String mgmtFee) {
        this.mgmtFee = mgmtFee;
    }

    public String getIcFee() {
        return icFee;
    }

    public void setIcFee(String icFee) {
        this.icFee = icFee;
    }

    public String getCustFee() {
        return custFee;
    }

    public void setCustFee(String custFee) {
        this.custFee = custFee;
    }

    public String getPerformanceFee() {
        return performanceFee;
    }

    public void setPerformanceFee(String performanceFee) {
        this.performanceFee = performanceFee;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * Returns the live list, not a copy. It starts as an empty ArrayList, so callers can iterate
     * it or add to it without a null check unless setProductDocuments has been given null.
     */
    public List<ProductDocument> getProductDocuments() {
        return productDocuments;
    }

    /**
     * Replaces the list reference, and the earlier list is dropped from this object, along with
     * anything added to it through the getter.
     */
    public void setProductDocuments(List<ProductDocument> productDocuments) {
        this.productDocuments = productDocuments;
    }

    public String getCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(String canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public String getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(String canPurchase) {
        this.canPurchase = canPurchase;
    }

    public String getCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(String canRedeem) {
        this.canRedeem = canRedeem;
    }

    /**
     * canSubOrPurchase is stored on its own: setting canSubscribe or canPurchase does not update
     * it, and this getter does not derive it from them.
     */
    public String getCanSubOrPurchase() {
        return canSubOrPurchase;
    }

    public void setCanSubOrPurchase(String canSubOrPurchase) {
        this.canSubOrPurchase = canSubOrPurchase;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    /**
     * Returns the grid itself. By default it has 2 rows of 5 columns, all 0.0, so valid cells run
     * from [0][0] to [1][4]; reading [2][0] throws ArrayIndexOutOfBoundsException.
     */
    public double[][] getSubAndPurchaseLimit() {
        return subAndPurchaseLimit;
    }

    /**
     * Accepts any shape, including null. For example, after passing new double[1][5], a read of
     * getSubAndPurchaseLimit()[1][0] throws ArrayIndexOutOfBoundsException, because the second row
     * that the default shape provided no longer exists.
     */
    public void setSubAndPurchaseLimit(double[][] subAndPurchaseLimit) {
        this.subAndPurchaseLimit = subAndPurchaseLimit;
    }

    /**
     * availableAmt and totalAmt are independent doubles defaulting to 0.0; nothing here keeps the
     * available share count at or below the total.
     */
    public double getAvailableAmt() {
        return availableAmt;
    }

    public void setAvailableAmt(double availableAmt) {
        this.availableAmt = availableAmt;
    }

    /**
     * totalAmt is not derived from availableAmt or from any other field, and it keeps whatever
     * value was last set.
     */
    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }
    
    /**
     * The field is named isDigitalSignNeeded, but the accessors isDigitalSignNeeded and
     * setDigitalSignNeeded give the bean property name digitalSignNeeded; it reads false until
     * set.
     */
    public boolean isDigitalSignNeeded() {
        return isDigitalSignNeeded;
    }

    public void setDigitalSignNeeded(boolean isDigitalSignNeeded) {
        this.isDigitalSignNeeded = isDigitalSignNeeded;
    }

    public String getSubCompany() {
        return subCompany;
    }

    public void setSubCompany(String subCompany) {
        this.subCompany = subCompany;
    }

    public String getTaName() {
        return taName;
    }

    public void setTaName(String taName) {
        this.taName = taName;
    }

    /**
     * taName and taCode are stored independently, so nothing keeps a name matching its code.
     */
    public String getTaCode() {
        return taCode;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    /**
     * innerType is an uninterpreted string here; ProductSimple carries a field of the same name.
     */
    public String getInnerType() {
        return innerType;
    }

    public void setInnerType(String innerType) {
        this.innerType = innerType;
    }

    /**
     * The setter comes before the getter here; lnType is a plain string and this class does not
     * interpret it.
     */
    public void setLnType(String lnType) {
        this.lnType = lnType;
    }
    
    public String getLnType() {
        return lnType;
    }

    /**
     * issueUpperSize and issueLowerSize are strings, with no check that the lower bound is at most
     * the upper bound.
     */
    public String getIssueUpperSize() {
        return issueUpperSize;
    }

    public void setIssueUpperSize(String issueUpperSize) {
        this.issueUpperSize = issueUpperSize;
    }

    public String getIssueLowerSize() {
        return issueLowerSize;
    }

    public void setIssueLowerSize(String issueLowerSize) {
        this.issueLowerSize = issueLowerSize;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getFundSponsor() {
        return fundSponsor;
    }

    public void setFundSponsor(String fundSponsor) {
        this.fundSponsor = fundSponsor;
    }

    /**
     * productTypeByIncome, capitalGuaranteeRatio, fundIncomeRatio and floatProfitRatio are strings
     * that this class never parses or relates to each other. ProductSimple declares
     * productTypeByIncome, fundIncomeRatio and floatProfitRatio with the same String type, so
     * those three can move between the classes without conversion.
     */
    public String getProductTypeByIncome() {
        return productTypeByIncome;
    }

    public void setProductTypeByIncome(String productTypeByIncome) {
        this.productTypeByIncome = productTypeByIncome;
    }

    public String getCapitalGuaranteeRatio() {
        return capitalGuaranteeRatio;
    }

    public void setCapitalGuaranteeRatio(String capitalGuaranteeRatio) {
        this.capitalGuaranteeRatio = capitalGuaranteeRatio;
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

    public String getUnderLying() {
        return underLying;
    }

    public void setUnderLying(String underLying) {
        this.underLying = underLying;
    }

    public String getLinkedProfitDesc() {
        return linkedProfitDesc;
    }

    public void setLinkedProfitDesc(String linkedProfitDesc) {
        this.linkedProfitDesc = linkedProfitDesc;
    }

    /**
     * effectiveDate, maturityDate, productDuration2 and dayCount are stored separately; no
     * duration or day count is computed from the two dates, and their order is not checked.
     */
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

    public String getProductDuration2() {
        return productDuration2;
    }

    public void setProductDuration2(String productDuration2) {
        this.productDuration2 = productDuration2;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public String getCashReturnDesc() {
        return cashReturnDesc;
    }

    public void setCashReturnDesc(String cashReturnDesc) {
        this.cashReturnDesc = cashReturnDesc;
    }

    public String getFundDesc() {
        return fundDesc;
    }

    public void setFundDesc(String fundDesc) {
        this.fundDesc = fundDesc;
    }

    /**
     * The IPO start and end dates are strings kept as set, with no check that the start comes
     * before the end.
     */
    public String getIpostartDate() {
        return ipostartDate;
    }

    public void setIpostartDate(String ipostartDate) {
        this.ipostartDate = ipostartDate;
    }

    public String getIpoendDate() {
        return ipoendDate;
    }

    public void setIpoendDate(String ipoendDate) {
        this.ipoendDate = ipoendDate;
    }

    /**
     * The backing field begins with a capital letter, so a mapping that works from accessors sees
     * the property isQualifiedInvestor, while one that works from fields sees IsQualifiedInvestor.
     */
    public String getIsQualifiedInvestor() {
        return IsQualifiedInvestor;
    }

    /**
     * No this prefix is needed because the parameter name differs from the field in the case of
     * its first letter, so it does not shadow the field.
     */
    public void setIsQualifiedInvestor(String isQualifiedInvestor) {
        IsQualifiedInvestor = isQualifiedInvestor;
    }

    public String getIsHsCounter() {
        return isHsCounter;
    }

    public void setIsHsCounter(String isHsCounter) {
        this.isHsCounter = isHsCounter;
    }

    public String getIsThirdPartyPay() {
        return isThirdPartyPay;
    }

    public void setIsThirdPartyPay(String isThirdPartyPay) {
        this.isThirdPartyPay = isThirdPartyPay;
    }

    public String getIsSupportAllTime() {
        return isSupportAllTime;
    }

    public void setIsSupportAllTime(String isSupportAllTime) {
        this.isSupportAllTime = isSupportAllTime;
    }

    public String getCommitmentType() {
        return commitmentType;
    }

    public void setCommitmentType(String commitmentType) {
        this.commitmentType = commitmentType;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public void setProductImagePath(String productImagePath) {
        this.productImagePath = productImagePath;
    }

    /**
     * The accessor names yield the bean property hasNav; the primitive field reads false until
     * set.
     */
    public boolean isHasNav() {
        return hasNav;
    }

    public void setHasNav(boolean hasNav) {
        this.hasNav = hasNav;
    }

    public String getOrderingDescription() {
        return orderingDescription;
    }

    public void setOrderingDescription(String orderingDescription) {
        this.orderingDescription = orderingDescription;
    }

    /**
     * 是否是双录产品(true:双录产品;false:非双录产品)
     *
     * @return the doubleRecording
     */
    public boolean isDoubleRecording() {
        // A primitive boolean, so this never returns null, and it reads false until
        // setDoubleRecording is called.
        return doubleRecording;
    }

    /**
     * 设置是否是双录产品
     *
     * @param doubleRecording
     */
    public void setDoubleRecording(boolean doubleRecording) {
        this.doubleRecording = doubleRecording;
    }

    
    
}
