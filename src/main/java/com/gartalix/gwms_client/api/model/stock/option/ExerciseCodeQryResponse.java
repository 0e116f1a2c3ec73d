/*
 * Holds one entry returned by an exercise-code query: market, codes and names, application window,
 * prices and amount limits, an exercise kind with its display name, seat, status and flags. The
 * class implements Serializable and all its fields are strings or primitives, so instances can go
 * through Java serialization as they are. Every field is reached only through a plain getter and
 * setter with no logic between them.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.io.Serializable;

public class ExerciseCodeQryResponse implements Serializable {
    /**
     * 交易市场(SSE-上海 SZE-深圳)
     */
    private String exchangeType;

    /**
     * 合约代码
     */
    private String soptCode;

    /**
     * 合约名称
     */
    private String soptName;

    /**
     * 申请序号
     */
    private String applyCode;

    /**
     * 证券代码
     */
    private String soptReportCode;

    /**
     * 来源序号
     */
    private String sourceCode;

    /**
     * 标的证券名称
     */
    private String stockName;

    /**
     * 行权价格
     */
    private double grantPrice;

    /**
     * 申请价格
     */
    private double applyPrice;

    /**
     * 申请开始日期
     */
    private String applyBeginDate;

    /**
     * 申请结束日期
     */
    private String applyEndDate;

    /**
     * 申请单位
     */
    private int applyUnit;

    /**
     * 申请下限
     */
    private int applyLowAmount;

    /**
     * 申请上限
     */
    private long applyHighAmount;

    /**
     * 行权方式
     */
    private int sopttaxKind;

    /**
     * 行权方式名称
     */
    private String sopttaxKindName;

    /**
     * 席位号
     */
    private String seatNo;

    /**
     * 申请状态
     */
    private String applyStatus;

    /**
     * 明细编码
     */
    private String positionStr;

    /**
     * 行权标志
     */
    private String soptwindowFlag;

    /**
     * 行权标志名称
     */
    private String soptwindowFlagName;

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
    public String getExchangeType() {
        return exchangeType;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }
    public String getSoptCode() {
        return soptCode;
    }

    public void setSoptName(String soptName) {
        this.soptName = soptName;
    }
    public String getSoptName() {
        return soptName;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }
    public String getApplyCode() {
        return applyCode;
    }

    public void setSoptReportCode(String soptReportCode) {
        this.soptReportCode = soptReportCode;
    }
    public String getSoptReportCode() {
        return soptReportCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
    public String getSourceCode() {
        return sourceCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
    public String getStockName() {
        return stockName;
    }

    /**
     * grantPrice and applyPrice are separate doubles; the class neither compares nor derives them,
     * and an unset one reads 0.0.
     */
    public void setGrantPrice(double grantPrice) {
        this.grantPrice = grantPrice;
    }
    public double getGrantPrice() {
        return grantPrice;
    }

    public void setApplyPrice(double applyPrice) {
        this.applyPrice = applyPrice;
    }
    public double getApplyPrice() {
        return applyPrice;
    }

    /**
     * The application window is two strings in the source's format; nothing checks that a date
     * falls between applyBeginDate and applyEndDate, so callers must parse both before comparing.
     */
    public void setApplyBeginDate(String applyBeginDate) {
        this.applyBeginDate = applyBeginDate;
    }
    public String getApplyBeginDate() {
        return applyBeginDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }
    public String getApplyEndDate() {
        return applyEndDate;
    }

    /**
     * applyUnit and applyLowAmount are ints but applyHighAmount is a long, so the upper limit can
     * exceed the int maximum of 2,147,483,647 while the others cannot; compare them as long to
     * avoid overflow.
     */
    public void setApplyUnit(int applyUnit) {
        this.applyUnit = applyUnit;
    }
    public int getApplyUnit() {
        return applyUnit;
    }

    /**
     * No check here ties an amount to applyLowAmount, applyHighAmount or applyUnit; a caller's
     * check with unit 100 and bounds 100 to 10,000 would accept 500 and reject 550 or 20,000.
     */
    public void setApplyLowAmount(int applyLowAmount) {
        this.applyLowAmount = applyLowAmount;
    }
    public int getApplyLowAmount() {
        return applyLowAmount;
    }

    public void setApplyHighAmount(long applyHighAmount) {
        this.applyHighAmount = applyHighAmount;
    }
    public long getApplyHighAmount() {
        return applyHighAmount;
    }

    /**
     * sopttaxKind is an int code whose display text is held separately in sopttaxKindName; the two
     * are set independently, so they can disagree if only one is updated.
     */
    public void setSopttaxKind(int sopttaxKind) {
        this.sopttaxKind = sopttaxKind;
    }
    public int getSopttaxKind() {
        return sopttaxKind;
    }

    public void setSopttaxKindName(String sopttaxKindName) {
        this.sopttaxKindName = sopttaxKindName;
    }
    public String getSopttaxKindName() {
        return sopttaxKindName;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }
    public String getSeatNo() {
        return seatNo;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
    public String getApplyStatus() {
        return applyStatus;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }
    public String getPositionStr() {
        return positionStr;
    }


    /**
     * soptwindowFlag and soptwindowFlagName pair the same way, a raw code plus its display text,
     * each set on its own.
     */
    public void setSoptwindowFlag(String soptwindowFlag) {
        this.soptwindowFlag = soptwindowFlag;
    }
    public String getSoptwindowFlag() {
        return soptwindowFlag;
    }

    public void setSoptwindowFlagName(String soptwindowFlagName) {
        this.soptwindowFlagName = soptwindowFlagName;
    }
    public String getSoptwindowFlagName() {
        return soptwindowFlagName;
    }
}
