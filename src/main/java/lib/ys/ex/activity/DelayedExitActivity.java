/*
 * Activity base that finishes itself a fixed time after its content first draws, calling
 * onDelayTimeout just before finish. onCreate builds the Handler whose message runs that pair.
 * onLayoutReady posts the delayed message, and onDestroy drops any pending one.
 */
package lib.ys.ex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;

import lib.ys.ex.TitleBarEx;

/**
 *  Activity延迟关闭
 */
public abstract class DelayedExitActivity extends BaseActivity {
	/**
	 * Created in onCreate; onLayoutReady and onDestroy both assume it is non-null.
	 */
	protected Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onDelayTimeout();
				/*
				 * 关闭超时的Activity
				 */
				finish();
			}
		};
	}

	@Override
	protected TitleBarEx createTitleBar() {
		return null;
	}

	@Override
	protected void onPrepare() {
		// nothing
	}

	@Override
	public void initData() {
		// nothing
	}

	@Override
	public void initViews() {
		// nothing
	}

	@Override
	public void initListeners() {
		// nothing
	}

	@Override
	public void onLayoutReady() {
		/**
		 * 在View树上已经绘制完毕之后，第一次 onDraw 之前.
		 */
		if (getRootView().getViewTreeObserver().isAlive()) {
			getRootView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					// Posting here starts the delay at the first draw rather than at layout, e.g.
					// timeout fires 800 ms after the first frame.
					handler.sendEmptyMessageDelayed(0, getDelayMillis());
					// Removing the listener keeps the timeout to one message; otherwise every
					// later pre-draw pass would queue another.
					getRootView().getViewTreeObserver().removeOnPreDrawListener(this);
					return true;
				}
			});
		} else {
			handler.sendEmptyMessageDelayed(0, getDelayMillis());
		}
	}

	/**
	 * Activity超时时间
	 */
	protected long getDelayMillis() {
		return 800;
	}

	/**
	 * 超时回调
	 */
	protected abstract void onDelayTimeout();

	@Override
	protected void onRelease() {
		// nothing
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears a still-pending timeout so onDelayTimeout and finish do not run after
		// destruction.
		handler.removeCallbacksAndMessages(null);
	}

}
