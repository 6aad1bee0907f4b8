/*
 * Static helpers for common View tasks: inflating layouts, building spacer views, changing
 * TextView paint and input limits, switching visibility and layer type, and setting how long a
 * ViewPager page change takes. Views are created with the application context from BaseApplication
 * rather than an activity context. The ViewPager timing works by putting a ViewPagerScroller into
 * ViewPager's private mScroller field through reflection. The returned scroller then uses its own
 * duration in place of whatever duration the pager requests.
 */
package lib.ys.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.lang.reflect.Field;

import lib.base.BaseApplication;
import lib.ys.util.DisplayUtils;
import lib.ys.util.SystemUtils;

/**
 * 对View的操作封装
 * 
 * 
 */
public class ViewUtils {

	/**
	 * inflate布局，熟悉么
	 *
	 * @param layoutResID
	 * @return
     */
	public static View inflate(@LayoutRes int layoutResID) {
		final LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
		// With a null root, the XML root's layout_ attributes are not turned into params, so the
		// caller must set params or accept the parent's defaults when adding the view.
		return inflater.inflate(layoutResID, null);
	}

	/**
	 * 创建空白的view
	 * 
	 * @param height
	 *            原尺寸
	 * @return 空白view
	 */
	public static View createSpacerByRes(int height){
		// The height goes through DisplayUtils.dpToPx before it reaches createSpacer, which takes
		// pixels.
		return createSpacer(DisplayUtils.dpToPx(height, BaseApplication.getContext()));
	}

	public static View createSpacerDp(int height){
        return createSpacer(DisplayUtils.dpToPx(height));
    }
	
	public static View createSpacer(int height){
		final Context ctx = BaseApplication.getContext();
		RelativeLayout snapView = new RelativeLayout(ctx);
		// The height sits on the inner child as full-width RelativeLayout params, so the returned
		// wrapper can take any params from its parent and still measure to that height when it
		// wraps its content.
		snapView.addView(new View(ctx), LayoutParamsFactory.createRelative(ViewGroup.LayoutParams.MATCH_PARENT, height));
		
		return snapView;
	}

	public static View createSizedView(int width, int height){
		final View view = new View(BaseApplication.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		return view;
	}

	/**
	 * set underline to textView
	 * 
	 * @param v
	 */
	public static void underline(TextView v) {
		// setFlags replaces the whole flag set, so flags set earlier are cleared and only
		// underline and anti-alias remain.
		v.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	public static void resetPaintFlags(TextView v) {
		v.getPaint().setFlags(256);
	}

	/**
	 * 设置最大输入长度
	 *
	 * @param maxLength max_input_length
	 */
	public static void setMaxLength(TextView tv, int maxLength) {
		// setFilters replaces the whole filter array, so any filters already on the view are
		// dropped.
		tv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	/**
	 * 设置View的渲染层类型
	 * 开启时仅在 API 11~17 使用软件渲染，关闭时总是使用软件渲染
	 *
	 * @param v
	 * @param enable
	 */
	public static void setHardwareLayer(View v, boolean enable) {
		if (enable) {
			int sdkVer = SystemUtils.getSdkVersion();
			if (sdkVer < 18 && sdkVer >= 11) {
				v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} else {
			v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * 设置ViewPager 滑动切换时间
	 *
	 * @param vp
	 * @param duration
	 * @return
	 */
	public static ViewPagerScroller setScrollDuration(ViewPager vp, int duration) {
		ViewPagerScroller pagerScroller = new ViewPagerScroller(vp.getContext(),
				new DecelerateInterpolator());
		try {
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			pagerScroller.setDuration(duration);
			// The duration is set before the scroller is put in. If the field lookup or set fails,
			// the exception is swallowed, the pager keeps its own scroller and the returned one
			// has no effect.
			scroller.set(vp, pagerScroller);
		} catch (Exception e) {
		}
		return pagerScroller;
	}

	/**
	 * 自定义ViewPager Scroller
	 *
	 */
	public static class ViewPagerScroller extends Scroller {

		/**
		 * Milliseconds used for every scroll; it stays 250 until setDuration changes it.
		 */
		private int duration = 250;

		public ViewPagerScroller(Context context) {
			super(context);
		}

		public ViewPagerScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// The duration parameter shadows the field, hence this.duration: the duration the
			// pager asks for is ignored.
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}

		// 设置每次滑动的时间
		public void setDuration(int time) {
			this.duration = time;
		}
	}

	/**
	 * View Visibility
	 * @param view
	 * @return
	 */
	public static boolean isVisible(View view) {
		// INVISIBLE and GONE both count as not visible.
		return view.getVisibility() == View.VISIBLE;
	}

	/**
	 * 显示 View
	 *
	 * @param target
	 */
	public static void show(View target) {
		if (target.getVisibility() != View.VISIBLE) {
			target.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏 View
	 *
	 * @param target
	 */
	public static void hide(View target) {
		// GONE also gives up the view's layout space, unlike invisible() below, which keeps it.
		if (target.getVisibility() != View.GONE) {
			target.setVisibility(View.GONE);
		}
	}

	public static void invisible(View target) {
		if (target.getVisibility() != View.INVISIBLE) {
			target.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 兼容Api小于Jelly Bean的背景
	 *
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setBackgroundCompat(View statusBarTintView, Drawable drawable) {
		// setBackground exists only from API 16 (Jelly Bean), so older versions use the deprecated
		// setBackgroundDrawable; @TargetApi keeps lint from flagging the newer call.
		if (SystemUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
			statusBarTintView.setBackgroundDrawable(drawable);
		} else {
			statusBarTintView.setBackground(drawable);
		}
	}

}
