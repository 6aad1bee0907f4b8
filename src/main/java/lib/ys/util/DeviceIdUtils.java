/*
 * Produces a device identifier that stays the same across launches by keeping it in a static field
 * and in a private preferences file. getDeviceId checks memory, then preferences, then derives a
 * name-based UUID from the Android ID, else from the phone ID, and else makes a random UUID.
 * saveDeviceId writes whichever value is chosen to both stores.
 */
package lib.ys.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import lib.base.BaseApplication;
import lib.base.Logger;

public class DeviceIdUtils {
	private static final String TAG = DeviceIdUtils.class.getSimpleName();
    private static final String PREFS_FILE = "device_id.xml";
    private static final String KEY_DEVICE_ID = "device_id";
    private static String deviceId;

    public static String getDeviceId() {
        if (deviceId != null) return deviceId;

    	Context context = BaseApplication.getAppContext();
    	
        final SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        
        if (deviceId != null) {
        	return deviceId;
        } else {
        	try {
        		String androidId = SystemUtils.getAndroidId(context);
				// An empty Android ID, or one equal to the excluded constant, falls through to the
				// phone ID.
				if(StringUtils.isNotEmpty(androidId) && !androidId.equals("9774d56d682e549c")) {
				    return saveDeviceId(prefs, UUID.nameUUIDFromBytes(androidId.getBytes("utf-8")));
				} else {
					String phoneId = SystemUtils.getPhoneId(context);
					if (StringUtils.isNotEmpty(phoneId)) {
						return saveDeviceId(prefs, UUID.nameUUIDFromBytes(phoneId.getBytes("utf-8")));
					} else {
						return saveDeviceId(prefs, UUID.randomUUID());
					}
				}
			} catch (Exception e) {
				Logger.error(TAG, "getId", e);
				// At this point deviceId is still the null read from preferences, so the caller
				// receives null.
				return deviceId;
			}
        }
    }
    
    private static String saveDeviceId(SharedPreferences prefs, UUID uuid) {
    	deviceId = uuid.toString();
    	// commit writes synchronously, so the ID is on disk before the method returns.
    	prefs.edit().putString(KEY_DEVICE_ID, deviceId).commit();
    	return deviceId;
    }
    
    
}
