/*
 * Does the Context-based resource and bitmap work behind ResourceFacade: resolving names to ids,
 * reading strings, colors, dimensions, integers and raw text, and decoding bitmaps from resources
 * or file paths. Full decodes without caller options share one static Options object configured
 * once in a static block, while the bounds-only helpers make fresh Options on each call so callers
 * can set inSampleSize on them. Being protected in a final class, these methods can be called only
 * from this package, where ResourceFacade supplies the application context.
 */
package lib.ys.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lib.base.Logger;

/**
 * 获取资源操作
 */
public final class ResourceHelper {

    private static final String TAG = ResourceHelper.class.getSimpleName();

    /**
     * Type strings for getIdentifier; with SOURCE retention the interface only holds constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceTypeNames {
        String ID_TYPE = "id";
        String STRING_TYPE = "string";
        String DRAWABLE_TYPE = "drawable";
        String MIPMAP_TYPE = "mipmap";
        String LAYOUT_TYPE = "layout";
    }

    /**
     * Shared by getDrawableBitmap, decodeFileBitmap and getNinePatch, and changed only in the
     * static block below, so every default decode uses the same settings.
     */
    private static BitmapFactory.Options defaultOptions = new BitmapFactory.Options();
    static {
        // ARGB_8888 uses four bytes per pixel, so a 100 by 100 image takes 40000 bytes.
        defaultOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        defaultOptions.inDither = false;
        defaultOptions.inPurgeable = true;
        defaultOptions.inInputShareable = true;
    }

    /**
     * 根据资源名 获取 id
     * <p>名称来自 R.java</p>
     */
    protected static int getIdentifier(Context context, String name, String type) {
        // Looks only in the app's own package and returns 0 when nothing matches; for
        // res/drawable/icon.png the name is "icon".
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 通过资源id 获取文字
     */
    protected static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * 通过数组id 获取 字符串数组
     */
    protected static String[] getStringArray(Context context,@ArrayRes int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * 根据图片ID获取Bitmap
     *
     * @return Bitmap
     */
    protected static Bitmap getDrawableBitmap(Context context,@DrawableRes int resId) {
        // Returns null if the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(context.getResources(), resId, defaultOptions);
    }

    /**
     * 根据图片ID 解码获取Bitmap
     *
     * @return Bitmap
     */
    protected static Bitmap decodeResourceBitmap(Context context,@DrawableRes int resId, BitmapFactory.Options options) {
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * 根据图片文件路径 获取Bitmap
     *
     * @param pathName 文件路径
     * @return Bitmap
     */
    protected static Bitmap decodeFileBitmap(String pathName) {
        // Returns null if the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(pathName, defaultOptions);
    }

    /**
     * 根据图片文件路径 获取 缩放Bitmap
     *
     * @param pathName 文件路径
     * @param options  缩放参数
     * @return Bitmap
     */
    protected static Bitmap decodeFileBitmapWithOptions(String pathName, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 根据图片ID 获取Drawable对象
     *
     * @return drawable
     */
    protected static Drawable getDrawable(Context context,@DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * 获取bitmap Options 对象
     */
    protected static BitmapFactory.Options getResourceBitmapOptions(Context context,@DrawableRes int resId) {
        // New options on each call because the caller writes inSampleSize into them; with
        // inJustDecodeBounds true the decode fills in outWidth and outHeight without allocating
        // pixels, and returns no bitmap.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return options;
    }

    /**
     * 从文件获取BitmapFactory.Options对象
     *
     * @param pathName 文件路径
     */
    protected static BitmapFactory.Options getFileBitmapOptions(String pathName) {
        // Same bounds-only pass as for resources, reading the size from the file at pathName.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        return options;
    }

    /**
     * 获取颜色值
     *
     * @return 获取颜色值
     */
    protected static int getColor(Context context,@ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * 获取 颜色状态列表
     */
    protected static ColorStateList getColorStateList(Context context,@ColorRes int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * 获取尺寸
     *
     * @return 尺寸（单位为像素）
     */
    protected static float getDimension(Context context,@DimenRes int resId) {
        // Unlike a pixel-size lookup, the value here is neither rounded nor truncated.
        return context.getResources().getDimension(resId);
    }

    /**
     * 获取九图
     */
    protected static NinePatch getNinePatch(Context context,@DrawableRes int resId) {
        final Bitmap bitmap = getDrawableBitmap(context, resId);
        // The chunk read from the decoded bitmap supplies the stretch regions; null is passed as
        // the patch name.
        return new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
    }

    /**
     * 读原生文本
     */
    @NonNull
    protected static String readRawText(Context context,@RawRes int resId) {
        InputStream is = null;
        String result = "";

        try {
            is = context.getResources().openRawResource(resId);
            // The buffer is sized from available() and filled by a single read.
            final byte[] b = new byte[is.available()];
            is.read(b);
            // Decodes the bytes with the platform default charset, UTF-8 on Android.
            result = new String(b);
        } catch (final IOException e) {
            // A read error is only logged, so the caller receives the empty string set above.
            Logger.errorException(TAG, e);
        } finally {
            // The stream is closed whether or not reading succeeded, and a failure to close is
            // only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (final IOException e) {
                    Logger.errorException(TAG, e);
                }
            }
        }

        return result;
    }

    /**
     * 获取整数
     */
    protected static Integer getInteger(Context context,@IntegerRes int resId) {
        // Boxed into an Integer for ResourceFacade.getInteger.
        return context.getResources().getInteger(resId);
    }

}
