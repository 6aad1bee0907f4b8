/*
 * Builds a small loading indicator: a progress icon above a single-line white caption, both
 * centred in a column sized to its content. The caption is empty at creation and carries the id
 * Res.Id.loadingText, so its text is set elsewhere.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.ProgressIconView;

public class LoadingView extends LinearLayout {

	public LoadingView(Context context) {
		super(context);

		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);

		ProgressIconView piv = new ProgressIconView(context);
		LinearLayout.LayoutParams pms1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pms1.gravity = Gravity.CENTER_HORIZONTAL;
		piv.setLayoutParams(pms1);

		// Both the icon and its background are looked up by resource name, while the caption's
		// background is looked up by a numeric key.
		piv.setBackgroundDrawable(ViewUtils.getDrawable(context, "ll_icon_bg_loading"));
		Drawable iconLoading = ViewUtils.getDrawable(context, "ll_icon_loading");
		piv.setImageDrawable(iconLoading);

		TextView title = new TextView(context);
		LinearLayout.LayoutParams pms2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Leaves a 6 gap between the icon and the caption.
		pms2.setMargins(0, ViewUtils.dip2px(context, 6.0F), 0, 0);
		title.setLayoutParams(pms2);
		title.setBackgroundDrawable(ViewUtils.getDrawable(context, 300113));
		title.setPadding(ViewUtils.dip2px(context, 8.0F), 0,
				ViewUtils.dip2px(context, 8.0F), 0);
		title.setSingleLine();
		// White text, drawn over the caption's own background drawable.
		title.setTextColor(Color.parseColor("#FFFFFFFF"));
		title.setTextSize(14.0F);
		title.setId(Res.Id.loadingText);

		// The icon is added before the caption, so it sits on top in this vertical layout.
		addView(piv);
		addView(title);
	}
}
