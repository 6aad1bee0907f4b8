/*
 * Parses locale-formatted numeric text into doubles, formats it to two decimals and inserts comma
 * thousands separators into plain digit strings. Parse failures are logged and give 0 or "0".
 */
package lib.ys.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import lib.base.Logger;

public class NumberUtils {

    private static final String TAG = NumberUtils.class.getSimpleName();
    private static final String DOT = ".";
    private static final String COMMA = ",";
    private static final String ZERO = "0";
    private static final String DEFAULT_PATTERN = "0.00";
    private static final int GROUP_SIZE = 3;

    /**
     * 将String转换为相应的double值
     * 如果内容有问题转换出错，返回0
     */
    public static double parseDouble(String str) {
        double result = 0.00;
        // The default-locale NumberFormat accepts grouping separators and stops at the first
        // character it cannot use: in a US locale "1,234.5" gives 1234.5 and "12abc" gives 12.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        Number number;
        try {
            number = numberFormat.parse(str);
            BigDecimal big = new BigDecimal(number.toString());
            result = big.doubleValue();
        } catch (ParseException e) {
            Logger.errorException(TAG, e);
            try {
                // Reached only when NumberFormat finds no number at the start; Double.valueOf then
                // tries, and if it also fails the result stays 0.
                result = Double.valueOf(str);
            } catch (NumberFormatException ex) {
                Logger.errorException(TAG, ex);
            }
        }
        return result;
    }

    /**
     * 格式化为两位小数
     */
    public static String formatTwoDecimals(String str) {
        String res = ZERO;
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        Number number;
        try {
            number = numberFormat.parse(str);
            BigDecimal bigNum = new BigDecimal(number.toString());
            res = bigNum.toString();
            DecimalFormat df = new DecimalFormat(DEFAULT_PATTERN);
            // Output has exactly two decimals and no grouping: "1,234.567" parses to 1234.567 and
            // formats as "1234.57".
            res = df.format(bigNum);
        } catch (ParseException e) {
            Logger.errorException(TAG, e);
        }
        return res;
    }

    /**
     * 为数字字符串添加千分位分割符
     */
    public static String addThousandsSeparators(String str) {
        StringBuffer buffer;
        String strDecimal;
        // The sign is set aside so the minus does not count as a digit when grouping.
        boolean hasMinusSign = str.startsWith("-");
        if (hasMinusSign) {
            str = str.substring(1);
        }
        int i = str.indexOf(DOT);
        if (i != -1) {
            buffer = new StringBuffer(str.substring(0, i));
            strDecimal = str.substring(i);
        } else {
            buffer = new StringBuffer(str);
            strDecimal = "";
        }
        // Inserts a comma every three digits, counting from the right end of the integer part. For
        // "-1234567.89" the integer part "1234567" gets commas at 4 and then 1, giving
        // "-1,234,567.89". The i > 0 test stops a leading comma when the length is a multiple of
        // three, so "123456" becomes "123,456".
        for (i = buffer.length() - GROUP_SIZE; i > 0; i -= GROUP_SIZE) {
            buffer.insert(i, COMMA);
        }
        if (hasMinusSign) {
            return "-" + buffer.toString() + strDecimal;
        } else {
            return buffer.toString() + strDecimal;
        }
    }
}
