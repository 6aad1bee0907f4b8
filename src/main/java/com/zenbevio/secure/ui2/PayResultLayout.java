/*
 * Builds a full-screen payment result screen in code: a title bar, then a failure card, a hint
 * card, a row of two buttons and a support row, stacked in that order. Every view that a caller
 * must change carries a Res.Id, because nothing is kept in fields. The failure and hint texts both
 * start with the same failed-payment string. Both buttons and the support row start GONE, so the
 * caller picks which to show.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

public class PayResultLayout extends LinearLayout {
	public PayResultLayout(Context context) {
		super(context);

		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));

		// The addView order sets the vertical order, with the title bar always at the top.
		addView(new TitleBar(context));
		addView(buildFailureView(context));
		addView(buildHintView(context));
		addView(buildButtonBar(context));
		addView(buildSupportRow(context));
	}

	private View buildFailureView(Context context) {
		LinearLayout view = new LinearLayout(context);
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(ViewUtils.dip2px(context, Res.Dimen.marginHorizontal), ViewUtils.dip2px(context, 12),
                ViewUtils.dip2px(context, Res.Dimen.marginHorizontal), 0);
		view.setLayoutParams(params);
		view.setBackgroundDrawable(ViewUtils.getDrawable(context, 300100));
		view.setOrientation(VERTICAL);

		TextView failureView = new TextView(context);
		LayoutParams paramsTextView = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, ViewUtils.dip2px(context, 70));
		paramsTextView.gravity = Gravity.CENTER;
		failureView.setLayoutParams(paramsTextView);
		Drawable drawable = ViewUtils.getDrawable(context, "ll_pay_failure");
		// setCompoundDrawables draws the drawable within its own bounds, so the bounds are set to
		// its minimum size first. If the lookup returns null, the text shows with no icon and no
		// padding.
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			failureView.setCompoundDrawables(drawable, null, null, null);
			failureView.setCompoundDrawablePadding(ViewUtils.dip2px(context, 8));
		}
		failureView.setGravity(Gravity.CENTER_VERTICAL);
		failureView.setTextColor(Color.parseColor("#ff0000"));
		// The size is in pixels, so it is not scaled by the font size setting; the hint below uses
		// sp and is.
		failureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.resultTextSize));
		failureView.setText(Res.Strings.payFailedText);
		failureView.setId(Res.Id.resultTitle);

		view.addView(failureView);

		return view;
	}

	private View buildHintView(Context context) {
		LinearLayout view = new LinearLayout(context);
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(ViewUtils.dip2px(context, Res.Dimen.marginHorizontal), 0,
                ViewUtils.dip2px(context, Res.Dimen.marginHorizontal), 0);
		view.setLayoutParams(params);
		view.setBackgroundDrawable(ViewUtils.getDrawable(context, 300100));
		view.setOrientation(VERTICAL);

		TextView hintView = new TextView(context);
		hintView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, 70)));
		hintView.setGravity(Gravity.CENTER);
		hintView.setTextColor(Color.parseColor("#666666"));
		hintView.setPadding(ViewUtils.dip2px(context, 8), ViewUtils.dip2px(context, 8),
				ViewUtils.dip2px(context, 8), ViewUtils.dip2px(context, 8));
		hintView.setTextSize(16);
		// It starts with the same string as the failure text; a caller that wants a different hint
		// replaces it through Res.Id.resultHint.
		hintView.setText(Res.Strings.payFailedText);
		hintView.setId(Res.Id.resultHint);

		view.addView(hintView);

		return view;
	}

	/**
	 * Each button has width 0 and weight 1, so the two share the row equally, less the 6 dp left
	 * margin on the second. A GONE button takes no share, so if only one is shown it spans the
	 * whole row (the confirm button still keeps its 6 dp margin).
	 */
	private View buildButtonBar(Context context) {
		LinearLayout view = new LinearLayout(context);
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(ViewUtils.dip2px(context, Res.Dimen.marginHorizontal), ViewUtils.dip2px(context, 16),
                ViewUtils.dip2px(context, Res.Dimen.marginHorizontal), 0);
		view.setLayoutParams(params);
		view.setOrientation(HORIZONTAL);

		Button reinputButton = new Button(context);
		LayoutParams reinputButtonParam = new LinearLayout.LayoutParams(0,
				ViewUtils.dip2px(context, 44));
		reinputButtonParam.weight = 1;
		reinputButton.setLayoutParams(reinputButtonParam);
		reinputButton.setBackgroundColor(ViewUtils.getColor(context, "ll_pay_again_bgcolor"));
		reinputButton.setTextSize(16f);
		reinputButton
				.setTextColor(ViewUtils.getColor(context, "ll_pay_again_textcolor"));
		reinputButton.setText(Res.Strings.payAgain);
		reinputButton.setId(Res.Id.payAgainButton);
		reinputButton.setVisibility(View.GONE);

		Button confirmButton = new Button(context);
		LayoutParams confirmButtonParam = new LinearLayout.LayoutParams(0,
				ViewUtils.dip2px(context, 44));
		confirmButtonParam.weight = 1;
		confirmButtonParam.setMargins(ViewUtils.dip2px(context, 6), 0, 0, 0);
		confirmButton.setLayoutParams(confirmButtonParam);
		confirmButton.setBackgroundColor(ViewUtils.getColor(context, "ll_pay_back_bgcolor"));
		confirmButton.setTextSize(16f);
		confirmButton.setTextColor(ViewUtils.getColor(context, "ll_pay_back_textcolor"));
		// Unlike the other labels, this text is looked up by name through ViewUtils.getString
		// rather than taken from Res.Strings.
		confirmButton.setText(ViewUtils.getString(context, "ll_pay_back_text"));
		confirmButton.setId(Res.Id.payBackButton);
		confirmButton.setVisibility(View.GONE);

		view.addView(reinputButton);
		view.addView(confirmButton);

		return view;
	}

	/**
	 * A white, fixed 44 dp RelativeLayout row that starts GONE. Gravity CENTER centres the icon
	 * and button together as one group.
	 */
	private View buildSupportRow(Context context) {
		RelativeLayout view = new RelativeLayout(context);
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, 44));
		params.setMargins(ViewUtils.dip2px(context, 8),
                ViewUtils.dip2px(context, 10), ViewUtils.dip2px(context, 8), 0);
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view.setGravity(Gravity.CENTER);
		view.setId(Res.Id.supportRow);
		view.setVisibility(View.GONE);

		ImageView imageView = new ImageView(context);
		LayoutParams imageParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		imageParam.gravity = Gravity.CENTER_VERTICAL;
		imageView.setLayoutParams(imageParam);
		imageView.setBackgroundDrawable(null);
		imageView.setImageDrawable(ViewUtils.getDrawable(context, 300116));
		// The button below is placed with RIGHT_OF this id, so the icon must keep
		// Res.Id.supportIcon for that placement to work.
		imageView.setId(Res.Id.supportIcon);

		Button btn_download = new Button(context);
		RelativeLayout.LayoutParams btn_p = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		btn_p.addRule(RelativeLayout.RIGHT_OF, Res.Id.supportIcon);
		btn_p.addRule(RelativeLayout.CENTER_VERTICAL);
		btn_p.setMargins(ViewUtils.dip2px(context, 8), 0, 0, 0);
		btn_download.setLayoutParams(btn_p);
		btn_download.setBackgroundDrawable(null);
		btn_download.setTextColor(ViewUtils.getColor(context, "ll_dialog_btn_gray"));
		// The button gets no id, so it can be reached only through the row, which has
		// Res.Id.supportRow.
		btn_download.setText(Res.Strings.supportButtonText);
		btn_download.setTextSize(16);

		view.addView(imageView);
		view.addView(btn_download);

		return view;
	}
}
