package com.zenbevio.secure.util;

/** Checks of the new-card form: holder name, mainland ID number, mobile number. */
public final class CardValidator {
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z·. ]{2,30}");
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 15 digits (old form), or 17 digits plus the ISO 7064 check character. */
    public static boolean isValidIdNo(String idNo) {
        if (idNo == null) return false;
        if (idNo.matches("\\d{15}")) return true;
        if (!idNo.matches("\\d{17}[0-9Xx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idNo.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
