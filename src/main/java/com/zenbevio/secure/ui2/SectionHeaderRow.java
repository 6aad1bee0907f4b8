package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

/** Group header of the card list. */
public class SectionHeaderRow extends LinearLayout {

    public SectionHeaderRow(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setPadding(ViewUtils.dip2px(context, 16), ViewUtils.dip2px(context, 8), 0, ViewUtils.dip2px(context, 8));
        title.setTextColor(Color.parseColor("#999999"));
        title.setId(Res.Id.headerTitle);
        addView(title);
    }
}
