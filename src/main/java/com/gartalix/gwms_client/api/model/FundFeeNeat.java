/*
 * Sorts raw fee rows into three display lists of key/value/level items: purchase fees and
 * redemption fees keyed by a readable range, and any other category keyed by its own name. Callers
 * feed rows one at a time through digestRaw. Each call only appends, so feeding the same row twice
 * lists it twice, and list order follows call order. The lists start empty, so the getters return
 * non-null lists unless a setter stored null.
 */
package com.gartalix.gwms_client.api.model;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundFeeNeat {

    private static final String PURCHASE_FEE = "申购费";
    private static final String REDEEM_FEE = "赎回费";
    private static final String MIN_AMT = "代销申(认)购最低额";
    private static final String MIN_APPEND_AMT = "代销追加申(认)购最低额";

    private static final String PURCHASE_RANGE_TEXT = "申购金额";
    private static final String REDEEM_RANGE_TEXT = "持有期限";

    private List<FeeNeatItem> purchase = new ArrayList<>();
    private List<FeeNeatItem> redeem = new ArrayList<>();
    private List<FeeNeatItem> other = new ArrayList<>();


    /**
     * The category must be non-null, since a switch on a null String throws NullPointerException.
     */
    public void digestRaw(FundFeeRaw raw){
        String category = raw.getCategory();
        String value;
        switch (category){
            case PURCHASE_FEE:
            case REDEEM_FEE:
                String range;                           // 申购/赎回范围
                value = combineUnitValue(raw.getValue(), raw.getUnit());
                if("".equals(raw.getRangeCondition())){     //范围条件为空,显示'-'
                    switch (raw.getCategory()){
                        case PURCHASE_FEE:
                            purchase.add(new FeeNeatItem("-", value, raw.getLevel()));
                            break;
                        case REDEEM_FEE:
                            redeem.add(new FeeNeatItem("-", value, raw.getLevel()));
                            break;
                    }
                }
                else {                                              //范围条件为非空，按运算符显示条件
                    // Example: rangeLow 100, rangeUnit "万", condition "<=X<" and rangeHigh 500
                    // give "100.00万<=X<500.00万". With rangeLow 0, the leading "<" or "<=" before X
                    // is cut, so "<=X<" becomes "X<" before the upper bound is added.
                    if(raw.getRangeLow() != 0)
                        range = combineUnitValue(raw.getRangeLow(), raw.getRangeUnit()) + raw.getRangeCondition();
                    else
                        range = raw.getRangeCondition().replaceAll("^<=?X", "X");       // 处理不等号
                    // With rangeHigh 0 the text is turned around so that X comes first. For a
                    // redemption row with rangeLow 1, rangeUnit "年" and condition "<=X", "1年<=X"
                    // becomes "X>=1年" and is shown as "持有期限>=1年".
                    if(raw.getRangeHigh() != 0)
                        range = range + combineUnitValue(raw.getRangeHigh(), raw.getRangeUnit());
                    else
                        range = range.replaceAll("^(.+?)<(=?)(.+)$", "$3>$2$1");        // 处理不等号

                    // Only the letter X is replaced, so the condition text must use X for the
                    // measured quantity.
                    switch (raw.getCategory()){         // 替换得到范围文字
                        case PURCHASE_FEE:
                            range = range.replace("X", PURCHASE_RANGE_TEXT);
                            purchase.add(new FeeNeatItem(range, value, raw.getLevel()));
                            break;
                        case REDEEM_FEE:
                            range = range.replace("X", REDEEM_RANGE_TEXT);
                            redeem.add(new FeeNeatItem(range, value, raw.getLevel()));
                            break;
                    }
                }
                break;
            // The two minimum-amount categories produce no item in any list.
            case MIN_AMT:
            case MIN_APPEND_AMT:
                break;
            default:
                category = raw.getCategory();
                value = combineUnitValue(raw.getValue(), raw.getUnit());
                // Inserting at other.size() is the same as appending, so other keeps call order.
                other.add(other.size(), new FeeNeatItem(category, value, raw.getLevel()));
                break;
        }


    }

    /**
     * The unit "年" prints the value cast to long, which drops the fraction, so 2.9 gives "2年". Any
     * other unit gets two decimals, so 0.15 with "%" gives "0.15%".
     */
    private String combineUnitValue(double value, String unit){
        DecimalFormat df = new DecimalFormat("###0.00");
        // 单位为年时显示整数
        if("年".contains(unit))
            return (long)value + unit;
        else
            return df.format(value) + unit;
    }

    public List<FeeNeatItem> getPurchase() {
        return purchase;
    }

    public void setPurchase(List<FeeNeatItem> purchase) {
        this.purchase = purchase;
    }

    public List<FeeNeatItem> getRedeem() {
        return redeem;
    }

    public void setRedeem(List<FeeNeatItem> redeem) {
        this.redeem = redeem;
    }

    public List<FeeNeatItem> getOther() { return other; }

    public void setOther(List<FeeNeatItem> other) { this.other = other; }

    /**
     * This is a non-static inner class, so each item is tied to the FundFeeNeat that built it, and
     * outside code needs an enclosing instance to create one.
     */
    public class FeeNeatItem{
        private String key;
        private String value;
        private String level;

        public FeeNeatItem(String key, String value, String level) {
            this.key = key;
            this.value = value;
            this.level = level;
        }

        /**
         * level must be a decimal integer string; anything else makes parseInt throw
         * NumberFormatException.
         */
        public int getIndex(){
            return Integer.parseInt(level);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

}
