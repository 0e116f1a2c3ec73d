package com.gartalix.cicc_commonlib.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of a mainland mobile number (11 digits starting with 1) and of an e-mail address.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isValid(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidPhoneNumber(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmail(email);
    }
}
