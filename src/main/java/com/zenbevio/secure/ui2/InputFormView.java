/*
 * Builds a fixed input form in code: an info line, a single-line text field, a hint line, a hidden
 * submit button and a row of two buttons, stacked top to bottom. Everything is created once in the
 * constructor and no child is kept in a field. Each part that other code may need gets an id from
 * Res.Id, so it is reached with findViewById. The order of the addView calls in createContentView
 * sets the on-screen order.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.ClearEditText;

public class InputFormView extends FrameLayout {

	public InputFormView(Context context) {
		super(context);

		// Full width and only as tall as its content, so the form can sit inside a larger vertical
		// screen.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		View contentView = createContentView(context);
		addView(contentView);
	}

	/**
	 * 创建内容
	 */
	private View createContentView(Context context) {
		// Root column of the form; it is the only child of this FrameLayout.
		LinearLayout lay = new LinearLayout(context);
		// FrameLayout params because the parent is this FrameLayout; the margin is equal on left
		// and right, and the gravity centres the column.
		FrameLayout.LayoutParams pms = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pms.setMargins(ViewUtils.dip2px(context, Res.Dimen.contentMargin), 0,
				ViewUtils.dip2px(context, Res.Dimen.contentMargin), 0);
		pms.gravity = Gravity.CENTER;
		lay.setLayoutParams(pms);
		// Adds 8 above the first row and 18 below the last row, both scaled through
		// ViewUtils.dip2px.
		lay.setPadding(0, ViewUtils.dip2px(context, 8.0F), 0, ViewUtils.dip2px(context, 18.0F));
		lay.setOrientation(LinearLayout.VERTICAL);

		// Empty at creation; its text is expected to be set later through Res.Id.bindInfo.
		TextView bindinfo = new TextView(context);
		LinearLayout.LayoutParams pms3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bindinfo.setLayoutParams(pms3);
		bindinfo.setGravity(Gravity.CENTER_HORIZONTAL);
		bindinfo.setTextColor(Color.parseColor("#333333"));
		bindinfo.setTextSize(14.0F);
		bindinfo.setId(Res.Id.bindInfo);
		lay.addView(bindinfo);

		// Rows are added in display order: info, input, hint, submit, button row.
		View input = createInputRow(context);
		lay.addView(input);

		View hint = createHintRow(context);
		lay.addView(hint);

		View submit = createSubmitButton(context);
		lay.addView(submit);

		View btngroup = createButtonRow(context);
		lay.addView(btngroup);

		return lay;
	}

	private View createInputRow(Context context) {
		LinearLayout lay = new LinearLayout(context);
		// The row is exactly as tall as the field inside it, with Res.Dimen.itemSpacing above it.
		LinearLayout.LayoutParams pms1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ViewUtils.dip2px(context, Res.Dimen.inputHeight));
		pms1.setMargins(0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0, 0);
		lay.setLayoutParams(pms1);
		lay.setOrientation(LinearLayout.HORIZONTAL);

		ClearEditText ced = new ClearEditText(context);
		// Width 0 with weight 1 gives the field all of the row's free width; it is the row's only
		// child, so it fills the row.
		LinearLayout.LayoutParams pms2 = new LinearLayout.LayoutParams(0,
				ViewUtils.dip2px(context, Res.Dimen.inputHeight));
		pms2.weight = 1.0F;
		ced.setLayoutParams(pms2);
		ced.setBackgroundDrawable(ViewUtils.getDrawable(context,
				300117));
		ced.setHint(Res.Strings.inputHint);
		ced.setSingleLine();
		ced.setId(Res.Id.inputField);
		lay.addView(ced);

		return lay;
	}

	private View createHintRow(Context context) {
		LinearLayout lay = new LinearLayout(context);
		// Unqualified LayoutParams here is FrameLayout's nested class, which this view inherits.
		LayoutParams pms2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pms2.setMargins(ViewUtils.dip2px(context, Res.Dimen.contentMargin),
				ViewUtils.dip2px(context, Res.Dimen.hintMarginTop),
				ViewUtils.dip2px(context, Res.Dimen.contentMargin), 0);
		lay.setLayoutParams(pms2);
		lay.setOrientation(LinearLayout.HORIZONTAL);
		// Visible from the start, but it shows nothing until text is set through Res.Id.hintText.
		lay.setVisibility(View.VISIBLE);

		TextView tv = new TextView(context);
		tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv.setBackgroundDrawable(null);
		tv.setTextColor(Color.parseColor("#666666"));
		// The size is already in pixels from dip2px, so it is passed as COMPLEX_UNIT_PX to avoid
		// scaling it a second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.hintTextSize));
		tv.setId(Res.Id.hintText);
		lay.addView(tv);

		return lay;
	}

	private View createSubmitButton(Context context) {
		Button btn = new Button(context);
		LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams(
				ViewUtils.dip2px(context, Res.Dimen.buttonWidth), ViewUtils.dip2px(context,
						Res.Dimen.buttonHeight));
		pms.gravity = Gravity.CENTER_HORIZONTAL;
		pms.setMargins(0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0, 0);
		btn.setLayoutParams(pms);
		btn.setBackgroundDrawable(ViewUtils.getDrawable(context,
				300103));
		// Enabled but GONE, so the button is hidden and takes no space until something makes it
		// visible.
		btn.setEnabled(true);
		btn.setText(Res.Strings.submit);
		btn.setTextColor(ViewUtils.getButtonTextColor(context));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.buttonTextSize));
		btn.setId(Res.Id.submitButton);
		btn.setPadding(0, 0, 0, 0);
		btn.setVisibility(View.GONE);

		return btn;
	}

	private View createButtonRow(Context context) {
		LinearLayout lay = new LinearLayout(context);
		LayoutParams pms2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Padding on left, top and right only, so nothing is added below the last row.
		lay.setPadding(ViewUtils.dip2px(context, Res.Dimen.itemSpacing),
				ViewUtils.dip2px(context, Res.Dimen.itemSpacing),
				ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0);
		lay.setLayoutParams(pms2);
		lay.setOrientation(LinearLayout.HORIZONTAL);
		lay.setId(Res.Id.buttonGroup);

		Button btn1 = new Button(context);
		LinearLayout.LayoutParams pms3 = new LinearLayout.LayoutParams(
				ViewUtils.dip2px(context, Res.Dimen.smallButtonWidth), ViewUtils.dip2px(context,
						Res.Dimen.smallButtonHeight));
		pms3.gravity = Gravity.CENTER_HORIZONTAL;
		// Both buttons have weight 1, so any spare width in the row is shared equally between
		// them.
		pms3.weight = 1.0F;
		// Only the left button has a right margin, which makes the single gap between the two
		// buttons.
		pms3.setMargins(0, 0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0);
		btn1.setLayoutParams(pms3);
		btn1.setBackgroundDrawable(ViewUtils.getDrawable(context,
				300103));
		// The left button starts disabled; the right button's enabled state is left at its
		// default.
		btn1.setEnabled(false);
		btn1.setText(Res.Strings.leftButtonText);
		btn1.setTextColor(ViewUtils.getButtonTextColor(context));
		btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.buttonTextSize));
		btn1.setId(Res.Id.leftButton);
		lay.addView(btn1);

		Button btn2 = new Button(context);
		LinearLayout.LayoutParams pms4 = new LinearLayout.LayoutParams(
				ViewUtils.dip2px(context, Res.Dimen.smallButtonWidth), ViewUtils.dip2px(context,
						Res.Dimen.smallButtonHeight));
		pms4.gravity = Gravity.CENTER_HORIZONTAL;
		pms4.weight = 1.0F;
		btn2.setLayoutParams(pms4);
		btn2.setBackgroundDrawable(ViewUtils.getDrawable(context,
				300103));
		// Shows the same Res.Strings.submit text as the hidden submit button.
		btn2.setText(Res.Strings.submit);
		btn2.setTextColor(ViewUtils.getButtonTextColor(context));
		btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.buttonTextSize));
		btn2.setId(Res.Id.rightButton);
		lay.addView(btn2);

		return lay;
	}
}
