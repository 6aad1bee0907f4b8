package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.ui2.Res.FormId;
import com.zenbevio.secure.ui2.Res.FormStrings;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;

/**
 * Pattern lock page, stacked vertically in this order: title bar, lock indicator, top hint,
 * pattern view, bottom hint.
 */
public class PatternLockForm extends LinearLayout {

	public PatternLockForm(Context context) {
		super(context);
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));
		/* TitleBar */
		View tb = new TitleBar(context);
		this.addView(tb);
		LockIndicator lkView = new LockIndicator(context);

		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lkView.setLayoutParams(lps);
		// The margin is set after setLayoutParams but still applies. The view holds this same
		// params object and has not been laid out yet.
		lps.setMargins(0, ViewUtils.dip2px(context, 8.0F), 0, 0);
		lkView.setId(FormId.lockIndicator);
		this.addView(lkView);
		TextView tvHint1 = new TextView(context);
		lps = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lps.setMargins(0, ViewUtils.dip2px(context, 6.0F), 0, 0);
		lps.gravity = Gravity.CENTER_HORIZONTAL;
		tvHint1.setLayoutParams(lps);
		tvHint1.setText(FormStrings.lockHintTop);
		tvHint1.setTextColor(Color.parseColor("#999999"));
		tvHint1.setTextSize(16f);
		tvHint1.setId(FormId.lockHintTop);
		this.addView(tvHint1);
		// Wrap-content on both axes, so the pattern view's size comes from its own measuring.
		LockPatternView lockPatternView = new LockPatternView(context);
		lps = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lockPatternView.setLayoutParams(lps);
		lockPatternView.setId(FormId.lockPatternView);
		this.addView(lockPatternView);
		TextView tvHint2 = new TextView(context);
		lps = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lps.gravity = Gravity.CENTER_HORIZONTAL;
		lps.setMargins(0, ViewUtils.dip2px(context, 6.0F), 0, 0);
		tvHint2.setLayoutParams(lps);
		tvHint2.setText(FormStrings.lockHintBottom);
		tvHint2.setTextColor(Color.parseColor("#999999"));
		tvHint2.setTextSize(16f);
		tvHint2.setId(FormId.lockHintBottom);
		this.addView(tvHint2);
	}
}
