/*
 * True only for a non-null string of at least one character.
 */
package com.elnomex.app.util;

public final class StringUtils {
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
