package app.util;

import android.text.TextUtils;

import java.util.List;

/**
 * The "no value" text shown wherever a figure is missing, and small text helpers around it.
 */
public class PlaceholderTextUtils {
    private static final String PLACEHOLDER = "-";

    public static String getPlaceholder() {
        return PLACEHOLDER;
    }

    public static String getPlaceholderText() {
        return PLACEHOLDER;
    }

    public static boolean isPlaceholder(String value) {
        return PLACEHOLDER.equals(value);
    }

    /**
     * True when value is text rather than a number: the placeholder, null, empty or any other
     * non-numeric text. "12.5" gives false.
     */
    public static boolean hasText(String value) {
        if (value == null) {
            return true;
        }
        try {
            Double.parseDouble(value.trim());
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * [p1, p2] with "," gives "p1,p2"; a null list gives "".
     */
    public static String join(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }
}
