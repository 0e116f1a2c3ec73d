/*
 * Maps each currency code used by the app to a label for display. Each enum constant overrides
 * getMoneyType with a one-character code and getDisplayString with its label. showDisplayString
 * searches the constants to turn a code back into a label. Codes are compared case-sensitively, so
 * an upper-case letter and its lower-case form are distinct codes.
 */
package com.gartalix.gwms_client.helper

enum class StockMoneyTypeHelper {

    人民币 {
        override fun getDisplayString(): String = "人民币"
        override fun getMoneyType(): String = "0"
    },

    美元 {
        override fun getDisplayString(): String = "美元"
        override fun getMoneyType(): String = "1"
    },

    港币 {
        override fun getDisplayString(): String = "港币"
        override fun getMoneyType(): String = "2"
    },

    SZ_HKD {
        override fun getDisplayString(): String = "SZ-HKD"
        override fun getMoneyType(): String = "3"
    },

    AUD {
        override fun getDisplayString(): String = "AUD"
        override fun getMoneyType(): String = "6"
    },

    CAD {
        override fun getDisplayString(): String = "CAD"
        override fun getMoneyType(): String = "E"
    },

    GBP {
        override fun getDisplayString(): String = "GBP"
        override fun getMoneyType(): String = "Q"
    },

    丹麦克朗 {
        override fun getDisplayString(): String = "丹麦克朗"
        override fun getMoneyType(): String = "k"
    },

    澳门元 {
        override fun getDisplayString(): String = "澳门元"
        override fun getMoneyType(): String = "o"
    },

    瑞典克朗 {
        override fun getDisplayString(): String = "瑞典克朗"
        override fun getMoneyType(): String = "r"
    },

    SGD {
        override fun getDisplayString(): String = "SGD"
        override fun getMoneyType(): String = "t"
    },

    THB {
        override fun getDisplayString(): String = "THB"
        override fun getMoneyType(): String = "v"
    },

    IDR {
        override fun getDisplayString(): String = "IDR"
        override fun getMoneyType(): String = "S"
    },

    MYR {
        override fun getDisplayString(): String = "MYR"
        override fun getMoneyType(): String = "f"
    },

    PHP {
        override fun getDisplayString(): String = "PHP"
        override fun getMoneyType(): String = "l"
    },

    EUR {
        override fun getDisplayString(): String = "EUR"
        override fun getMoneyType(): String = "M"
    },

    JPY {
        override fun getDisplayString(): String = "JPY"
        override fun getMoneyType(): String = "W"
    },

    TWD {
        override fun getDisplayString(): String = "TWD"
        override fun getMoneyType(): String = "w"
    },

    /**
     * The semicolon closes the constant list; Kotlin requires it before the abstract members and
     * the companion below.
     */
    ;

    /**
     * Abstract, so every constant must supply its own label and code.
     */
    abstract fun getDisplayString(): String;

    abstract fun getMoneyType(): String;

    companion object {
        /**
         * 根据传入的 moneyType 显示对应的用于显示的字符串
         * 例如： 传入 “0” 显示 “人民币”
         */
        fun showDisplayString(value: String?): String? {

            // Scans values() in declaration order and returns on the first equal code; e.g. "W"
            // yields "JPY" and "w" yields "TWD". A null or unknown value matches nothing and falls
            // through to null.
            for (stockMoneyTypeEnum in StockMoneyTypeHelper.values()) {
                if (stockMoneyTypeEnum.getMoneyType() == value) {
                    return stockMoneyTypeEnum.getDisplayString()
                }
            }

            // 没找到对应的。
            return null

        }
    }

}
