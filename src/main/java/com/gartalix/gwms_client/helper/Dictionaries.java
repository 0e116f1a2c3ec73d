/*
 * Maps each entrust property code to the name shown for it. Each constant holds one code and its
 * name, and the nested formatter finds a code by scanning all constants.
 */
package com.gartalix.gwms_client.helper;

/**
 * 委托属性字典 (entrust property): the codes the trade requests send as entrustProp / enEntrustProp,
 * and their names as the order and deal lists show them.
 */
public enum Dictionaries {

    申购("3", "申购"),
    基金申赎("N", "基金申赎"),
    询价认购("Q", "询价认购"),
    特殊业务("T", "特殊业务"),
    港股订单申报("G", "港股订单申报"),
    零股订单申报("L", "零股订单申报"),
    盘后固定价格交易("P", "盘后固定价格交易"),
    备兑证券划转("B", "备兑证券划转");

    private final String code;
    private final String name;

    Dictionaries(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the same value as getCode, for callers that use either form.
     */
    public String code() {
        return code;
    }

    /**
     * Names of entrust property codes. A code the dictionary does not hold shows as it came;
     * an empty one as "--".
     */
    public static class EntrustPropFormatter {

        public static String format(String entrustProp) {
            if (entrustProp == null || entrustProp.length() == 0) {
                return "--";
            }
            for (Dictionaries item : values()) {
                // Case is ignored, so "n" and "N" both give 基金申赎. The codes are distinct, so at
                // most one constant matches.
                if (item.code.equalsIgnoreCase(entrustProp)) {
                    return item.name;
                }
            }
            return entrustProp;
        }

        public static String getEntrustPropName(String entrustProp) {
            return format(entrustProp);
        }
    }
}
