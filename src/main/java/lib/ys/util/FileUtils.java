/*
 * File-system helpers cover recursive deletion and emptying of directories, reading a whole stream
 * into a String, and writing strings and serialized objects. Others copy files, create
 * directories, measure a directory's size and close streams, readers and writers while tolerating
 * null. Most errors are caught and logged through Logger, with success reported as a boolean;
 * readString, readFile and getSize pass exceptions on to the caller instead. deleteDirectory and
 * deleteChildren call each other to walk nested directories, while deleteFile uses the separate
 * deleteRecursively walk.
 */
package lib.ys.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import lib.base.Logger;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * Chunk size in bytes for readString; copyFile uses its own 1 KB buffer.
     */
    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     *
     * 删除目录及目录下的文件
     *
     * @param dir 要删除的目录的文件路径
     */
    public static void deleteDirectory(String dir) {
        try {
            // Children go first because File.delete fails on a directory that still has entries.
            deleteChildren(dir);
            String filePath = dir.toString();
            File myFilePath = new File(filePath);
            // The boolean from delete is ignored, so a failed removal is silent.
            myFilePath.delete();
        } catch (Exception e) {
            Logger.errorException(TAG, e);
        }
    }

    /**
     * 递归删除文件夹
     *
     * @param rootFile 根目录
     */
    public static boolean deleteFile(File file) {
        // Returns true only when file was non-null and no longer exists afterwards; a null
        // argument gives false and a path that never existed gives true.
        deleteRecursively(file);
        return file != null && !file.exists();
    }

    public static void deleteRecursively(File rootFile) {
        if (rootFile != null) {
            if (rootFile.exists()) {
                if (rootFile.isFile()) {
                    rootFile.delete();
                } else {
                    // listFiles returns null when the directory can't be listed, so that case goes
                    // straight to deleting the directory itself, which fails if it still has
                    // entries.
                    File[] files = rootFile.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            deleteRecursively(file);
                        }
                    }
                    rootFile.delete();
                }
            }
        }
    }

    /**
     *
     * 清空目录下的所有文件
     *
     * @param dir 要清空的目录的文件路径
     */
    public static void clearDirectory(String dir) {
        try {
            deleteChildren(dir);
        } catch (Exception e) {
            Logger.errorException(TAG, e);
        }
    }

    private static void deleteChildren(String dir){
        File file = new File(dir);
        if (file.exists()) {
            if (file.isDirectory()) {
                // Child paths are rebuilt from the names returned by list, adding a separator only
                // when dir does not already end with one.
                String[] tempList = file.list();
                File temp;
                for (int i = 0; i < tempList.length; i++) {
                    if (dir.endsWith(File.separator)) {
                        temp = new File(dir + tempList[i]);
                    } else {
                        temp = new File(dir + File.separator + tempList[i]);
                    }
                    if (temp.isFile()) {
                        temp.delete();
                    }
                    if (temp.isDirectory()) {
                        // A subdirectory is emptied and then removed through deleteDirectory,
                        // which calls back into this method for deeper levels.
                        deleteChildren(dir + File.separator + tempList[i]);
                        deleteDirectory(dir + File.separator + tempList[i]);
                    }
                }
            }
        }
    }

    /**
     * 从输入流中读取字符串
     */
    public static String readString(InputStream is) throws Exception {
        // Reads until read returns -1 and does not close is; the caller owns the stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] temp = new byte[BUFFER_SIZE];
        int bytes;
        while (true) {
            bytes = is.read(temp);
            if (bytes == -1) {
                break;
            } else {
                out.write(temp, 0, bytes);
            }
        }
        // Decodes the collected bytes with the platform default charset.
        return out.toString();
    }

    public static boolean writeString(File file, String str) {
        boolean result = false;
        FileOutputStream outputStream = null;
        try {
            // FileOutputStream truncates an existing file, so old content is replaced, not
            // appended to.
            outputStream = new FileOutputStream(file);
            // Encodes with the platform default charset.
            outputStream.write(str.getBytes());
            // Set only after write returns, so a failure to open or write leaves false; a failing
            // close afterwards is ignored and does not change the result.
            result = true;
        } catch (Exception e) {
            Logger.errorException(TAG, e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return result;
    }

    public static boolean ensureDirectory(String path) {
        return ensureDirectory(new File(path));
    }

    /**
     * Returns true whenever the path already exists; otherwise it returns the result of mkdirs,
     * which also creates missing parent directories.
     */
    public static boolean ensureDirectory(File file) {
        boolean result = true;
        if (!file.exists()) {
            result = file.mkdirs();
        }
        return result;
    }

    /**
     * 文件Copy
     */
    public static boolean copyFile(String src, String dest) {
        boolean result = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read reports end of stream.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.close();
            // Reached only when both streams opened and every chunk was written; any exception is
            // logged at debug level and leaves false.
            result = true;
        } catch (Exception e) {
            Logger.debugException(TAG, e);
        } finally {
            // These closes release the streams when an exception skipped the explicit closes
            // above; by the Closeable contract a second close has no effect.
            closeStream(inputStream);
            closeStream(outputStream);
        }
        return result;
    }

    /**
     * 关闭stream
     */
    public static void closeStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Unlike the other close helpers, this one logs failures at debug level rather
                // than error.
                Logger.debugException(TAG, e);
            }
        }
    }

    /**
     * 关闭stream
     */
    public static void closeStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                Logger.errorException(TAG, e);
            }
        }
    }

    /**
     * 关闭reader
     */
    public static void closeReader(Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                Logger.errorException(TAG, e);
            }
        }
    }

    /**
     * 关闭writer
     */
    public static void closeWriter(Writer writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                Logger.errorException(TAG, e);
            }
        }
    }

    public static void writeObject(Object obj, File file) {
        ObjectOutputStream oos = null;
        try {
            // Uses Java serialization, so obj and everything it references must be Serializable;
            // otherwise writeObject throws and the error is only logged.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(obj);
        } catch (Exception e) {
            Logger.errorException(TAG, e);
        } finally {
            // ObjectOutputStream is an OutputStream, so this picks the OutputStream overload, and
            // closing it also closes the wrapped file stream.
            FileUtils.closeStream(oos);
        }
    }

    public static String readFile(String file) throws Exception {
        return FileUtils.readFile(new File(file));
    }

    public static String readFile(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        try {
            return FileUtils.readString(fis);
        } finally {
            // Closes the stream even when readString throws.
            fis.close();
        }
    }

    /**
     * 获取目录文件大小
     */
    public static long getSize(File dir) throws Exception {
        // dir must be a directory, since listFiles returns null otherwise. File lengths are summed
        // recursively and directory entries add nothing: a folder holding a 10-byte file and a
        // subfolder with a 5-byte file gives 15.
        File[] flist = dir.listFiles();
        long size = 0;
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size += getSize(flist[i]);
            } else {
                size += flist[i].length();
            }
        }
        return size;
    }
}
