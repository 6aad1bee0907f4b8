/*
 * Base for storage helpers that build directories under the external storage root, which is read
 * once when the class loads. getOrCreateDir prefixes that root to a relative path and makes sure
 * the directory exists through FileUtils. Subclasses use the protected helpers and the extension
 * constants.
 */
package lib.ys.util;

import android.os.Environment;

import java.io.File;

public abstract class FileStorageBase {
    public static final String EXT_TXT = ".txt";
    public static final String EXT_XML = ".xml";
    public static final String EXT_HTML =".html";

    public static final String EXT_JPG = ".jpg";
    public static final String EXT_PNG = ".png";

    public static final String EXT_JS = ".js";

    private static final String NOMEDIA_SUFFIX = ".nomedia";
    /**
     * Read once at class load, so a later change to the storage root is not seen.
     */
    private static String rootDir = Environment.getExternalStorageDirectory().toString();

    protected static void createNoMediaFile(String dir) {
        getOrCreateDir(dir + FileStorageBase.NOMEDIA_SUFFIX);
    }

    protected static String getOrCreateDir(String path) {
        // Plain concatenation, so path must start with a separator: "/cache" gives root +
        // "/cache".
        String dir = getRootDir() + path;
        ensureDir(dir);
        return dir;
    }

    protected static boolean ensureDir(String dirPath) {
        return FileUtils.ensureDirectory(dirPath);
    }

    protected static boolean deleteFile(File file) {
        return FileUtils.deleteFile(file);
    }

    protected static String getRootDir() {
        return rootDir;
    }

}
