/*
 * Small string helpers that wrap String.format, null-or-empty checks and suffix appending.
 */
package com.selriza.util;

public class Strings {

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * s must not be null; "a" with suffix "/" becomes "a/", and "a/" stays as it is.
     */
    public static String appendIfMissing(String s, String suffix) {
        return s.endsWith(suffix) ? s : s + suffix;
    }
}
