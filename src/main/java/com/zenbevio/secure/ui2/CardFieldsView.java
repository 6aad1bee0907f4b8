package com.zenbevio.secure.ui2;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

/** Body of the card supplement dialog: a tip and the rows the card's field flags switch on. */
public class CardFieldsView extends LinearLayout {

    public CardFieldsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView tip = new TextView(context);
        tip.setId(Res.Id.cardTipText);
        addView(tip);
        addRow("持卡人", new StyledEditText(context), Res.Id.acctNameEdit, Res.Id.acctNameRow);
        addRow("身份证号", new StyledEditText(context), Res.Id.idEdit, Res.Id.idRow);
        EditText cvn = new EditText(context);
        cvn.setInputType(InputType.TYPE_CLASS_NUMBER);
        addRow("CVV2", cvn, Res.Id.cvnEdit, Res.Id.cvnRow);
        TextView expiry = new TextView(context);
        expiry.setFocusable(true);
        expiry.setFocusableInTouchMode(true);
        addRow("有效期", expiry, Res.Id.expiryText, Res.Id.expiryRow);
    }

    private void addRow(String label, TextView field, int fieldId, int rowId) {
        LinearLayout row = new LinearLayout(getContext());
        row.setId(rowId);
        row.setVisibility(View.GONE);
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        row.addView(labelView, new LayoutParams(ViewUtils.dip2px(getContext(), 80), LayoutParams.WRAP_CONTENT));
        field.setId(fieldId);
        field.setSingleLine(true);
        row.addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(getContext(), 48)));
    }
}
