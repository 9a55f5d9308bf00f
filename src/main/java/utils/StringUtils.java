/*
 * Static null-safe string checks plus two number formatters. The private constructor stops
 * instances from being created.
 */
package utils;

import java.util.Locale;

public class StringUtils {
	private StringUtils() {
	}

	public static boolean isNotEmpty(String text) {
		if (text == null) {
			return false;
		} else {
			// Whitespace-only text such as "  " counts as empty here, but not in isNotNullOrEmpty,
			// which only checks length.
			return text.trim().length() != 0;
		}
	}

	public static boolean isNotNullOrEmpty(String value) {
		return value != null && value.length() > 0;
	}

    public static boolean isNullOrEmpty(String text) {
        return !isNotEmpty(text);
    }



    public static String returnValue1AfterPoint(String value) {
        // Float.parseFloat throws NumberFormatException on "" or "abc" and NullPointerException on
        // null. The default locale decides the decimal sign: "2.25" becomes "2.3", or "2,3" in a
        // comma locale.
        return String.format(Locale.getDefault(), "%.1f", Float.parseFloat(value));
    }

    public static String returnValue2AfterPoint(String value) {
        // Always gives two decimals, so "3" becomes "3.00".
        return String.format(Locale.getDefault(), "%.02f", Float.parseFloat(value));
    }
}
