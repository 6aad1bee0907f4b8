/*
 * Reads device, network, storage and package information, mostly through
 * BaseApplication.getContext() and the PackageManager. Application meta-data is loaded once into
 * the static sAppInfo, and values written by setMetaData live only in that in-memory object. The
 * phone and Android IDs are used by DeviceIdUtils, and getSdkVersion and getBrand are used by the
 * drawing and display helpers.
 */
package lib.ys.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import lib.base.BaseApplication;
import lib.base.Logger;
import lib.ys.permission.PermissionManager;

public class SystemUtils {
    private static final String TAG = SystemUtils.class.getSimpleName();
    /** 应用信息, getMetaData和setMetaData共用这一份, setMetaData写入的值才能读到 */
    private static ApplicationInfo sAppInfo;


    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connMgr.getActiveNetworkInfo();
        // Only the active network is checked, so a null active network, or an active network that
        // is not Wi-Fi, returns false.
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable(){
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            // isAvailable reports whether connectivity is possible, which is not the same as being
            // connected.
            return info.isAvailable();
        }
        return false;
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting defaults to 0, which is read as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package for the one package name checked, and a match stops the
        // loop.
        List<PackageInfo> pis = pm.getInstalledPackages(0);

        boolean installed = false;
        for (int i = 0; i < pis.size(); ++i) {
            if (pis.get(i).packageName.equals("com.android.vending")) {
                installed = true;
                break;
            }
        }

        return installed;
    }

    /**
     * @return 按优先级获取设备的IMEI/MEID或是IMSI
     */
    public static String getPhoneId(Context context) {
        String phoneId = "";
        // Without READ_PHONE_STATE the empty string is returned, which DeviceIdUtils treats as
        // empty.
        if (!PermissionManager.hasPermissions(context, Manifest.permission.READ_PHONE_STATE))
            return phoneId;

        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            /**
             * 获取设备IMEI或是MIED
             */
            phoneId = telephonyManager.getDeviceId();
            // A null or empty device ID falls back to the subscriber ID.
            if (phoneId == null || phoneId.equals("")) {
                phoneId = telephonyManager.getSubscriberId();
            }
            // If both lookups give null, the code below returns a fixed default string, so callers
            // get a non-empty value.
            if (phoneId != null) {
                return phoneId;
            }

            // 默认值
            return ("35278404110901162");


        } catch (Exception e) {
            e.printStackTrace();
            // phoneId holds whatever was assigned before the exception, which may be "" or null.
            return phoneId;
        }
    }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isExternalStorageWritable() {
        return isExternalStorageMounted() && !Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED);
    }

    /**
     * A null key returns null, missing meta-data returns null, and a failed package lookup returns
     * an empty string.
     */
    public static String getMetaData (String key) {
        if (key != null) {
            try {
                // The ApplicationInfo is fetched with GET_META_DATA on first use and kept for both
                // getMetaData and setMetaData.
                if (sAppInfo == null) {
                    sAppInfo = BaseApplication.getContext().getPackageManager().getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
                }
                ApplicationInfo appInfo = sAppInfo;
                Bundle meta = (appInfo != null? appInfo.metaData : null);
                return (meta != null)? meta.getString(key) : null;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.errorException(TAG, e);
                return "";
            }
        }
        return null;
    }

    public static void setMetaData(String key, String value) {
        // A null or empty key is ignored, and the Bundle is created when absent so the first put
        // succeeds.
        if (!StringUtils.isEmpty(key)) {
            try {
                if (sAppInfo == null) {
                    sAppInfo = BaseApplication.getContext().getPackageManager().getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
                }
                ApplicationInfo appInfo = sAppInfo;
                if (appInfo.metaData == null) {
                    appInfo.metaData = new Bundle();
                }
                // Only the cached ApplicationInfo object changes, so the value is visible to
                // getMetaData in this process alone.
                appInfo.metaData.putString(key, value);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static int getSdkVersion() {
        int version = 0;

        try {
            version = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            Logger.errorException(TAG, e);
        }

        return version;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        // Spaces are stripped, so a model "A B 1" becomes "AB1".
        return Build.MODEL.replaceAll(" ", "");
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName() {

        String version = "";
        try {
            PackageInfo pkg = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            version = pkg.versionName;
            // A null or empty versionName becomes "", so callers never receive null.
            if ( TextUtils.isEmpty(version)) version = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public static int getAppVersionCode() {

        // -1 signals that the package info lookup failed.
        int version = -1;
        try {
            PackageInfo pkg = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            version = pkg.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public static File getExternalStorageDir() {
        File dir = Environment.getExternalStorageDirectory();
        // Tries to create the root when it is missing; the result of mkdirs is ignored.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static String getAppName() {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = BaseApplication.getContext().getPackageManager();
            ai = pm.getApplicationInfo(BaseApplication.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return  (String) pm.getApplicationLabel(ai);
    }

    public static Drawable getAppIcon() {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        Drawable icon = null;
        try {
            // Returns null when the package lookup fails.
            icon = pm.getApplicationIcon(BaseApplication.getContext().getPackageName());
        } catch (PackageManager.NameNotFoundException e) {

        }
        return icon;
    }

    public static void dialPhone(Context context, String number) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Uri uri = Uri.parse("tel:"+number);
        i.setData(uri);
        context.startActivity(i);
    }

    public static String getAndroidId(Context context) {
        // May return null; DeviceIdUtils checks for an empty value before using it.
        return Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }
}
