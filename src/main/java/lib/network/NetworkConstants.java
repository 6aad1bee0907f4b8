/*
 * Fixed build values: release build type, debug off, a 10000 ms (ten second) timeout, the package
 * name and the version name.
 */
package lib.network;

public final class NetworkConstants
{
    public static final String buildType = "release";
    public static final String emptyString = "";
    public static final int timeoutMs = 10000;
    public static final String packageName = "lib.network";
    public static final boolean debug = false;
    public static final String versionName = "1.00.00";
}
