/*
 * Base for swipe-refresh paged forms that can turn their items into a JSON string, and that stays
 * registered on the shared EventBus from onCreate to onDestroy. toJson asks each form item to
 * write itself into one JSONObject, then passes that object to fillJson for any extra fields.
 * Title and back-button setup come from TitleBarHelper.
 */
package lib.base.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import lib.base.EventBus;
import lib.base.EventBus.Subscriber;
import lib.base.holder.FormItemHolder;
import lib.base.upload.FormItemView;
import lib.base.form.ValidatedForm;
import lib.base.title.TitleBarHelper;
import lib.base.Logger;
import lib.ys.form.SwipeRefreshPageForm;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonActivity extends SwipeRefreshPageForm<ValidatedForm, FormItemHolder> implements Subscriber {

	protected TextView createTitle(CharSequence title) {
		return TitleBarHelper.setTitleText(getTitleBar(), title);
	}

	protected void applyFont() {
		TitleBarHelper.setupBackButton(getTitleBar(), this);
	}

	/**
	 * A JSONException from an item or from fillJson stops the remaining steps and is logged. The
	 * fields written so far are still returned as a string. With no items and no extra fields, the
	 * result is an empty object.
	 */
	protected String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			for (FormItemView formItem : getItems()) {
				formItem.putJson(jsonObject);
			}

			// lets subclasses add fields that are not form items
			fillJson(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "toJson", e);
		}
		return jsonObject.toString();
	}

	protected void fillJson(JSONObject jsonObject) throws JSONException {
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
