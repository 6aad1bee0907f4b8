/*
 * Abstract ViewPager activity that adds title-bar helpers: createTitle sets the title text and
 * applyFont sets up the back button.
 */
package lib.base.activity.base;

import android.widget.TextView;

import lib.base.title.TitleBarHelper;
import lib.ys.ex.activity.ViewPagerActivity;

public abstract class BaseTextActivity extends ViewPagerActivity {

	protected TextView createTitle(CharSequence title) {
		return TitleBarHelper.setTitleText(getTitleBar(), title);
	}

    protected void applyFont() {
        TitleBarHelper.setupBackButton(getTitleBar(), this);
    }

}
