/*
 * Base for form screens whose items are FormItemView rows bound through FormItemHolder. It
 * registers with the shared EventBus in onCreate and unregisters in onDestroy. Subclasses post
 * events through sendEvent or sendEventWithData and override the empty onEvent to receive them.
 * createTitle and applyFont set up the title bar.
 */
package lib.base.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import lib.base.EventBus;
import lib.base.EventBus.Subscriber;
import lib.base.holder.FormItemHolder;
import lib.base.upload.FormItemView;
import lib.base.title.TitleBarHelper;
import lib.ys.form.FormActivity;

public abstract class BaseMvpActivity extends FormActivity<FormItemView, FormItemHolder> implements Subscriber {

	protected TextView createTitle(CharSequence title) {
		return TitleBarHelper.setTitleText(getTitleBar(), title);
	}

	protected void applyFont() {
		TitleBarHelper.setupBackButton(getTitleBar(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getInstance().register(this);
	}

	protected void sendEventWithData(int eventId, Object eventData) {
		EventBus.getInstance().post(eventId, eventData);
	}

	protected void sendEvent(int eventId) {
		EventBus.getInstance().post(eventId);
	}

	@Override
	public void onEvent(int eventId, Object eventData) {

	}
}
