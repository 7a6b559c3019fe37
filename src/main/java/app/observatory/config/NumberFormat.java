/*
 * Formats nullable numbers for display, returning "-" for null and delegating ten-thousand scaling
 * to UnitFormatter.
 */
package app.observatory.config;

public class NumberFormat {
    public static String formatWanUnit(Double data) {
        if (data == null) {
            return "-";
        }
        return UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, data);
    }

    public static String formatInteger(Integer data) {
        if (data == null) {
            return "-";
        }
        return String.valueOf(data);
    }

    public static String formatPercent(Double data) {
        return NumberFormat.formatDecimal(data, true);
    }

    public static String formatDecimal(Double data, boolean isPercent) {
        if (data == null) {
            return "-";
        }
        // One decimal in the default locale, e.g. 12.345 gives "12.3", or "12.3%" as a percent;
        // the value is not multiplied by 100.
        return String.format(isPercent ? "%.1f%%" : "%.1f", data);
    }
}
