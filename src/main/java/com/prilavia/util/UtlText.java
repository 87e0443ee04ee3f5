/*
 * Upper-cases the first character only; empty text is returned unchanged.
 */
package com.prilavia.util;

/**
 * Text utilities.
 */
public final class UtlText {

    public static String toFirstLetterUppercase(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
