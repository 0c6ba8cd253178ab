package com.ixtanex.openfire.util;

import java.util.regex.Pattern;

/**
 * Mobile number check, the same rule as the register screen's: 11 digits starting 13, 14, 15, 17, 18 or 19.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^[1][345789][0-9]{9}$");

    public static boolean isValid(String phone) {
        if (phone == null) {
            return false;
        }
        return MOBILE.matcher(phone.trim()).matches();
    }
}
