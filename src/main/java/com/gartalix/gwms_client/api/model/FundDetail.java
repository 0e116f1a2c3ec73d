/*
 * Holds one fund's profile, net-value and return figures, and fee data, and turns numbers into
 * display text. Only isMF and calManagerDisplay read the object's own fields; the other helpers
 * format whatever number is passed in, so a view can run any field such as size or deltaY1 through
 * them. Fee data is kept in two forms: originFeeList holds the raw FundFeeRaw rows, and
 * fundFeeNeat holds a FundFeeNeat, whose digestRaw sorts such rows into purchase, redeem and other
 * lists. Neither of the two fee fields is filled by this class itself.
 */
package com.gartalix.gwms_client.api.model;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class FundDetail {

    private String fundName;                        // 基金名称
    private String fundCode;                        // 基金编码

    private String exchangeCode;
    private String companyName;                     // 管理公司名称
    private String managerName;                     // 基金经理人
    private long establishDate;                     // 成立日期
    private double size;                            // 规模
    private String openPurchase;                    // 基金申购状况
    private long purchaseDate;                      // 申购开始日期
    private String openRedeem;                      // 基金赎回状况
    private long redeemDate;                        // 赎回开始日期
    private String windCategory;                    // 万德基金分类
    private String windRiskLevel;                   // 基金风险等级
    private String windFundRating;                  // 万德基金评级
    private String investTarget;                    // 投资目标
    private String investType;                      // 投资类型
    private String prefBenchmark;                   // 业绩基准
    private double mfNav;                           // 货币基金收益
    private double mfYieldD7;                       // 七日年化收益率
    private long sizePublishDate;

    private double deltaD1;                         // 净值涨幅
    private double latestNav;                       // 资产净值
    private long latestNavDate;                     // 净值日期
    private double deltaM3;                         // 近3月涨幅
    private double deltaM6;                         // 近6月涨幅
    private double deltaY1;                         // 近1年涨幅
    private double deltaYTD;                        // 今年以来

    // 手续费用
    private List<FundFeeRaw> originFeeList;         // 原始数据
    private FundFeeNeat fundFeeNeat;                // 整理后数据


    //是否为货币基金
    public boolean isMF(){
        // An mfNav that was never set keeps the default 0.0, so the fund counts as not a money
        // fund; a real value of exactly 0 is read the same way.
        return mfNav != 0;
    }

    //基金经理转换
    public String calManagerDisplay(){
        // managerName must be non-null because trim is called on it; a blank or whitespace-only
        // value returns "" before any splitting.
        if("".equals(managerName.trim()))
            return "";
        // Each comma-separated entry must contain "(", because the name is the text before it and
        // indexOf returning -1 makes substring throw. For "A(1),B(2)" the result is "A B ", with a
        // trailing space after every name. Entries are not trimmed, so "A(1), B(2)" gives "A  B ".
        String[] managers = managerName.split(",");
        String display = "";
        for (String manager : managers)
            display += manager.substring(0, manager.indexOf("(")) + " ";
        return display;
    }

    //将双精度数字转换成以"万/亿/万亿"作为单位的字符串，保留2位小数
    public String toNumberSuffix(double number){
        // Zero returns an empty string.
        if(number == 0) return "";
        // The loop below picks the unit at index count - 1, so this array must stay in order of
        // rising powers of 10000.
        String[] suffix = new String[]{"万", "亿", "万亿"};
        DecimalFormat df = new DecimalFormat("###0.00");
        // count is the number of whole factors of 10000 in the number: 1.5e8 gives count 2, so the
        // output is "1.50亿". A number whose magnitude is below 10000 gives count 0 and no suffix;
        // count stops at 3, so 1e16 or more uses "万亿". Negative input is counted by its magnitude.
        int count = 0;
        while (count < suffix.length && Math.abs(number) >= Math.pow(10000, count + 1)) count++;
        // For 23456 the loop stops at count 1 and 2.3456 is formatted as "2.35万". For 9999, count
        // stays 0 and the result is "9999.00". DecimalFormat rounds half-even by default.
        return df.format(number/Math.pow(10000, count)) + (count == 0 ? "" : suffix[count - 1]);
    }

    //将双精度转换成净值
    public String toNav(double nav){
        // Always prints four decimals with no grouping, so 1.23456 becomes "1.2346". As with every
        // DecimalFormat here, the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("###0.0000");
        return df.format(nav);
    }

    //百分比格式化
    public String calPercentage(double percent){
        // The argument is a fraction, not a percent: the percent instance multiplies by 100 and
        // appends the sign, so 0.1234 gives "12.34%" and 0.1 gives "10%". It also groups digits by
        // the default locale, so 12.5 gives "1,250%" where the comma is the grouping sign.
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(2);
        return format.format(percent);
    }

    //将双精度数字转换成两位小数的百分数
    public String toDirectPercentage(double percent){
        // Unlike calPercentage, the argument is already a percent and is not scaled, so 12.3 gives
        // "12.30%", always with two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(percent) + "%";
    }

    //计算显示样式，非负数为上涨样式，负数为下跌样式
    private static final String STATE_RISE_CLASS = "state-rise";
    private static final String STATE_DROP_CLASS = "state-drop";
    public String calProperClass(double number) {
        // Zero counts as a rise, and so does -0.0, because -0.0 >= 0 is true in Java.
        return (number >= 0) ? STATE_RISE_CLASS : STATE_DROP_CLASS;
    }


    public String getFundName() {return fundName;}

    public void setFundName(String fundName) {this.fundName = fundName;}

    public String getFundCode() {return fundCode;}

    public void setFundCode(String fundCode) {this.fundCode = fundCode;}

    public String getExchangeCode() {return exchangeCode;}

    public void setExchangeCode(String exchangeCode) {this.exchangeCode = exchangeCode;}

    public String getCompanyName() {return companyName;}

    public void setCompanyName(String companyName) {this.companyName = companyName;}

    public String getManagerName() {return managerName;}

    public void setManagerName(String managerName) {this.managerName = managerName;}

    public long getEstablishDate() {return establishDate;}

    public void setEstablishDate(long establishDate) {this.establishDate = establishDate;}

    public double getSize() {return size;}

    public void setSize(double size) {this.size = size;}

    public String getOpenPurchase() {return openPurchase;}

    public void setOpenPurchase(String openPurchase) {this.openPurchase = openPurchase;}

    public long getPurchaseDate() {return purchaseDate;}

    public void setPurchaseDate(long purchaseDate) {this.purchaseDate = purchaseDate;}

    public String getOpenRedeem() {return openRedeem;}

    public void setOpenRedeem(String openRedeem) {this.openRedeem = openRedeem;}

    public long getRedeemDate() {return redeemDate;}

    public void setRedeemDate(long redeemDate) {this.redeemDate = redeemDate;}

    public String getWindCategory() {return windCategory;}

    public void setWindCategory(String windCategory) {this.windCategory = windCategory;}

    public String getWindRiskLevel() {return windRiskLevel;}

    public void setWindRiskLevel(String windRiskLevel) {this.windRiskLevel = windRiskLevel;}

    public String getWindFundRating() {return windFundRating;}

    public void setWindFundRating(String windFundRating) {this.windFundRating = windFundRating;}

    public String getInvestTarget() {return investTarget;}

    public void setInvestTarget(String investTarget) {this.investTarget = investTarget;}

    public String getInvestType() {return investType;}

    public void setInvestType(String investType) {this.investType = investType;}

    public String getPrefBenchmark() {return prefBenchmark;}

    public void setPrefBenchmark(String prefBenchmark) {this.prefBenchmark = prefBenchmark;}

    public double getDeltaD1() {return deltaD1;}

    public void setDeltaD1(double deltaD1) {this.deltaD1 = deltaD1;}

    public double getLatestNav() {return latestNav;}

    public void setLatestNav(double latestNav) {this.latestNav = latestNav;}

    public long getLatestNavDate() {return latestNavDate;}

    public void setLatestNavDate(long latestNavDate) {this.latestNavDate = latestNavDate;}

    public double getMfNav() {return mfNav;}

    public void setMfNav(double mfNav) {this.mfNav = mfNav;}

    public double getMfYieldD7() {return mfYieldD7;}

    public void setMfYieldD7(double mfYieldD7) {this.mfYieldD7 = mfYieldD7;}

    public long getSizePublishDate() { return sizePublishDate; }

    public void setSizePublishDate(long sizePublishDate) { this.sizePublishDate = sizePublishDate; }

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

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's data.
     */
    public List<FundFeeRaw> getOriginFeeList() {
        return originFeeList;
    }

    public void setOriginFeeList(List<FundFeeRaw> originFeeList) {
        this.originFeeList = originFeeList;
    }

    /**
     * Reads null until set, because nothing in this class creates a FundFeeNeat.
     */
    public FundFeeNeat getFundFeeNeat() {
        return fundFeeNeat;
    }

    public void setFundFeeNeat(FundFeeNeat fundFeeNeat) {
        this.fundFeeNeat = fundFeeNeat;
    }
}
