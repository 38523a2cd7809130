/*
 * Static string helpers that accept null input.
 */
package com.ai.cdpf.teacher.utils;

/**
 * 字符串处理
 */
public class StringUtil {

    /** 非null且不全是空白字符 */
    public static boolean isNotBlank(String str) {
        // trim removes only chars up to U+0020, so " \t " counts as blank but a full-width space
        // does not.
        return str != null && str.trim().length() > 0;
    }

    /** 字符串倒序 */
    public static String reverse(String str) {
        return str == null ? null : new StringBuilder(str).reverse().toString();
    }
}
