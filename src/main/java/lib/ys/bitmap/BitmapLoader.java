package lib.ys.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import lib.ys.resource.ResourceFacade;
import lib.ys.resource.ResourceHelper.ResourceTypeNames;

/**
 * 图片（Bitmap）载入
 *
 */
public class BitmapLoader {

    /**
     * 通过图片名加载 Bitmap
     *
     * @return 加载失败返回 null
     */
    public static Bitmap loadBitmapByName(String name) {
        // An unknown name gives id 0, and decoding id 0 returns null, which is where the
        // documented null result comes from.
        int id = getResourceId(name);
        return ResourceFacade.getDrawableBitmap(id);
    }

    /**
     * 通过图片id加载 Bitmap
     */
    public static Bitmap loadBitmapById(@DrawableRes int id) {
        return ResourceFacade.getDrawableBitmap(id);
    }

    /**
     * 获取图像对应的id
     *
     * @param name 图片名【卸载扩展名】
     * @return id
     */
    public static int getResourceId(String name) {
        return ResourceFacade.getIdentifier(name, ResourceTypeNames.DRAWABLE_TYPE);
    }

    /**
     * 加载JPG 图片
     * name 为不含扩展名的文件路径
     */
    public static Bitmap loadJpg(String name) {
        // The extension is always appended, so name must not include it: "img/a" reads
        // "img/a.jpg", but "img/a.jpg" would read "img/a.jpg.jpg".
        return ResourceFacade.decodeFileBitmap(name + ".jpg");
    }

    /**
     * 加载PNG 图片
     * name 为不含扩展名的文件路径
     */
    public static Bitmap loadPng(String name) {
        return ResourceFacade.decodeFileBitmap(name + ".png");
    }

    /**
     * 通过图片名加载 Bitmap ,并自动进行尺寸缩减
     *
     * @param reqWidth  缩放后的图片 宽度
     * @param reqHeight 缩放后的图片 高度
     * @return 加载失败返回 null
     */
    public static Bitmap loadSampledBitmapByName(String name, int reqWidth, int reqHeight) {
        int id = getResourceId(name);
        return loadSampledBitmapById(id, reqWidth, reqHeight);
    }

    /**
     * 通过图片id加载 Bitmap ,并自动进行尺寸缩减
     *
     * @param reqWidth  缩放后的图片 宽度
     * @param reqHeight 缩放后的图片 高度
     */
    public static Bitmap loadSampledBitmapById(@DrawableRes int id, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = ResourceFacade.getResourceBitmapOptions(id);

        // Calculate inSampleSize
        options.inSampleSize = SampleSizeCalculator.calculateSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The bounds pass left inJustDecodeBounds true. It must be reset first, or this call
        // returns null and only fills in the sizes again.
        return ResourceFacade.decodeResourceBitmap(id, options);
    }

    /**
     * 从磁盘 file 加载 Bitmap, 并自动进行尺寸缩减
     * <p>file path</p>
     */
    public static Bitmap loadSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = ResourceFacade.getFileBitmapOptions(pathName);

        // Calculate inSampleSize
        options.inSampleSize = SampleSizeCalculator.calculateSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return ResourceFacade.decodeFileBitmapWithOptions(pathName, options);
    }

    /**
     * 通过图片id加载 Bitmap ,并自动进行尺寸缩减
     *
     * @param sampleSize 缩放因子
     */
    public static Bitmap loadScaledBitmapById(@DrawableRes int id, int sampleSize) {
        // The bounds result is not used for sizing here; sampleSize is applied as given. The
        // decoder treats values of 1 or less as 1 and rounds others down to a power of two, so 3
        // behaves like 2.
        final BitmapFactory.Options options = ResourceFacade.getResourceBitmapOptions(id);

        // Set inSampleSize
        options.inSampleSize = sampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return ResourceFacade.decodeResourceBitmap(id, options);
    }

    /**
     * 通过图片名加载 Bitmap ,并自动进行尺寸缩减
     *
     * @param sampleSize 缩放因子
     */
    public static Bitmap loadScaledBitmapByName(String name, int sampleSize) {
        int id = getResourceId(name);
        return loadScaledBitmapById(id, sampleSize);
    }

    /**
     * 从磁盘 file 加载 Bitmap ,并自动进行尺寸缩减
     * <p>file path</p>
     */
    public static Bitmap loadScaledBitmapFromFile(String pathName, int sampleSize) {
        final BitmapFactory.Options options = ResourceFacade.getFileBitmapOptions(pathName);

        // Set inSampleSize
        options.inSampleSize = sampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return ResourceFacade.decodeFileBitmapWithOptions(pathName, options);
    }

    /**
     * 按目标宽度计算缩放因子后从文件加载 Bitmap
     */
    public static Bitmap loadBitmapWithSampleSize(String pathName, int targetWidth) {
        final BitmapFactory.Options options = ResourceFacade.getFileBitmapOptions(pathName);
        // The file header is read twice: once here to compute the factor, and again inside
        // loadScaledBitmapFromFile.
        int sampleSize = SampleSizeCalculator.calculateScaledSampleSize(options, -1, targetWidth);
        return loadScaledBitmapFromFile(pathName, sampleSize);
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // This returns the drawable's own bitmap, not a copy, so recycling it also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // rejecting a non-positive size, so a ColorDrawable becomes a 1x1 bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because the drawable paints only inside its bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 把 Bitmap 压缩成 jpg 字节, 失败返回 null
     */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        // Quality is passed straight to compress, which expects 0 to 100. A null bitmap
        // short-circuits to null.
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
