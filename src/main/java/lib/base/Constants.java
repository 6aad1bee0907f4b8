/*
 * Application-wide constant values: sentinel ids and positions of -1, an unknown-error code, file
 * extensions, RGB bounds, paging defaults, a text encoding and a default scale, read directly by
 * other code.
 */
package lib.base;

//应用级别常量

public class Constants {

    /** google play标识 */
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    /** 无效id, */
    public static final int INVALID_ID = -1;
    /** 无效位置, */
    public static final int INVALID_POSITION = -1;
    /** 未知错误 */
    public static final int ERROR_UNKNOWN = -999;
    /** 空字符串 */
    public static final String EMPTY = "";
    /** 设备识别id */
    public static final String IDENTIFIER = "35278404110901162";
    /** png扩展名 */
    public static final String PNG_EXTENSION = ".png";
    /** jpg扩展名 */
    public static final String JPG_EXTENSION = ".jpg";
    /** rgb最大值 */
    public static final int MAX_COLOR_VALUE = 255;
    /** rgb最小值 */
    public static final int MIN_VALUE = 0;
    /** 默认分页 */
    public class Defaults{
        /**
         * Default page size for paged loading; with START_INDEX 0, the first page covers items 0
         * to 19.
         */
        public static final int PAGE_SIZE = 20;
        public static final int START_INDEX = 0;
        public static final String DEFAULT_STRING="0";
    }
    public static final String VENDOR_NAME="Meizu";
    public static final int SINGLE_COUNT=1;
    public static final int MAX_SIZE=9;
    public static final String ENCODING="utf-8";
    /**
     * A scale of 1.0 leaves sizes unchanged.
     */
    public static final float DEFAULT_SCALE=1.0f;
}
