/*
 * Web view screen whose title and URL come from the launching intent. initData reads the title,
 * initTitleBar shows it or a blank placeholder and sets up the back button, and onWebViewInit
 * loads the URL.
 */
package lib.base.activity.base;

import android.widget.TextView;

import lib.base.model.ParamKeys;
import lib.base.title.TitleBarHelper;
import lib.ys.ex.activity.WebViewActivity;
import lib.ys.util.StringUtils;

public abstract class TitleActivity extends WebViewActivity {
	private TextView titleView;
	private String titleText;

	protected TextView createTitle(CharSequence title) {
		return TitleBarHelper.setTitleText(getTitleBar(), title);
	}

	protected void applyFont() {
		TitleBarHelper.setupBackButton(getTitleBar(), this);
	}

	@Override
	public void initData() {
		titleText = getIntent().getStringExtra(ParamKeys.titleKey);
	}

	@Override
	public void initTitleBar() {
		if (StringUtils.isEmpty(titleText)) {
			titleView = createTitle(" ");
		} else {
			titleView = createTitle(titleText);
		}
		applyFont();
	}

	@Override
	protected void onWebViewInit() {
		loadUrl(getIntent().getStringExtra(ParamKeys.urlKey));
	}

	/**
	 * Acts only while no title is set. The page title is shortened to a width of 16 times the text
	 * size, for example 768 px at a 48 px text size. Once a non-empty title is set, later titles
	 * are ignored.
	 */
	@Override
	public void onTitleReceived(String title) {
		if (StringUtils.isEmpty(titleText)) {
			float fontSize = titleView.getTextSize();
			titleText = StringUtils.ellipsize(title, titleView.getTextSize(), fontSize * 16, "…");
			titleView.setText(titleText);
		}
	}
}
