/*
 * Drawing helpers that place text and bitmaps on a Canvas relative to an anchor point. The aligned
 * variants switch on Paint.Align and shift x by the measured text width or the bitmap width: the
 * full width for RIGHT, half for CENTER and none for LEFT. Rounded rectangles go through
 * drawRoundRectCompat, which draws through a Path below Lollipop and calls Canvas.drawRoundRect
 * directly otherwise.
 */
package lib.ys.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

public class CanvasUtils {
    public static void drawTextAligned(Canvas canvas, String text,
                                       float x, float y,
                                       Paint paint, Paint.Align align) {
        // Shifting y down by the text size lets callers pass the top of the text line instead of
        // the baseline that Canvas.drawText expects; with a 30px size, y = 10 draws on baseline
        // 40.
        y += paint.getTextSize();

        // The helpers offset x themselves, so the Paint's own text align should stay LEFT or the
        // shift is applied twice.
        switch (align) {
            case LEFT:
                CanvasUtils.drawTextLeft(canvas, text, x, y, paint);
                break;
            case CENTER:
                CanvasUtils.drawTextCenter(canvas, text, x, y, paint);
                break;
            case RIGHT:
                CanvasUtils.drawTextRight(canvas, text, x, y, paint);
                break;
        }
    }

    private static void drawTextLeft(Canvas canvas, String string, float x, float y, Paint paint) {
        canvas.drawText(string, x, y, paint);
    }

    private static void drawTextCenter(Canvas canvas, String string, float x, float y, Paint paint) {
        canvas.drawText(string, x - paint.measureText(string) / 2, y, paint);
    }

    private static void drawTextRight(Canvas canvas, String string, float x, float y, Paint paint) {
        canvas.drawText(string, x - paint.measureText(string), y, paint);
    }

    /**
     * Centers on (x, y) both ways: ascent is negative and descent positive, so subtracting their
     * average puts the middle of the glyph box on y; for an ascent of -28 and a descent of 8, y =
     * 100 draws on baseline 110.
     */
    public static void drawTextCentered(Canvas canvas, String text,
                                            float x, float y,
                                            Paint paint) {
        canvas.drawText(text,
                x - paint.measureText(text) / 2,
                y - (paint.ascent() + paint.descent()) / 2,
                paint);
    }

    /**
     * Only x is aligned; in every case y is the bitmap's top edge.
     */
    public static void drawBitmapAligned(Canvas canvas, Bitmap bitmap ,
                                         float x, float y,
                                         Paint paint, Paint.Align align) {
        switch (align) {
            case LEFT:
                CanvasUtils.drawBitmapLeft(canvas, bitmap, x, y, paint);
                break;
            case CENTER:
                CanvasUtils.drawBitmapCenter(canvas, bitmap, x, y, paint);
                break;
            case RIGHT:
                CanvasUtils.drawBitmapRight(canvas, bitmap, x, y, paint);
                break;
        }
    }

    public static void drawBitmapCenter(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        // getWidth() / 2 is integer division, so an odd width of 101 shifts x by 50, not 50.5.
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y, paint);
    }

    private static void drawBitmapLeft(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    private static void drawBitmapRight(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        canvas.drawBitmap(bitmap, x - bitmap.getWidth(), y, paint);
    }

    /**
     * Scales about the bitmap's origin, then translates so the scaled bitmap is centered on (x,
     * y); a 100x40 bitmap at scale 2 lands with its top-left corner at (x - 100, y - 40).
     */
    public static void drawBitmapScaled(Canvas canvas, Bitmap bitmap,
                                        float x, float y,
                                        Paint paint,
                                        float scaleToUseX, float scaleToUseY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleToUseX, scaleToUseY);
        matrix.postTranslate(x - (bitmap.getWidth() * scaleToUseX) / 2.0f,
                y - (bitmap.getHeight() * scaleToUseY) / 2.0f);

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public static void drawRoundRect(Canvas canvas, Paint paint, float radius, float left, float top, float right, float bottom) {
        RectF rectF = new RectF(left, top, right, bottom);
        drawRoundRectCompat(canvas, paint, radius, rectF);
    }

    /**
     * Below Lollipop the shape is added to a clockwise Path with equal x and y corner radii; from
     * Lollipop on, Canvas.drawRoundRect is called with the same radii.
     */
    public static void drawRoundRectCompat(Canvas canvas, Paint paint, float radius, RectF rectF) {
        if (SystemUtils.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
            Path path = new Path();
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }
}
