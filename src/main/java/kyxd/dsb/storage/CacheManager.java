/*
 * Singleton over a preferences store, created lazily with the app context and holding keys such as
 * TipKeys.SHOW_NEW_TIPS. When an Observable it watches notifies it, update drops the instance, so
 * the next getInstance() builds a new store.
 */
package kyxd.dsb.storage;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Observable;

import kyxd.dsb.App;

import lib.ys.cache.PrefsStore;

public class CacheManager extends PrefsStore {

    private static final String EMPTY = "";
    private static CacheManager instance;

    /**
     * Kept only in source, but the constants are compile-time strings, so callers can still use
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipKeys {
        String SHOW_NEW_TIPS = "show_new_tips";
    }

    private CacheManager(Context context, String name) {
        super(context, name);
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager(App.getContext(), EMPTY);
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        instance = null;
    }

}
