/*
 * Builds a full-screen vertical layout with a title bar at the top and a WebView below it, which a
 * caller finds by Res.Id.webView.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenbevio.secure.util.ViewUtils;

public class WebViewLayout extends LinearLayout {
	public WebViewLayout(Context context) {
		super(context);

		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));

		addView(new TitleBar(context));

		WebView view = new WebView(context);
		// MATCH_PARENT height in a vertical LinearLayout gives the WebView the height left under
		// the title bar.
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setId(Res.Id.webView);
		addView(view);
	}
}
