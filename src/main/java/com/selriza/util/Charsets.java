/*
 * Exposes the JDK's UTF-8 charset under a project-local constant.
 */
package com.selriza.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {

    public final static Charset UTF_8 = StandardCharsets.UTF_8;
}
