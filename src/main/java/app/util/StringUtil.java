/*
 * Null-safe emptiness check; a whitespace-only string counts as non-empty.
 */
package app.util;

/**
 * String helpers.
 */
public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
