/*
 * Builds a compact summary block: a single-line title above one fixed-height row of blue text with
 * an icon on the right. It uses the same Res.Id values for the title, row and row text as
 * PayFormLayout does for its title and amount row, so a lookup by those ids finds the matching
 * views in either layout. Nothing is kept in fields.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

public class SummaryItemView extends FrameLayout {
    public SummaryItemView(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(buildContentView(context));
    }

    private View buildContentView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(ViewUtils.dip2px(context, Res.Dimen.contentPaddingHorizontal), 0,
                ViewUtils.dip2px(context, Res.Dimen.contentPaddingHorizontal), ViewUtils.dip2px(context, 18));

        // Unlike the centred 18 sp form title, this title fills the width, starts at the left,
        // uses 14 sp and sits 18 dp below the top.
        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.setMargins(0, ViewUtils.dip2px(context, 18), 0, 0);
        titleView.setLayoutParams(param);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(14);
        titleView.setId(Res.Id.titleText);
        view.addView(titleView);

        view.addView(buildIconRow(context));
        return view;
    }

    /**
     * The text has width 0 and weight 1, so it takes all the width the icon leaves and pushes the
     * icon to the right edge. For example, a 300 px row with a 40 px icon gives the text 260 px.
     */
    private View buildIconRow(Context context) {
        LinearLayout layoutIcon = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, Res.Dimen.rowHeight));
        param.setMargins(0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0, 0);
        layoutIcon.setLayoutParams(param);
        layoutIcon.setBackgroundDrawable(ViewUtils.getDrawable(context, 300102));
        layoutIcon.setOrientation(LinearLayout.HORIZONTAL);
        layoutIcon.setId(Res.Id.infoRow);

        TextView tvValue = new TextView(context);
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        iconParam.weight = 1; // 平分空间
        iconParam.gravity = Gravity.CENTER_VERTICAL;
        tvValue.setLayoutParams(iconParam);
        tvValue.setBackgroundDrawable(null);
        tvValue.setPadding(ViewUtils.dip2px(context, 8), 0, 0, 0);
        tvValue.setTextColor(ViewUtils.getColor(context, "ll_stand_blue_color"));
        tvValue.setTextSize(16);
        tvValue.setId(Res.Id.infoRowText);

        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtils.dip2px(context, 20));
        imgParam.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(imgParam);
        // The icon's 8 dp right padding matches the text's 8 dp left padding, giving the row equal
        // insets.
        icon.setPadding(0, 0, ViewUtils.dip2px(context, 8), 0);
        icon.setImageDrawable(ViewUtils.getDrawable(context, 300105));

        layoutIcon.addView(tvValue);
        layoutIcon.addView(icon);
        return layoutIcon;
    }
}
