/*
 * Status codes held as strings. Five names hold "0" and five hold "9", so a value alone cannot
 * show which of those names it came from.
 */
package com.gartalix.zzt_module.constant;

/**
 * 状态代码
 */
public interface StatusCodes {
    String STATE_ZERO = "0";
    String STATE_ONE = "1";
    String STATE_THREE = "3";
    String STATE_FOUR = "4";
    String STATE_SIX = "6";
    String STATE_EIGHT = "8";
    String STATE_TWO = "2";
    String STATE_NINE = "9";
    String STATE_NINE_B = "9";
    String STATE_ZERO_B = "0";
    String STATE_NINE_C = "9";
    String STATE_ZERO_C = "0";
    String STATE_NINE_D = "9";
    String STATE_TEN = "10";
    String STATE_41 = "41";
    String STATE_ZERO_D = "0";
    String STATE_NINE_E = "9";
    String STATE_ZERO_E = "0";
}
