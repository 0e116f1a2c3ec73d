/*
 * Represents one recommended product: identifiers, manager names, risk labels, subscription and
 * purchase indicators with their thresholds, sale status, and a list of RsFee entries. All scalar
 * values are Strings kept exactly as set. Because the class is Serializable, Java serialization
 * succeeds only if the list and each RsFee in it can be serialized too.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的理财产品
 */
public class RecommendProduct implements Serializable {
    /**
     * maxScore and constDisplayName are independent; neither is derived from or checked against
     * the other.
     */
    private String maxScore; //最大风险等级
    private String taCode;      //机构类型

    private String fundId;      //理财产品代码
    private String fundClass;   //理财产品类型
    private String fundName;    //产品名称

    private String taFullName;  //管理人名称
    private String taShortName; //管理人简称
    private String constDisplayName;//推荐产品等级
    private String subIndi;     //认购标志
    /**
     * Thresholds are text, so comparing an amount against subsInst or bidsInst needs parsing
     * first; a null threshold means the value was never set.
     */
    private String subsInst;    //认购起点
    private String bidsIndi;    //申购标志
    private String bidsInst;    //申购起点
    private String subUnit;     //在售份额单位
    /**
     * Sale status is raw text, and which values count as on sale is not decided here.
     */
    private String status;      //在售状态
    private String valueItem;   //多维收益标示
    /**
     * Null until setRsFee runs. getRsFee returns the same list reference it was given, so changes
     * made through either side are shared.
     */
    private List<RsFee> rsFee;

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundId() {
        return fundId;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public String getTaCode() {
        return taCode;
    }

    public void setFundClass(String fundClass) {
        this.fundClass = fundClass;
    }

    public String getFundClass() {
        return fundClass;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setTaFullName(String taFullName) {
        this.taFullName = taFullName;
    }

    public String getTaFullName() {
        return taFullName;
    }

    public void setTaShortName(String taShortName) {
        this.taShortName = taShortName;
    }

    public String getTaShortName() {
        return taShortName;
    }

    public void setConstDisplayName(String constDisplayName) {
        this.constDisplayName = constDisplayName;
    }

    public String getConstDisplayName() {
        return constDisplayName;
    }

    public void setSubIndi(String subIndi) {
        this.subIndi = subIndi;
    }

    public String getSubIndi() {
        return subIndi;
    }

    public void setSubsInst(String subsInst) {
        this.subsInst = subsInst;
    }

    public String getSubsInst() {
        return subsInst;
    }

    public void setBidsIndi(String bidsIndi) {
        this.bidsIndi = bidsIndi;
    }

    public String getBidsIndi() {
        return bidsIndi;
    }

    public void setBidsInst(String bidsInst) {
        this.bidsInst = bidsInst;
    }

    public String getBidsInst() {
        return bidsInst;
    }

    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setValueItem(String valueItem) {
        this.valueItem = valueItem;
    }

    public String getValueItem() {
        return valueItem;
    }

    /**
     * The list is stored without a copy or null check, so passing null clears the fee list.
     */
    public void setRsFee(List<RsFee> rsFee) {
        this.rsFee = rsFee;
    }

    public List<RsFee> getRsFee() {
        return rsFee;
    }
}
