/*
 * Comparison and split helpers that answer false or null for a null argument instead of throwing.
 */
package com.brivitro.framework.zmas.base.cmd;

/**
 * Null-safe string checks for parsing command output.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return s == null || s.trim().isEmpty();
    }

    public static boolean startWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static boolean equals(String a, String b) {
        // Both sides are trimmed before comparing, so " a" equals "a "; a null is equal only to
        // null.
        return a == null ? b == null : a.trim().equals(b == null ? null : b.trim());
    }

    /** null for a null string. */
    public static String[] split(String s, String separator) {
        return s == null ? null : s.split(separator);
    }
}
