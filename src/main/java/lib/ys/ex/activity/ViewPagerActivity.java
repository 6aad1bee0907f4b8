/*
 * Activity base that pages fragments in a CustomViewPager, with an optional header above it and an
 * optional page indicator. initViews finds the pager and fills the header container from
 * getHeaderView. onLayoutReady then attaches the adapter and, if createPageIndicator returns one,
 * binds it to the pager. addFragment and the page getters all use the single adapter that
 * getPagerAdapter creates on first call. Most pager helpers dereference viewPager directly, so
 * they need initViews to have run.
 */
package lib.ys.ex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.List;

import lib.base.R;
import lib.ys.ex.instance.FragmentPagerAdapterEx;
import lib.ys.view.LayoutParamsFactory;
import lib.ys.view.ViewUtils;
import lib.ys.view.pageIndicator.PageIndicator;
import lib.ys.views.CustomViewPager;

/**
 * 使用ViewPager作为View容器的Activity<br>
 */
public abstract class ViewPagerActivity extends BaseActivity {
	/**
	 * Looked up by getViewPagerId, which subclasses may override.
	 */
	private CustomViewPager viewPager;
	private FragmentPagerAdapterEx pagerAdapter;
	private LinearLayout headerContainer;
	private PageIndicator indicator;

	@Override
	public int getContentViewId() {
		return R.layout.layout_viewpager;
	}

	@Override
	public void initViews() {
		this.viewPager = findView(getViewPagerId());
		headerContainer = findView(R.id.vp_header);
		// The layout may lack vp_header; then getHeaderView is never called.
		if (headerContainer!=null) {
			View header = getHeaderView();
			if (header!=null) {
				// A header without layout params gets full width and content height; one with
				// params keeps them.
				if (header.getLayoutParams()==null) {
					headerContainer.addView(header, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
				}else {
					headerContainer.addView(header);
				}
			}
		}
	}

	@Override
	public void onLayoutReady() {
		// Because the adapter is created lazily, fragments passed to addFragment before this point
		// are already in it.
		viewPager.setAdapter(getPagerAdapter());

		indicator = createPageIndicator();
		// Null means no indicator; setOnPageChangeListener then falls back to the pager.
		if (indicator !=null) {
			indicator.setViewPager(viewPager);
		}
	}

	/**
	 * ViewPager的View id, 可重写该方法
	 */
	protected int getViewPagerId() {
		return R.id.vp;
	}

	/**
	 * 设置ViewPager Header,继承该Activity视情况而定
	 */
	public View getHeaderView() {
		return null;
	}

	/**
	 * 设置Page Indicator,指示器,可继承该Activity重写该方法,具体使用查看 PageIndicator类中的setXXXListener()
	 */
	protected PageIndicator createPageIndicator() {
		return null;
	}

	/**
	 * 设置ViewPager当前显示的页面
	 */
	protected void setCurrentPage(int index) {
		viewPager.setCurrentItem(index);
	}

	/**
	 * 设置ViewPager当前显示的页面
	 */
	protected void setCurrentPage(int index, boolean smoothScroll) {
		viewPager.setCurrentItem(index, smoothScroll);
	}

	/**
	 * 设置多少Page保持在内存中
	 */
	protected void setOffscreenPageLimit(int limit) {
		viewPager.setOffscreenPageLimit(limit);
	}

	/**
	 *  设置PageChange监听
	 */
	protected void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// The indicator exists only after onLayoutReady, so a call made earlier always goes to the
		// pager.
		if (indicator !=null) {
			indicator.setOnPageChangeListener(listener);
		}else {
			viewPager.setOnPageChangeListener(listener);
		}
	}

	/**
	 * 设置ViewPager是否可以滑动
	 */
	protected void setScrollEnabled(boolean enabled) {
		viewPager.setScrollable(enabled);
	}

	/**
	 * 添加Page
	 */
	protected void addFragment(Fragment fragment) {
		getPagerAdapter().add(fragment);
	}

	/**
	 * 获取pagerAdapter, 首次调用时由createPagerAdapter()创建, 如需自定义其他样式的pagerAdapter请重写createPagerAdapter()
	 */
	protected final FragmentPagerAdapterEx getPagerAdapter() {
		// Created once, on whichever call comes first; customise by overriding createPagerAdapter,
		// since this method is final.
		if (pagerAdapter == null) {
			pagerAdapter = createPagerAdapter();
		}
		return pagerAdapter;
	}

	protected FragmentPagerAdapterEx createPagerAdapter(){
		return new FragmentPagerAdapterEx<>(getSupportFragmentManager());
	}

	/**
	 * 获取Page总数
	 */
	protected int getPageCount() {
		return getPagerAdapter().getCount();
	}

	/**
	 * 获取所有Fragment
	 */
	protected List<Fragment> getFragments() {
		return getPagerAdapter().getFragments();
	}

	/**
	 *  获取当前页面索引
	 */
	protected int getCurrentPage() {
		return viewPager.getCurrentItem();
	}

	/**
	 * 获取指定索引的Fragment
	 */
	protected Fragment getFragment(int position) {
		// Delegates to the adapter, so an index outside 0 to getPageCount minus one is handled by
		// it.
		return getPagerAdapter().getItem(position);
	}

	protected void showHeader() {
		showView(headerContainer);
	}

	protected void hideHeader() {
		goneView(headerContainer);
	}

	/**
	 * Same effect as setScrollEnabled.
	 */
	protected void setScrollEnabled2(boolean enable) {
		viewPager.setScrollable(enable);
	}

	protected void setScrollDuration(int duration) {
		ViewUtils.setScrollDuration(viewPager, duration);
	}

	protected CustomViewPager getViewPager() {
		return viewPager;
	}

	protected void refreshPages() {
		// Call after adding fragments so the pager picks up the new page count.
		getPagerAdapter().notifyDataSetChanged();
	}

}
