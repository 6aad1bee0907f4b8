/*
 * Compile-time build settings kept as constants; TIMEOUT_MS works out to 10 * 1000 = 10000
 * milliseconds.
 */
package lib.base;

/**
 * app配置信息
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "lib.ys";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int TIMEOUT_MS = 10 * 1000;
    public static final String VERSION_NAME = "1.00.00";//版本
}
