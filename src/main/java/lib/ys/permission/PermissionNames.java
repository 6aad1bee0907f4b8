/*
 * Declares a source-only string annotation whose allowed values are the constants below, each
 * holding the same string as the Manifest.permission field of the same name. Parameters or fields
 * marked with it are checked by lint to take one of these names, and because of SOURCE retention
 * the annotation has no effect at run time. The constants can also be used directly as the
 * permission strings passed to PermissionRequest and compared with names the system returns.
 */
package lib.ys.permission;

import android.Manifest;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 权限名称
 */
@StringDef({
        // This list must name every constant declared below; a value missing from it is flagged by
        // lint wherever the annotation is applied.
        PermissionNames.READ_CALENDAR,
        PermissionNames.WRITE_CALENDAR,

        PermissionNames.READ_CONTACTS,
        PermissionNames.GET_ACCOUNTS,

        PermissionNames.CAMERA,

        PermissionNames.ACCESS_FINE_LOCATION,
        PermissionNames.ACCESS_COARSE_LOCATION,

        PermissionNames.RECORD_AUDIO,

        PermissionNames.READ_PHONE_STATE,
        PermissionNames.CALL_PHONE,
        PermissionNames.READ_CALL_LOG,
        PermissionNames.WRITE_CALL_LOG,
        PermissionNames.ADD_VOICEMAIL,
        PermissionNames.USE_SIP,
        PermissionNames.PROCESS_OUTGOING_CALLS,

        PermissionNames.BODY_SENSORS,

        PermissionNames.SEND_SMS,
        PermissionNames.RECEIVE_SMS,
        PermissionNames.READ_SMS,
        PermissionNames.RECEIVE_WAP_PUSH,
        PermissionNames.RECEIVE_MMS,

        PermissionNames.READ_EXTERNAL_STORAGE,
        PermissionNames.WRITE_EXTERNAL_STORAGE,

})
@Retention(RetentionPolicy.SOURCE)
public @interface PermissionNames {

    // The constants are grouped by blank lines, and each value equals its Manifest.permission
    // counterpart, so it matches the names in a result array exactly.
    String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;

    String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;

    String CAMERA = Manifest.permission.CAMERA;

    String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    String CALL_PHONE = Manifest.permission.CALL_PHONE;
    String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    String WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;
    String ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL;
    String USE_SIP = Manifest.permission.USE_SIP;
    String PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS;

    String BODY_SENSORS = Manifest.permission.BODY_SENSORS;

    String SEND_SMS = Manifest.permission.SEND_SMS;
    String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    String READ_SMS = Manifest.permission.READ_SMS;
    String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
    String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;

    // New names must be added both here and in the StringDef list above.
    String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
