/*
 * Turns values into string request parameters and names the parameter keys that requests share.
 */
package lib.base.api;

import lib.http.part.Param;

public class RequestParams {

    /**
     * Returns null for a null value, so callers must drop such entries. Other values go through
     * String.valueOf, so the number 3 becomes "3".
     */
    protected static Param createParam(String key, Object value) {
        if (value != null) {
            if (value instanceof String) {
                return new Param(key, (String) value);
            } else {
                return new Param(key, String.valueOf(value));
            }
        }
        return null;
    }

    protected static @interface ParamNames {
        String platform = "platform";
        String uid = "uid";
        String userToken = "user_token";
        String appVersion = "app_version";
        String appName = "app_name";
        String timeStamp = "time_stamp";
        String deviceId = "device_id";
        String channel = "channel";

        String pageNum = "page_num";
        String pageLimit = "page_limit";

        String type = "type";
        String image = "image";
    }

}
