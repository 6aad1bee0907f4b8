/*
 * Exposes static resource lookups, each forwarding to ResourceHelper with the application context,
 * so callers need no Context of their own. The context is read once, when the class is first
 * loaded, so BaseApplication must already provide it before any method here is first called;
 * whatever value is read then is used for the life of the process.
 */
package lib.ys.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;

import lib.base.BaseApplication;

/**
 * 外观模式 提供资源相关接口
 */
public class ResourceFacade {

    /**
     * Assigned only in the static initializer and shared by every method below.
     */
    private static Context appContext = null;

    static {
        appContext = BaseApplication.getContext();
    }

    /**
     * 通过资源名获取资源ID
     * <p>名称来自 R.java</p>
     */
    public static int getIdentifier(String name, String type) {
        // Returns 0 when no resource of that name and type exists; BitmapLoader passes the
        // drawable type with a name given without its extension.
        return ResourceHelper.getIdentifier(appContext, name, type);
    }

    /**
     * 通过资源id 获取文字
     */
    public static String getString(@StringRes int resId) {
        return ResourceHelper.getString(appContext, resId);
    }

    /**
     * 通过数组id 获取 字符串数组
     */
    public static String[] getStringArray(int resId) {
        return ResourceHelper.getStringArray(appContext, resId);
    }

    /**
     * 根据图片ID获取Bitmap
     *
     * @return Bitmap
     */
    public static Bitmap getDrawableBitmap(@DrawableRes int resId) {
        // Decodes with ResourceHelper's shared default options, so no sampling is applied.
        return ResourceHelper.getDrawableBitmap(appContext, resId);
    }

    /**
     * 根据图片ID 解码获取Bitmap
     *
     * @return Bitmap
     */
    public static Bitmap decodeResourceBitmap(@DrawableRes int resId, BitmapFactory.Options options) {
        // Takes caller-built options, typically ones with inSampleSize set after a bounds-only
        // pass.
        return ResourceHelper.decodeResourceBitmap(appContext, resId, options);
    }

    /**
     * 根据图片文件路径 获取Bitmap
     *
     * @param pathName 文件路径
     * @return Bitmap
     */
    public static Bitmap decodeFileBitmap(String pathName) {
        // The path must include the extension; BitmapLoader.loadPng, for example, appends ".png"
        // before calling this.
        return ResourceHelper.decodeFileBitmap(pathName);
    }

    /**
     * 根据图片文件路径 获取缩放Bitmap
     *
     * @param pathName 文件路径
     * @return Bitmap
     */
    public static Bitmap decodeFileBitmapWithOptions(String pathName, BitmapFactory.Options options) {
        // Returns null when the file cannot be decoded.
        return ResourceHelper.decodeFileBitmapWithOptions(pathName, options);
    }

    /**
     * 根据图片ID 获取Drawable对象
     *
     * @return drawable
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        return ResourceHelper.getDrawable(appContext, resId);
    }

    /**
     * 获取bitmap Options 对象
     */
    public static BitmapFactory.Options getResourceBitmapOptions(@DrawableRes int resId) {
        // The returned options carry only the measured size and still have inJustDecodeBounds
        // true, so callers must set it false before decoding pixels with them, as BitmapLoader
        // does.
        return ResourceHelper.getResourceBitmapOptions(appContext, resId);
    }

    /**
     * 从文件获取BitmapFactory.Options对象
     *
     * @param pathName 文件路径
     */
    public static BitmapFactory.Options getFileBitmapOptions(String pathName) {
        return ResourceHelper.getFileBitmapOptions(pathName);
    }

    /**
     * 获取颜色值
     *
     * @return 获取颜色值
     */
    public static int getColor(@ColorRes int resId) {
        // Returns the resolved color as a packed ARGB int.
        return ResourceHelper.getColor(appContext,resId);
    }

    /**
     * 获取 颜色状态列表
     */
    public static ColorStateList getColorStateList(@ColorRes int resId) {
        return ResourceHelper.getColorStateList(appContext, resId);
    }

    /**
     * 获取尺寸
     *
     * @return 尺寸（单位为像素）
     */
    public static float getDimension(@DimenRes int resId) {
        // Returns pixels as an unrounded float, so 16dp on a screen of density 2.0 gives 32.0.
        return ResourceHelper.getDimension(appContext, resId);
    }

    /**
     * 读原生文本
     */
    public static String getRawText(@RawRes int resId) {
        // Returns an empty string when reading fails.
        return ResourceHelper.readRawText(appContext, resId);
    }

    /**
     * 获取整数
     */
    public static Integer getInteger(@IntegerRes int resId) {
        // The int is boxed, so this never returns null.
        return ResourceHelper.getInteger(appContext, resId);
    }
}
