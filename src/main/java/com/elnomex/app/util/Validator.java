/*
 * Static input checks used across the app: blank tests over one or several strings, email and
 * mobile-number patterns, integer parsing that falls back to 0, salary text formatting, and
 * comparison of dotted version strings. The multi-string helpers all build on isBlank, so they
 * share its narrow idea of whitespace.
 */
package com.elnomex.app.util;

import android.content.Context;

import com.elnomex.app.R;

import java.util.regex.Pattern;

public final class Validator {
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * Eleven digits beginning 13, 18, or 15 plus any digit but 4; a number starting 154 fails.
     */
    public static final Pattern PHONE_PATTERN = Pattern
            .compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
    /**
     * Each thread gets its own formatter, because SimpleDateFormat is not thread-safe.
     */
    private static final ThreadLocal DATE_TIME_FORMAT = new DateTimeFormatHolder();

    private static final ThreadLocal DATE_FORMAT = new DateFormatHolder();

    /**
     * Only space, tab, CR and LF count as blank; any other character, such as a full-width space,
     * makes the string non-blank.
     */
    public static boolean isBlank(final String str) {
        boolean result = false;
        if ((str == null) || ("".equals(str))) {
            result = true;
        } else {
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    result = true;
                    break;
                }
                char c = str.charAt(i);
                if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n')) {
                    break;
                }
                i += 1;
            }
        }
        return result;
    }

    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    public static boolean bothBlank(final String str1, final String str2) {
        return isBlank(str1) && isBlank(str2);
    }

    public static boolean firstNotBlankSecondBlank(final String str1, final String str2) {
        // The single & evaluates both checks every time; the result equals && since isBlank has no
        // side effects.
        return isNotBlank(str1) & isBlank(str2);
    }

    public static boolean firstNotBlankOthersBlank(
            final String str1, final String str2, final String str3) {
        return isNotBlank(str1) & isBlank(str2) & isBlank(str3);
    }

    public static boolean firstTwoNotBlankThirdBlank(
            final String str1, final String str2, final String str3) {
        return isNotBlank(str1) & isNotBlank(str2) & isBlank(str3);
    }

    /**
     * Stops at the first blank argument; with no arguments the answer is false.
     */
    public static boolean anyBlank(final String... str) {
        boolean result = false;
        int i = 0;
        while (true) {
            if (i >= str.length) {
                break;
            }
            if (isBlank(str[i])) {
                result = true;
                break;
            }
            i += 1;
        }
        return result;
    }

    /**
     * True when every argument is blank, or when there are none.
     */
    public static boolean allBlank(final String... str) {
        boolean result = false;
        int i = 0;
        while (true) {
            if (i >= str.length) {
                result = true;
                break;
            }
            if (isNotBlank(str[i])) {
                break;
            }
            i += 1;
        }
        return result;
    }

    public static boolean noneBlank(final String... str) {
        return !anyBlank(str);
    }

    public static boolean matchesEmail(final String str) {
        boolean result = false;
        // Null or whitespace-only input gives false; otherwise the untrimmed string must match in
        // full, so surrounding spaces make it fail.
        if ((str != null) && (str.trim().length() != 0)) {
            result = EMAIL_PATTERN.matcher(str).matches();
        }
        return result;
    }

    private static int parseIntSafely(final String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toIntSafely(Object value) {
        // Parses toString(), so an Integer 5 gives 5, but a Double 5.0 gives '5.0' and thus 0.
        return value == null ? 0 : parseIntSafely(value.toString());
    }

    public static String formatSalary(Context context, String salary) {
        return String.format(context.getString(R.string.recruit_salary), salary);
    }

    /**
     * Compares numeric dot-separated parts left to right and returns -1, 0 or 1; for example,
     * '1.2' vs '1.10' compares 2 with 10 and returns -1. Null or empty input throws
     * IllegalArgumentException. A part that is not a decimal integer, such as the empty one in
     * '1..2', makes parseVersionPart throw NumberFormatException.
     */
    public static int compareVersions(final String version1, final String version2) {
        int result = 0;
        if ((version1 == null) || (version1.length() == 0) ||
                (version2 == null) || (version2.length() == 0)) {
            throw new IllegalArgumentException("Invalid parameter!");
        }
        int index1 = 0;
        int index2 = 0;
        while ((index1 < version1.length()) && (index2 < version2.length())) {
            int[] part1 = parseVersionPart(version1, index1);
            int[] part2 = parseVersionPart(version2, index2);
            if (part1[0] < part2[0]) {
                result = -1;
                return result;
            }
            if (part1[0] > part2[0]) {
                result = 1;
                return result;
            }
            index1 = part1[1] + 1;
            index2 = part2[1] + 1;
        }
        // After a full parse the index sits one past the length. For '1.2' vs '1.2.1' both indexes
        // reach 4 and the second string is unfinished, so the shorter string is smaller and -1 is
        // returned.
        if ((index1 - 1 != version1.length()) || (index2 - 1 != version2.length())) {
            if (index1 < version1.length()) {
                result = 1;
            } else {
                result = -1;
            }
        }
        return result;
    }

    private static int[] parseVersionPart(
            final String version1, final int index1) {
        // Returns {value, end index}, where the end index is the dot's position or the string
        // length; the caller adds 1 to step past the dot.
        int[] part = new int[2];
        StringBuilder sb = new StringBuilder();
        int index = index1;
        while ((index < version1.length()) && (version1.charAt(index) != '.')) {
            sb.append(version1.charAt(index));
            index += 1;
        }
        part[0] = Integer.parseInt(sb.toString());
        part[1] = index;
        return part;
    }
}
