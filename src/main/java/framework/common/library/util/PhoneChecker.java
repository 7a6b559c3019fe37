/*
 * Trims the input before matching; null is invalid.
 */
package framework.common.library.util;

import java.util.regex.Pattern;

public class PhoneChecker {
    /**
     * Mainland mobile number: 11 digits starting with 1, e.g. 13000000001.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
