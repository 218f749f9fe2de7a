/*
 * Null-tolerant string helpers for comparison, blank checks, whitespace replacement, HTML to
 * Spanned conversion and UTF-8 decoding.
 */
package com.netflix.mediaclient.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;

public final class StringUtils {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static Charset UTF8 = Charset.forName("UTF-8");

    public static boolean safeEquals(String str1, String str2) {
        // Two nulls are equal; null never equals a non-null string.
        if (str1 == null) {
            return str2 == null;
        } else {
            return str1.equals(str2);
        }
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank, since "  " trims to "".
        return str == null || "".equals(str.trim());
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String replaceWhitespace(String text, String replacement, boolean trim) {
        if (text == null) {
            return "";
        }
        // Each whitespace character is replaced on its own, so "a  b" with "_" gives "a__b"; null
        // input gives "" rather than null.
        return (trim ? text.trim() : text).replaceAll("\\s", replacement);
    }

    public static String trimAndReplaceWhitespace(String text, String replacement) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s", replacement);
    }

    public static Spanned toSpanned(String str) {
        if (str == null) {
            return null;
        }
        // API 24 and later use the overload taking flags, here 0; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(str, 0);
        }
        return Html.fromHtml(str);
    }

    public static String toUtf8String(byte[] bytes) {
        // Decodes as UTF-8 regardless of the platform default charset.
        return new String(bytes, UTF8);
    }
}
