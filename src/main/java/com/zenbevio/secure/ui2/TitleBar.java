package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

/** 标题栏 of the SDK pages; without a title it shows the host's "ll_title". */
public class TitleBar extends LinearLayout {

    public TitleBar(Context context) {
        this(context, ViewUtils.getString(context, "ll_title"));
    }

    public TitleBar(Context context, String title) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, 48)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(ViewUtils.getColor(context, "ll_stand_blue_color"));
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setText(title);
        addView(titleView);
    }
}
