package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

/** A list row: name, a status text (e.g. 维护中) and a check mark for the selected item. */
public class ListItemRow extends LinearLayout {

    public ListItemRow(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, 48)));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ViewUtils.dip2px(context, 16), 0, ViewUtils.dip2px(context, 16), 0);
        TextView name = new TextView(context);
        name.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(16);
        name.setId(Res.Id.itemName);
        addView(name);
        TextView status = new TextView(context);
        status.setTextColor(Color.parseColor("#ff0000"));
        status.setText("维护中");
        status.setId(Res.Id.itemStatus);
        addView(status);
        ImageView check = new ImageView(context);
        check.setImageDrawable(new ConfirmButtonIcon(context));
        check.setLayoutParams(new LayoutParams(ViewUtils.dip2px(context, 12), ViewUtils.dip2px(context, 12)));
        check.setId(Res.Id.itemCheck);
        addView(check);
    }
}
