/*
 * Reads a JVM system property and returns the given default when it is unset.
 */
package com.selriza.util;

public class Configs {

    public static String getString(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
