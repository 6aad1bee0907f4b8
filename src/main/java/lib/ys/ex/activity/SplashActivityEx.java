/*
 * Shows one splash image and closes after the delay inherited from DelayedExitActivity; subclasses
 * give only the image resource and the timeout action.
 */
package lib.ys.ex.activity;

import android.widget.ImageView;

import lib.base.R;

/**
 * 让Activity创建完View就退出<br>
 */
public abstract class SplashActivityEx extends DelayedExitActivity {
	private ImageView splashView;

	@Override
	public int getContentViewId() {
		return R.layout.activity_splash_ex;
	}

	@Override
	public void initViews() {
		super.initViews();
		splashView = (ImageView) findViewById(R.id.splash_iv);
	}

	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		splashView.setImageResource(getSplashImageResId());
	}

	protected abstract int getSplashImageResId();

}
