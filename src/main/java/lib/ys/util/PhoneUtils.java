package lib.ys.util;

import java.util.regex.Pattern;

/**
 * 手机号码工具
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位大陆手机号码
     */
    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
