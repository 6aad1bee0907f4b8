/*
 * Holds one process-wide base URL, chosen between a test host and a release host, with the https
 * scheme put in front.
 */
package lib.base.api;

public class ApiConfig {

    protected static String scheme = "https://";
    /**
     * Stays null until selectBaseUrl runs, so getBaseUrl returns null before then.
     */
    protected static String baseUrl = null;

    public static void selectBaseUrl(boolean isReleaseVersion,
                                     String testBaseUrl, String releaseBaseUrl) {
        if (isReleaseVersion) {
            baseUrl = scheme + releaseBaseUrl;
        } else {
            baseUrl = scheme + testBaseUrl;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

}
