package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CardNoEditText;

/**
 * 新卡支付页: the whole new-card form (BankCardInputPage). Every touch-down is reported to the
 * OnKbdStateListener as "x,y" so that the page can record the keystroke track.
 */
public class KeyboardView extends ScrollView {

    public interface OnKbdStateListener {
        void onKeyStroke(String sensor);
    }

    private OnKbdStateListener kbdStateListener;

    public KeyboardView(Context context) {
        super(context);
        setId(Res.Id.KEYBOARD_LAYOUT);
        setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));
        LinearLayout form = box(LinearLayout.VERTICAL, 0, View.VISIBLE);
        addView(form);
        form.addView(text(Res.Id.TYPE_TITLE_TEXT, Res.Strings.TITLE_PAY_DEFAULT));
        LinearLayout hintRow = box(LinearLayout.HORIZONTAL, Res.Id.HINT_ROW, View.GONE);
        TextView subTitle = text(Res.Id.SUB_TITLE_TEXT, "");
        hintRow.addView(subTitle, new LinearLayout.LayoutParams(ViewUtils.dip2px(context, 120), LayoutParams.WRAP_CONTENT));
        hintRow.addView(text(Res.Id.CREDIT_HINT_TEXT, ""));
        form.addView(hintRow);
        form.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.TIP_CONTAINER, View.VISIBLE), null,
                text(Res.Id.OWNER_TEXT, ""), text(Res.Id.AMOUNT_TEXT, "")));
        form.addView(row(box(LinearLayout.VERTICAL, Res.Id.REPAY_CONTAINER, View.GONE), null, text(Res.Id.REPAY_OWNER_TEXT, ""),
                text(Res.Id.REPAY_AMOUNT_TEXT, ""), text(Res.Id.REPAYMENT_TEXT, ""), text(Res.Id.EXPLAIN_TEXT, "")));
        form.addView(text(Res.Id.BANK_CARD_TYPE_TEXT, ""));
        CardNoEditText cardNo = new CardNoEditText(context);
        form.addView(row(box(LinearLayout.HORIZONTAL, 0, View.VISIBLE), "卡号", edit(cardNo, Res.Id.CARD_NO_EDIT, InputType.TYPE_CLASS_PHONE),
                icon(Res.Id.EXPLAIN_ICON, View.GONE)));
        form.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.BANK_INFO_ROW, View.GONE), null, text(Res.Id.BANK_NAME_TEXT, ""),
                icon(Res.Id.CLOSE_ICON, View.VISIBLE)));
        form.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.BANK_HINT_ROW, View.GONE), null,
                text(Res.Id.BANK_HINT_TEXT, Res.Strings.BANK_HINT_DEFAULT)));
        LinearLayout fields = box(LinearLayout.VERTICAL, Res.Id.FIELD_CONTAINER, View.GONE);
        form.addView(fields);
        fields.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.NAME_ROW, View.GONE), "持卡人",
                edit(new StyledEditText(context), Res.Id.NAME_EDIT, InputType.TYPE_CLASS_TEXT), icon(Res.Id.NAME_HELP_ICON, View.GONE)));
        fields.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.ID_NO_ROW, View.VISIBLE), "身份证",
                edit(new StyledEditText(context), Res.Id.ID_NO_EDIT, InputType.TYPE_CLASS_TEXT), icon(Res.Id.ID_NO_HELP_ICON, View.GONE)));
        TextView expiry = text(Res.Id.EXPIRY_TEXT, "");
        expiry.setFocusable(true);
        expiry.setFocusableInTouchMode(true);
        expiry.setClickable(true);
        fields.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.EXPIRY_ROW, View.GONE), "有效期", expiry,
                icon(Res.Id.CREDIT_TIME_ICON, View.VISIBLE)));
        fields.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.CVV2_ROW, View.GONE), "CVV2",
                edit(new EditText(context), Res.Id.CVV2_EDIT, InputType.TYPE_CLASS_NUMBER), icon(Res.Id.CREDIT_CVV_ICON, View.VISIBLE)));
        fields.addView(row(box(LinearLayout.HORIZONTAL, Res.Id.MOBILE_ROW, View.VISIBLE), "手机号",
                edit(new EditText(context), Res.Id.MOBILE_EDIT, InputType.TYPE_CLASS_PHONE), icon(Res.Id.MOBILE_HELP_ICON, View.GONE)));
        TextView extraText = text(Res.Id.EXTRA_TEXT, "");
        extraText.setVisibility(View.GONE);
        fields.addView(extraText);
        LinearLayout extras = box(LinearLayout.VERTICAL, Res.Id.EXTRA_CONTAINER, View.GONE);
        form.addView(extras);
        extras.addView(row(box(LinearLayout.HORIZONTAL, 0, View.VISIBLE), "验证码",
                edit(new CardNoEditText(context), Res.Id.AUTH_CODE_EDIT, InputType.TYPE_CLASS_NUMBER),
                button(Res.Id.PAY_BUTTON, Res.Strings.leftButtonText)));
        TextView help = text(Res.Id.HELP_TEXT, Res.Strings.HELP_TITLE);
        help.setVisibility(View.GONE);
        extras.addView(help);
        extras.addView(text(Res.Id.PROTOCOL_TEXT, Res.Strings.PROTOCOL));
        extras.addView(button(Res.Id.SEND_BUTTON, Res.Strings.submit));
    }

    public void setOnkbdStateListener(OnKbdStateListener listener) {
        this.kbdStateListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && kbdStateListener != null) {
            kbdStateListener.onKeyStroke((int) event.getX() + "," + (int) event.getY());
        }
        return super.dispatchTouchEvent(event);
    }

    private LinearLayout box(int orientation, int id, int visibility) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(orientation);
        box.setGravity(Gravity.CENTER_VERTICAL);
        if (id != 0) {
            box.setId(id);
        }
        box.setVisibility(visibility);
        box.setPadding(ViewUtils.dip2px(getContext(), 12), 0, ViewUtils.dip2px(getContext(), 12), 0);
        return box;
    }

    /** Adds an optional label and the views to the row, the first view taking the free width. */
    private LinearLayout row(LinearLayout row, String label, View... views) {
        if (label != null) {
            TextView labelView = text(0, label);
            row.addView(labelView, new LinearLayout.LayoutParams(ViewUtils.dip2px(getContext(), 72), LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < views.length; i++) {
            row.addView(views[i], i == 0 && row.getOrientation() == LinearLayout.HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, ViewUtils.dip2px(getContext(), 48), 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    private TextView text(int id, String value) {
        TextView view = new TextView(getContext());
        if (id != 0) {
            view.setId(id);
        }
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(value);
        return view;
    }

    private EditText edit(EditText edit, int id, int inputType) {
        edit.setId(id);
        edit.setSingleLine(true);
        edit.setInputType(inputType);
        return edit;
    }

    private ImageView icon(int id, int visibility) {
        ImageView icon = new ImageView(getContext());
        icon.setId(id);
        icon.setVisibility(visibility);
        icon.setImageDrawable(id == Res.Id.CLOSE_ICON ? ViewUtils.getDrawable(getContext(), 300114)
                : ViewUtils.getDrawable(getContext(), "ll_help_hint"));
        return icon;
    }

    private Button button(int id, String label) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(label);
        button.setEnabled(false);
        button.setTextColor(ViewUtils.getButtonTextColor(getContext()));
        return button;
    }
}
