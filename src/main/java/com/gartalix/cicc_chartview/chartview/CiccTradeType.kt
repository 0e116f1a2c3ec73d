/*
 * Describes how orders of each kind of security are entered: each enum constant supplies its own
 * quantity steps, price tick, decimal digit count, an optional extra entrust parameter, and
 * whether the price strategy spinner is hidden. Callers take a constant and read these values from
 * it, with no other state involved except the mutable flag at the end. Only
 * ZhaiquanPledgedRepoMarket reads the exchange id; every other constant ignores it.
 */
package com.gartalix.cicc_chartview.chartview

public enum class CiccTradeType {
    NormalStock {
        override fun getQtyStep(exchId: String?): Int = 100

        override fun getMinusPriceStep(): Float = 0.01f

        override fun getAddPriceStep(): Float = 0.01f

        override fun getDecimalDigitNum(): Int = 2

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false

        override fun getInitQtyStep(exchId: String?): Int = 100
    },
    ZhaiquanPledgedRepoMarket {
        // The nullable String equals extension returns false for a null receiver, so null or any
        // id other than "sh" in any letter case gives 10. For example, "SH" gives 1000 and "sz"
        // gives 10.
        override fun getInitQtyStep(exchId: String?): Int {
            if (exchId.equals("sh", ignoreCase = true)) {
                return 1000
            }
            return 10
        }

        // Follows the same exchange rule as getInitQtyStep, so the starting quantity and the step
        // always agree for this constant.
        override fun getQtyStep(exchId: String?): Int {
            if (exchId.equals("sh", ignoreCase = true)) {
                return 1000
            }
            return 10
        }

        override fun getAddPriceStep(): Float = 0.001f

        override fun getMinusPriceStep(): Float = 0.001f

        override fun getDecimalDigitNum(): Int = 3

        // This is the only constant that returns a non-null value here; every other constant
        // returns null.
        override fun getSpecialEntrustPropParam(): String? {
            return "4"
        }

        // This is the only constant that hides the spinner.
        override fun isHidePriceStrategySpinner(): Boolean = true
    },
    KCB {
        // KCB is the only constant whose starting quantity differs from its step: quantity starts
        // at 200 and then moves in single units.
        override fun getInitQtyStep(exchId: String?): Int = 200

        override fun getQtyStep(exchId: String?): Int = 1

        override fun getMinusPriceStep(): Float = 0.01f

        override fun getAddPriceStep(): Float = 0.01f

        override fun getDecimalDigitNum(): Int = 2

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    ExchangeFund {
        override fun getInitQtyStep(exchId: String?): Int = 100

        override fun getQtyStep(exchId: String?): Int = 100

        override fun getMinusPriceStep(): Float = 0.001f

        override fun getAddPriceStep(): Float = 0.001f

        override fun getDecimalDigitNum(): Int = 3

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    LOF {
        override fun getInitQtyStep(exchId: String?): Int = 100

        override fun getQtyStep(exchId: String?): Int = 100

        override fun getMinusPriceStep(): Float = 0.001f

        override fun getAddPriceStep(): Float = 0.001f

        override fun getDecimalDigitNum(): Int = 3

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    ETF {
        override fun getInitQtyStep(exchId: String?): Int = 100

        override fun getQtyStep(exchId: String?): Int = 100

        override fun getMinusPriceStep(): Float = 0.001f

        override fun getAddPriceStep(): Float = 0.001f

        override fun getDecimalDigitNum(): Int = 3

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    HK{
        override fun getInitQtyStep(exchId: String?):Int = 100

        override fun getQtyStep(exchId: String?): Int = 100

        override fun getMinusPriceStep(): Float = 0.001f

        override fun getAddPriceStep(): Float = 0.001f

        override fun getDecimalDigitNum(): Int = 3

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    XINSANBAN{
        override fun getInitQtyStep(exchId: String?): Int = 1000

        override fun getQtyStep(exchId: String?): Int =  1000

        override fun getMinusPriceStep(): Float = 0.01f

        override fun getAddPriceStep(): Float = 0.01f

        override fun getDecimalDigitNum(): Int = 2

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    HKTRADE{
        // HKTRADE returns 111 both as the starting quantity and as the step.
        override fun getInitQtyStep(exchId: String?): Int = 111

        override fun getQtyStep(exchId: String?): Int = 111

        override fun getMinusPriceStep(): Float = 0.001f

        override fun getAddPriceStep(): Float = 0.001f

        override fun getDecimalDigitNum(): Int = 3

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    },
    /**
     * 创业板注册制
     * */
    CYB_Registration {
        override fun getInitQtyStep(exchId: String?): Int = 100

        override fun getQtyStep(exchId: String?): Int = 100

        override fun getMinusPriceStep(): Float = 0.01f

        override fun getAddPriceStep(): Float = 0.01f

        override fun getDecimalDigitNum(): Int = 2

        override fun getSpecialEntrustPropParam(): String? = null

        override fun isHidePriceStrategySpinner(): Boolean = false
    };

    /**
     * The null default lets callers omit the exchange id. Overrides inherit this default, so
     * getInitQtyStep() on ZhaiquanPledgedRepoMarket returns 10.
     */
    abstract fun getInitQtyStep(exchId: String? = null): Int

    abstract fun getQtyStep(exchId: String? = null): Int

    /**
     * In every constant the minus step equals the add step.
     */
    abstract fun getMinusPriceStep(): Float

    abstract fun getAddPriceStep(): Float

    /**
     * In every constant this count matches the tick: a 0.01 tick pairs with 2 digits and a 0.001
     * tick with 3.
     */
    abstract fun getDecimalDigitNum(): Int

    abstract fun getSpecialEntrustPropParam(): String?

    abstract fun isHidePriceStrategySpinner(): Boolean

    /**
     * This flag is mutable and belongs to each constant. Enum constants are single instances, so a
     * write is seen everywhere that constant is used for the rest of the process. It starts as
     * true.
     */
    var ISKCBKZZ = true
}
