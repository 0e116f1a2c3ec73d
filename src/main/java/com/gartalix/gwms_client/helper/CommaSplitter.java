package com.gartalix.gwms_client.helper;

/**
 * 逗号字符串分割工具
 * <p>
 *   {@link #splitComma(String)} 对 null 入参返回 {@code {""}}
 * </p>
 */
public class CommaSplitter {

    /**
     * 按逗号分割字符串，自动处理 null 入参。
     *
     * @param value 待分割的字符串（允许为 null）
     * @return 分割后的字符串数组；input 为 null 时返回 {@code {""}}
     */
    public static String[] splitComma(String value) {
        // A null value gives a one-element array holding "". Note that String.split drops trailing
        // empty strings, so "a,," gives {"a"}.
        if (value == null) {
            return new String[]{""};
        }
        return value.split(",");
    }
}
