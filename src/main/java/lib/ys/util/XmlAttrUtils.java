/*
 * Reads typed values from attributes of the current XmlPullParser element, looking them up with no
 * namespace. Missing or empty attributes yield defaults: INVALID_VALUE for strings, false,
 * Color.TRANSPARENT or 0. Malformed numbers throw NumberFormatException.
 */
package lib.ys.util;

import android.graphics.Color;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

public class XmlAttrUtils {

    public static final String INVALID_VALUE = "invalid";
    private static final String DECIMAL_POINT = ".";

    public static boolean isNotEmpty(String str){
        return (str != null) && (str.length() > 0);
    }


    /**
     * A "." selects float parsing, and otherwise int parsing widened to float is used: "2.5" gives
     * 2.5 and "3" gives 3.0.
     */
    public static float parseNumber(String number) throws NumberFormatException {

        final boolean containsDecimalPoint = number.indexOf(DECIMAL_POINT) != -1;
        return containsDecimalPoint == true ? Float.parseFloat(number) : Integer.parseInt(number);
    }

    public static String getAttribute(XmlPullParser parser, String name) {
        String temp = parser.getAttributeValue(null, name);
        if (TextUtils.isEmpty(temp)) {
            return INVALID_VALUE;
        } else {
            return temp;
        }
    }

    public static boolean getBooleanAttribute(XmlPullParser parser, String name) {
        boolean result = false;

        String temp = parser.getAttributeValue(null, name);
        if (TextUtils.isEmpty(temp) == false) {
            // noinspection UnnecessaryLocalVariable
            result = (Boolean.parseBoolean(temp.toLowerCase()));
        } else {
            result = false;
        }

        return result;
    }

    public static int getColorAttribute(XmlPullParser parser, String name) {
        int result = Color.TRANSPARENT;
        String color = parser.getAttributeValue(null, name);

        if (TextUtils.isEmpty(color) == false) {
            // Parsed as bare base 16 with no '#' or "0x", and only the red, green and blue bytes
            // are kept, so the result is always opaque: "FF0000" gives 0xFFFF0000.
            int temp = Integer.parseInt(color, 16);
            result = Color.rgb(Color.red(temp), Color.green(temp), Color.blue(temp));
        }

        return result;
    }

    public static int getIntAttribute(XmlPullParser parser, String name) {
        int result = 0;
        String temp = parser.getAttributeValue(null, name);
        if (TextUtils.isEmpty(temp) == false) {
            // Decimal integers only, so "1.5" throws NumberFormatException.
            result = Integer.parseInt(temp);
        }

        return result;
    }

    public static float getFloatAttribute(XmlPullParser parser, String name) {
        float result = 0;
        String temp = parser.getAttributeValue(null, name);
        if (TextUtils.isEmpty(temp) == false) {
            result = Float.parseFloat(temp);
        }

        return result;
    }

}
