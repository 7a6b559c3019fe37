/*
 * Scales money values to ten-thousands, thousands or none and formats them with one decimal and a
 * Chinese unit suffix taken from UnitScale.remark.
 */
package app.observatory.config;

import java.util.Locale;

public class UnitFormatter {
    public enum UnitScale {
        W("万"),
        K("千"),
        None("元");

        public String remark;

        UnitScale(String remark) {
            this.remark = remark;
        }
    }

    public static String formatWithUnit(UnitScale unit, double number) {
        switch (unit) {
            case W:
                // Below 10,000 in magnitude W falls back to the unscaled form, e.g. 9500 gives
                // "9500.0元"; from 100,000,000 it switches to tens of millions, e.g. 250,000,000
                // gives "25.0千万"; otherwise 123,456 gives "12.3万".
                if (Math.abs(number) < 10_000) {
                    return formatWithUnit(UnitScale.None, number);
                }
                if (number >= 100_000_000) {
                    return String.format(Locale.CHINA, "%.1f%s", number / 10_000_000, "千万");
                }
                return String.format(Locale.CHINA, "%.1f%s", number / 10_000, unit.remark);
            case K:
                return String.format(Locale.CHINA, "%.1f%s", number / 1000, unit.remark);
            case None:
            default:
                return String.format(Locale.CHINA, "%.1f%s", number, unit.remark);
        }
    }

    public static Double scaleValue(UnitScale unit, double number) {
        switch (unit) {
            case W:
                // Rounds through a one-decimal string, e.g. 123,456 gives 12.3; Locale.CHINA keeps
                // '.' as the separator so parseDouble can read it back.
                return Double.parseDouble(String.format(Locale.CHINA, "%.1f", number / 10_000));
            case K:
                return Double.parseDouble(String.format(Locale.CHINA, "%.1f", number / 1000));
            case None:
            default:
                return Double.parseDouble(String.format(Locale.CHINA, "%.1f", number));
        }
    }
}
