package kyxd.dsb.activity;

import kyxd.dsb.app.pro.R;

import lib.ys.ex.activity.SplashActivity2;

public class SplashActivity extends SplashActivity2 {

    @Override
    protected int getSplashImageResId() {
        return R.mipmap.ic_splash;
    }

    @Override
    protected void onDelayTimeout() {
        startActivity(MainActivity.class);
    }
}
