package com.belbeza.lucid.mobile.core.utils;

public class StringUtils {

    public static final String EMPTY = "";
    public static final String COMMA_SEP = ", ";
    public static final String SPACE = " ";

    /**
     * Checks if a CharSequence is whitespace, empty ("") or null..
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param arg the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace
     */
    public static boolean isBlank(final CharSequence arg) {
        if (arg == null) {
            return true;
        }
        int strLen = arg.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(arg.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a CharSequence is not empty (""), not null and not whitespace only.
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank("")        = false
     * StringUtils.isNotBlank(" ")       = false
     * StringUtils.isNotBlank("bob")     = true
     * StringUtils.isNotBlank("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not null and has at
     * least one non-whitespace character
     */
    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * Unlike the usual meaning of empty, whitespace-only text counts as empty here, because this
     * delegates to isBlank.
     */
    public static boolean isEmpty(final CharSequence arg) {
        return isBlank(arg);
    }

    /**
     * A string of spaces is therefore not "not empty", which is why input of only whitespace is
     * rejected by the parsers.
     */
    public static boolean isNotEmpty(final CharSequence arg) {
        return !isEmpty(arg);
    }

    public static final String AND_SEP = " and ";
    public static final String OR_SEP = " or ";
}
