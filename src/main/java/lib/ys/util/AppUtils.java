/*
 * Static helpers for hashing, clipboard, process control, threading and activity launching, most
 * reaching the application context through BaseApplication.getContext(). The activity-start
 * methods are layered: startActivityOf builds an explicit Intent and delegates to
 * startActivitySafely, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 * startActivityOfForResult resolves a Context from a support Fragment or an Activity and delegates
 * to startActivityForResult. The thread helpers either post to a Handler bound to the main Looper
 * or start a new Thread.
 */
package lib.ys.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import lib.base.BaseApplication;

/**
 * App相关的工具
 */
public class AppUtils {

    /**
     * Parses as a float and truncates toward zero, so "3.9" gives "3" and "-2.7" gives "-2";
     * non-numeric input throws NumberFormatException.
     */
    public static String floatStringToIntString (String floatNumber) {
        return String.valueOf((int) Float.valueOf(floatNumber).floatValue());
    }

    /**
     * Hashes the UTF-8 bytes of input and returns 32 lowercase hex characters, two for each of the
     * 16 digest bytes.
     */
    public static String md5(String input) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // Create Hex String
        StringBuilder hexString = new StringBuilder(2 * digest.length);
        for (byte aDigest : digest) {
            // Bytes below 0x10 print as a single digit, so a leading zero keeps every byte at two
            // characters; 0x0A becomes "0a".
            if ((aDigest & 0xFF) < 0x10) {
                hexString.append("0");
            }
            // The 0xFF mask stops negative bytes from sign-extending, so (byte) 0xF0 yields "f0"
            // rather than "fffffff0".
            hexString.append(Integer.toHexString(0xFF & aDigest));
        }
        return hexString.toString();

    }

    /**
     * Sends a kill signal to the calling process's own pid.
     */
    public static void killProcess() {
        int processId = android.os.Process.myPid();
        android.os.Process.killProcess(processId);
    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(CharSequence content) {
        // Both branches fetch the same clipboard system service and cast it to the newer or the
        // older ClipboardManager type, depending on the API level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) { // android 3.0
            ClipboardManager cmb = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        }
    }

    /**
     * Starts an implicit VIEW intent for the parsed URL; unlike startActivitySafely, no new-task
     * flag is added, and ActivityNotFoundException is thrown if nothing handles it.
     */
    public static void openUrl(Context context, String strUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(strUrl);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Returns an intent for this app's store details page, or null when no activity resolves the
     * market: scheme under MATCH_DEFAULT_ONLY, so callers must check for null before starting it.
     */
    public static Intent getMarketIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + BaseApplication.getContext().getPackageName()));
        List<ResolveInfo> list = BaseApplication.getContext().getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (null == list || list.size() == 0) {
            return null;
        }

        return intent;
    }

    /**
     * A new Handler is created on each call; the runnable is queued and runs on a later main-loop
     * pass, even when called from the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Each call starts a new thread, and nothing limits how many run at once.
     */
    public static void runInThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * A non-Activity context such as the application context has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added; the flag is added to the caller's own intent object.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startActivityOf(Context context, Class<?> activityToLuanch) {
        startActivitySafely(context, new Intent(context, activityToLuanch));
    }

    /**
     * Anything other than an Activity or a support Fragment, null included, is ignored without
     * starting anything.
     */
    public static void startActivityForResult(Object activityOrFragment, Intent intent, int requestCode) {
        if (activityOrFragment instanceof Activity) {
            ((Activity) activityOrFragment).startActivityForResult(intent, requestCode);

        } else if (activityOrFragment instanceof Fragment) {
            ((Fragment) activityOrFragment).startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivityOfForResult(Object activityOrFragment, Class<?> activityToLuanch, int requestCode) {
        // The Intent's context comes from Fragment.getContext() for a fragment and otherwise from
        // a cast to Context, which throws ClassCastException for any other type.
        startActivityForResult(activityOrFragment, new Intent(activityOrFragment instanceof Fragment ? ((Fragment) activityOrFragment).getContext() : (Context) activityOrFragment, activityToLuanch), requestCode);
    }
}
