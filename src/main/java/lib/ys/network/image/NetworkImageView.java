package lib.ys.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.base.Logger;
import lib.ys.base.ScreenSize;
import lib.ys.bitmap.SampleSizeCalculator;
import lib.ys.network.image.renderer.CircleRenderer;
import lib.ys.util.FileUtils;

/**
 * 加载网络图片(http/https, 经磁盘缓存)或本地文件路径的ImageView; 在后台线程解码, 结果放入内存缓存
 */
public class NetworkImageView extends ImageView {
    private static final String TAG = NetworkImageView.class.getSimpleName();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static LruCache<String, Bitmap> memoryCache;
    private static File diskDir;

    private String loadingKey;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dirName   磁盘缓存目录名(在应用cache目录下)
     * @param cacheSize 内存缓存大小(字节)
     */
    public static void init(Context context, String dirName, int cacheSize) {
        memoryCache = new LruCache<String, Bitmap>(Math.max(cacheSize, 1)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        diskDir = new File(context.getCacheDir(), dirName == null ? "images" : dirName);
    }

    public static void clearMemoryCache(Context context) {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    public void load(String url) {
        load(url, 0, 0, 0, null);
    }

    public void load(String url, int width, int height, int defaultResId) {
        load(url, width, height, defaultResId, null);
    }

    public void load(String url, int defaultResId, CircleRenderer renderer) {
        load(url, 0, 0, defaultResId, renderer);
    }

    private void load(final String url, int width, int height, int defaultResId, final CircleRenderer renderer) {
        if (memoryCache == null) {
            init(getContext(), null, (int) (Runtime.getRuntime().maxMemory() / 8));
        }
        final int w = width > 0 ? width : ScreenSize.getWidth();
        final int h = height > 0 ? height : ScreenSize.getHeight();
        final String key = url + "|" + w + "x" + h + "|" + renderer;
        loadingKey = key;
        Bitmap cached = url == null || url.isEmpty() ? null : memoryCache.get(key);
        if (cached != null) {
            setImageBitmap(cached);
            return;
        }
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(null);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(url, w, h);
                    if (bitmap != null && renderer != null) {
                        bitmap = renderer.render(bitmap);
                    }
                } catch (Exception e) {
                    Logger.errorException(TAG, e);
                }
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(key, bitmap);
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(loadingKey)) {
                            setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url, int w, int h) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            byte[] data = download(url);
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = SampleSizeCalculator.calculateSampleSize(options, w, h);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        String path = url.startsWith("file://") ? url.substring(7) : url;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = SampleSizeCalculator.calculateSampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static byte[] download(String url) throws Exception {
        File file = null;
        if (diskDir != null) {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            file = new File(diskDir, new BigInteger(1, digest).toString(16));
            if (file.isFile()) {
                return readAll(new java.io.FileInputStream(file));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        byte[] data;
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            data = readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
        if (file != null && FileUtils.ensureDirectory(diskDir)) {
            File tmp = File.createTempFile(file.getName(), null, diskDir);  // 写完再改名, 不留下半个缓存文件
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        }
        return data;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
