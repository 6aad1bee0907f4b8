/*
 * Typed accessors for the views a form row layout can contain, each found by a fixed id in the
 * row's view and cast to its widget class. One holder type serves every form row, so a row layout
 * needs only the ids its item uses. A different widget under one of these ids makes the cast throw
 * ClassCastException.
 */
package lib.base.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.network.image.NetworkImageView;
import lib.ys.views.CaptchaView;
import lib.ys.views.NestCheckBox;
import lib.ys.views.ToggleButton;

public class FormItemHolder extends ViewHolder {
	public FormItemHolder(View convertView) {
		super(convertView);
	}

	public TextView getNameView() {
		return (TextView) findView(R.id.form_item_tv_name);
	}

	public TextView getTextView() {
		return (TextView) findView(R.id.form_item_tv_text);
	}

	public TextView getTipsView() {
		return (TextView) findView(R.id.form_item_tv_tips);
	}

	public ImageView getIconView() {
		return (ImageView) findView(R.id.form_item_iv_ic);
	}

	public EditText getEditText() {
		return (EditText) findView(R.id.form_item_et);
	}

	public GridView getGridView() {
		return (GridView) findView(R.id.form_item_gv);
	}

	public ToggleButton getToggleButton() {
		return (ToggleButton) findView(R.id.form_item_toggle);
	}

	public CaptchaView getCaptchaView() {
		return (CaptchaView) findView(R.id.form_item_captcha);
	}

	public NetworkImageView getNetImage() {
		return (NetworkImageView) findView(R.id.form_item_iv_net);
	}

	public NestCheckBox getCheckBox() {
		return (NestCheckBox) findView(R.id.form_item_check_box);
	}

	/**
	 * Returned as a plain View, so no cast can fail here.
	 */
	public View getDivider() {
		return findView(R.id.form_item_divider);
	}
}
