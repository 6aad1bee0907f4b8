package com.zenbevio.secure.ui2;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Month and year, each between a "-" and a "+" button. */
public class YearMonthView extends LinearLayout {

    public YearMonthView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addColumn(Res.Id.monthPrev, Res.Id.monthText, Res.Id.monthNext);
        addColumn(Res.Id.yearPrev, Res.Id.yearText, Res.Id.yearNext);
    }

    private void addColumn(int prevId, int textId, int nextId) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        Button next = new Button(getContext());
        next.setText("+");
        next.setId(nextId);
        TextView text = new TextView(getContext());
        text.setTextSize(18);
        text.setId(textId);
        Button prev = new Button(getContext());
        prev.setText("-");
        prev.setId(prevId);
        column.addView(next);
        column.addView(text);
        column.addView(prev);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
