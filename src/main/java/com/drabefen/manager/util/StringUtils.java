package com.drabefen.manager.util;

/**
 * Text checks.
 */
public class StringUtils {

    /** True for null, "" and text of spaces only. */
    public static boolean isAllSpace(String text) {
        return text == null || text.trim().isEmpty();
    }
}
