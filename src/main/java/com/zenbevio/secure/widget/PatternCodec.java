package com.zenbevio.secure.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势编码: a pattern (cell indexes 0..8 of the 3x3 grid, in drawing order) as a string of digits, and back.
 */
public class PatternCodec {

    public static String encode(List pattern) {
        StringBuilder sb = new StringBuilder();
        for (Object cell : pattern) {
            sb.append(((Integer) cell).intValue());
        }
        return sb.toString();
    }

    public static List decode(String code) {
        List<Integer> pattern = new ArrayList<Integer>();
        for (int i = 0; i < code.length(); i++) {
            pattern.add(Integer.valueOf(code.charAt(i) - '0'));
        }
        return pattern;
    }
}
