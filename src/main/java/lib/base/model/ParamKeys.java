/*
 * Shared string keys; the first three are non-final, so reassigning one changes it for every later
 * reader.
 */
package lib.base.model;

/**
 * 键集合
 */
public class ParamKeys {

    public static String dataKey = "data";
    public static String titleKey = "title";
    public static String urlKey = "url";

    public static final String picCountKey = "pic_count";
    public static final String wheelItemKey = "wheel_item";

}
