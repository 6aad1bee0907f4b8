/*
 * Turns numbers into fixed-decimal strings with DecimalFormat, optionally stripping trailing
 * zeros. It also holds small numeric helpers for an EditText length limit, float-to-int text and
 * 0-255 clamping. formatDoubleTrimmed builds on formatDouble, and the other methods stand alone.
 */
package lib.ys.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.text.DecimalFormat;

public class DecimalUtils {

    private static final String ZERO_DOT_PATTERN = "0.";
    private static final String ZERO = "0";

    /**
     * 对float类型进行格式化，保留固定小数点后位数
     *
     * @param num 需要格式化的float类型数
     * @param digits 小数点后几位
     * @return 格式化后得到的String（XXXX.00形式）
     */
    public static String formatFloat(float num, int digits) {
        // Builds the pattern "0." followed by one "0" per digit, so digits 2 gives "0.00";
        // DecimalFormat rounds half-even, and 3.5 formats as "3.50".
        StringBuffer pattern = new StringBuffer(ZERO_DOT_PATTERN);
        for (int i = 0; i < digits; i++) {
            pattern.append(ZERO);
        }
        DecimalFormat df = new DecimalFormat(pattern.toString());
        return df.format(num);
    }

    /**
     * 对double类型进行格式化，目前格式化为保留固定小数点后位数
     *
     * @param num 需要格式化的double类型数字
     * @param digits 小数点后几位
     * @return 格式化后得到的String（XXXX.00形式）
     */
    public static String formatDouble(double num, int digits) {
        // Same pattern building as formatFloat, applied to a double.
        StringBuffer pattern = new StringBuffer(ZERO_DOT_PATTERN);
        for (int i = 0; i < digits; i++) {
            pattern.append(ZERO);
        }
        DecimalFormat df = new DecimalFormat(pattern.toString());
        return df.format(num);
    }

    /**
     * 对double类型进行格式化，目前格式化为保留固定小数点后位数，且去除尾部多余的0
     *
     * @param num 需要格式化的double类型数字
     * @param digits 小数点后几位
     * @return 格式化后得到的String
     */
    public static String formatDoubleTrimmed(double num, int digits) {
        String numStr = formatDouble(num, digits);
        StringBuffer buffer = new StringBuffer(numStr);
        // Strips trailing zeros and then a bare trailing '.'. With digits 4, 3.14 becomes "3.1400"
        // and then "3.14"; with digits 2, 2.0 goes from "2.00" to "2." to "2".
        while (buffer.charAt(buffer.length() - 1) == '0') {
            buffer = buffer.deleteCharAt(buffer.length() - 1);
        }
        if (buffer.charAt(buffer.length() - 1) == '.') {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString();
    }

    /**
     * 设置相应editText的maxLength
     */
    public static void setMaxLength(EditText editText, int max) {
        // Replaces every filter already on the EditText with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * 将float字符串转为int字符串
     */
    public static String parseFloatToInt(String floatStr) {
        float num = Float.valueOf(floatStr);
        // The cast drops the fraction toward zero: "3.99" gives "3" and "-2.5" gives "-2".
        return String.valueOf((int) num);
    }

    /**
     * 使得f符合一个byte的范围(0~255之间)
     *
     * @param f 需要转换的float值
     */
    public static int clampToByte(float f) {
        // Out-of-range values are clamped first and the fraction is then truncated: -3.7 gives 0,
        // 300 gives 255 and 12.9 gives 12.
        if (f < 0) {
            f = 0;
        } else if (f > 255) {
            f = 255;
        }
        return (int) f;
    }

}
