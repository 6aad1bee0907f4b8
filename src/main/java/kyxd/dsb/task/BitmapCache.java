package kyxd.dsb.task;

import lib.ys.util.FileStorageBase;

/**
 *
 * bitmap 缓存路径
 *
 */
public class BitmapCache extends FileStorageBase {

    private static final String EMPTY = "";
    private static final String BITMAP_DIR = "/DSB/cache/bmp/";

    private static String bitmapPath;

    static {
        createNoMediaFile(BITMAP_DIR);
        // Runs once, when the class loads, so every getBitmapPath() returns the path found at that
        // moment.
        bitmapPath = getOrCreateDir(BITMAP_DIR);
    }

    public static String getBitmapPath() {
        return bitmapPath;
    }

}
