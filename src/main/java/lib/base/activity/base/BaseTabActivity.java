/*
 * Turns a ViewPager screen into a tabbed one. Subclasses call addTab to register each fragment
 * together with its title. setViews then builds one weighted label per title in the title-bar
 * strip, and a page listener marks the label of the selected page. Tapping a label switches pages,
 * and the underline indicator is hidden when there is at most one page.
 */
package lib.base.activity.base;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.base.R;
import lib.ys.view.LayoutParamsFactory;
import lib.ys.view.pageIndicator.PageIndicator;
import lib.ys.view.pageIndicator.UnderlinePageIndicator;

public abstract class BaseTabActivity extends BaseTextActivity {
	private UnderlinePageIndicator indicator;
	private LinearLayout tabLayout;
	/**
	 * Kept in step with the pages, one title per addTab call. Labels are built from this list only
	 * in setViews, so tabs added after that get no label.
	 */
	private List<String> titles = new ArrayList<>();
	/**
	 * Index of the page shown first; nothing here assigns it, so it is 0.
	 */
	private int initialTab;

	@Override
	public void initTitleBar() {
		getTitleBar().addCenterView(inflateView(R.layout.layout_tab),
				LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT), null);
	}

	@Override
	public void findViews() {
		super.findViews();
		tabLayout = (LinearLayout) findView(R.id.layout_tab_layout_text);
		indicator = (UnderlinePageIndicator) findView(R.id.layout_tab_indicator);
	}

	@Override
	public void setViews() {
		super.setViews();
		LinearLayout.LayoutParams lp = LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// One params object with weight 1 is shared by every label, so with three tabs each label
		// takes a third of the strip's width.
		lp.weight = 1;
		for (int i = 0, count = titles.size(); i < count; ++i) {
			View itemView = inflateView(R.layout.layout_tab_item);
			TextView titleView = (TextView) itemView.findViewById(R.id.tab_item_tv);
			titleView.setText(titles.get(i));
			final int index = i;
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseTabActivity.this.setCurrentPage(index);
				}
			});
			tabLayout.addView(itemView, lp);
		}
		setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

			}

			@Override
			public void onPageSelected(int position) {
				// Clearing every label before selecting one leaves exactly one marked. For page 2
				// of three, labels 0 and 1 are cleared and label 2 is set.
				for (int i = 0; i < tabLayout.getChildCount(); ++i) {
					tabLayout.getChildAt(i).setSelected(false);
				}
				tabLayout.getChildAt(position).setSelected(true);
			}
		});
		setCurrentPage(initialTab);

		if (getPageCount() <= 1) {
			goneView(indicator);
		} else {
			tabLayout.getChildAt(initialTab).setSelected(true);
		}
	}

	@Override
	protected PageIndicator createPageIndicator() {
		// Configures the view bound in findViews, so it relies on findViews having run before the
		// indicator is requested.
		indicator.setSelectedColor(Color.WHITE);
		indicator.setFades(false);
		indicator.setLineWidth(dpToPx(72.0F));
		return indicator;
	}

	@Override
	final protected void addFragment(Fragment fragment) {
		super.addFragment(fragment);
	}

	protected void addTab(Fragment fragment, String title) {
		titles.add(title);
		addFragment(fragment);
	}
}
