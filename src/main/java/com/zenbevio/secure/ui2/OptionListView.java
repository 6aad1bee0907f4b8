package com.zenbevio.secure.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

/** Body of the option list dialog. */
public class OptionListView extends LinearLayout {

    public OptionListView(Context context) {
        super(context);
        ListView list = new ListView(context);
        list.setId(Res.Id.optionList);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
