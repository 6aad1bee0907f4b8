/*
 * Text helpers: converting full-width characters to half-width, normalizing a few punctuation
 * characters and checking for null or empty text. Others truncate text by width, counting CJK
 * characters as full width and others as half, and convert values to strings.
 */
package lib.ys.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {

    /**
     * Shared empty-string constant, also used by JsonUtils.
     */
    public static final String EMPTY = "";

    /**
     * Code-point range of CJK ideographs that ellipsize counts at full width.
     */
    private static final int CJK_START = 0x4e00;
    private static final int CJK_END = 0x9FA5;

    /**
     * 转全角为半角
     */
    public static String toHalfWidth(String content) {
        char[] c = content.toCharArray();
        // Codes 65281 to 65374 are shifted down by 65248 onto ASCII 33 to 126, so 65313 becomes 65
        // ('A'); other characters are left unchanged.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) { // 全角空格
                c[i] = (char) 32; // 半角空格
            } else if (c[i] > 65280 && c[i] < 65375) {
                // 因为全角字符为16位，所以需要先向上转型为int，再转为char
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 转中括号
     */
    public static String normalizeBrackets(String content) throws PatternSyntaxException {
        // Maps three characters to ASCII replacements, deletes two others through a character
        // class, then trims. replaceAll treats its first argument as a regex, which is why
        // PatternSyntaxException is declared.
        content = content.replaceAll(String.valueOf((char) 12304), String.valueOf((char) 91));
        content = content.replaceAll(String.valueOf((char) 12305), String.valueOf((char) 93));
        content = content.replaceAll(String.valueOf((char) 65281), String.valueOf((char) 33));
        Pattern p = Pattern.compile("[" + String.valueOf((char) 12302) + String.valueOf((char) 12303) + "]");
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        content = content.trim();
        return content;
    }

    /**
     * 字符串为null或者长度为0
     *
     * @param cs 指定的字符串
     * @return 若CharSequence对象为null或者长度为0，则返回true
     */
    public static boolean isEmpty(CharSequence cs) {
        // Whitespace-only text counts as non-empty.
        return (cs == null || cs.length() == 0);
    }

    /**
     * cs不为null且长度不为0时返回true
     */
    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * 根据宽度省略字符串
     *
     * @param fullCharW 一个中文占的宽度,
     * @param maxW 设定的最大宽度
     * @param ellipsis 省略之后添加的字符
     */
    public static String ellipsize(CharSequence str, float fullCharW, float maxW, String ellipsis) {
        // Characters outside the CJK range count as half of fullCharW.
        float half = fullCharW / 2;
        int index = 0;
        float w = 0;
        for (int i = 0; i < str.length(); i++, index++) {
            char c = str.charAt(i);
            if (c >= CJK_START && c <= CJK_END) {
                w += fullCharW;
            } else {
                w += half;
            }
            // The character that pushes the total over maxW is excluded. With fullCharW 10 and
            // maxW 25, "ab中文" sums to 5, 10, 20 and then 30, breaking at index 3 and keeping
            // "ab中".
            if (w > maxW) {
                break;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(str.subSequence(0, index));
        // The ellipsis is added only when the text was cut, and its own width is not counted
        // against maxW.
        if (w > maxW && !StringUtils.isEmpty(ellipsis)) {
            builder.append(ellipsis);
        }
        return builder.toString();
    }

    /**
     * Value转换为String
     */
    public static String valueToString(Object value) {
        String str = null;
        if (value instanceof Double) {
            str = Double.toString((Double) value);
        } else if (value instanceof Integer) {
            str = Integer.toString((Integer) value);
        } else {
            // value must be non-null, because toString is called on it here.
            str = value.toString();
        }
        return str;
    }

    /**
     * null String to empty String
     */
    public static String nullToEmpty(String str) {
        return str == null ? EMPTY : str;
    }
}
