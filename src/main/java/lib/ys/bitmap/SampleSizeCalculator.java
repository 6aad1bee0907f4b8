package lib.ys.bitmap;

import android.graphics.BitmapFactory;

/**
 * 计算解码图片的 inSampleSize (2的幂), 解码后的尺寸不小于要求的尺寸; 尺寸 <= 0 表示不限制
 */
public class SampleSizeCalculator {

    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while ((reqWidth > 0 || reqHeight > 0)
                && (reqWidth <= 0 || halfWidth / sampleSize >= reqWidth)
                && (reqHeight <= 0 || halfHeight / sampleSize >= reqHeight)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static int calculateScaledSampleSize(BitmapFactory.Options options, int reqHeight, int targetWidth) {
        return calculateSampleSize(options, targetWidth, reqHeight);
    }
}
