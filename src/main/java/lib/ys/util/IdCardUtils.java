package lib.ys.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验(15位或18位)
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return 错误提示, 号码有效时返回空串
     */
    public static String validate(String id) {
        String s = id == null ? "" : id.trim().toUpperCase();
        if (s.length() != 15 && s.length() != 18) {
            return "身份证号码长度应为15位或18位";
        }
        if (!s.matches(s.length() == 15 ? "\\d{15}" : "\\d{17}[\\dX]")) {
            return "身份证号码格式错误";
        }
        String birth = s.length() == 15 ? "19" + s.substring(6, 12) : s.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || birth.compareTo("18990101") < 0) {
                return "身份证号码出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        if (s.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (s.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != s.charAt(17)) {
                return "身份证号码校验位错误";
            }
        }
        return StringUtils.EMPTY;
    }
}
