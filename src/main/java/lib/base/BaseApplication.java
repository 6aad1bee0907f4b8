/*
 * Base Application that stores the application context in a static field at startup, builds one
 * shared Toast, sets up image loading and the HTTP client, and then hands off to the subclass
 * through initialize(). The static getters and toast helpers read that shared state, so they only
 * work after onCreate has run; before that, appContext and toast are still null. Subclasses
 * provide the app name used by the image loader and their own setup step.
 */
package lib.base;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import lib.http.request.Request;
import lib.ys.network.image.NetworkImageView;
import lib.ys.util.StringUtils;
import lib.ys.util.SystemUtils;

/**
 * App基础Application，初始化一些公用配置
 */
public abstract class BaseApplication extends Application {
    protected static Context appContext;
    private static Toast toast = null;
    protected String tag = getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set first, because createToast, getResolver and every static getter read
        // appContext.
        appContext = getApplicationContext();
        // One Toast is kept for the whole app so that later messages replace the visible text
        // instead of queueing a new toast per call.
        toast = createToast();
        // 初始化图片加载，缓存占最大内存的1/8
        NetworkImageView.init(this, getAppName(), (int) (SystemUtils.getMaxMemory()/8));
        // 初始化网络请求client
        Request.initClient(this);
        // Runs last, so subclass setup can rely on the context, toast, image loader and HTTP
        // client already being ready.
        initialize();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getAppContext(){
        return appContext;
    }

    /**
     * 获取系统的ContentResolver
     *
     * @return ContentResolver
     */
    public static ContentResolver getResolver() {
        return appContext.getContentResolver();
    }

    /**
     * 创建Toast
     *
     * @return Toast
     */
    protected Toast createToast() {
        return Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast提示，防止重复覆盖显示提示
     * @param msg 提示信息
     */
    public static void showToast(String msg) {
        // Null or empty messages are skipped and nothing is shown.
        if (!StringUtils.isEmpty(msg)) {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * 显示Toast提示，防止重复覆盖显示提示
     * @param msg 提示信息资源id
     */
    public static void showToastRes(@StringRes int msg){
        // A resource id of 0 is never valid, so it is treated as "no message".
        if (msg!=0){
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops the image memory cache first so that the following garbage collection request can
        // reclaim that memory.
        NetworkImageView.clearMemoryCache(appContext);
        System.gc();
    }

    public void onSetup() {
    }

    /**
     * 获取应用名称
     *
     * @return 应用名称
     */
    protected abstract String getAppName();

    /**
     * 应用初始化
     */
    protected abstract void initialize();
}
