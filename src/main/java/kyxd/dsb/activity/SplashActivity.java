package kyxd.dsb.activity;

import android.content.Intent;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.storage.CacheManager;

import lib.ys.ex.activity.SplashActivityEx;

public class SplashActivity extends SplashActivityEx {

    @Override
    protected int getSplashImageResId() {
        return R.mipmap.ic_splash;
    }

    @Override
    protected void onDelayTimeout() {
        if (CacheManager.getInstance().getBooleanOrDefault(CacheManager.TipKeys.SHOW_NEW_TIPS, true)) {
            CacheManager.getInstance().put(CacheManager.TipKeys.SHOW_NEW_TIPS, false);
            startActivity(new Intent(this, NewTipActivity.class).putExtra(IntentKeys.serializableKey, MainActivity.class));
        } else {
            startActivity(MainActivity.class);
        }
    }
}
