package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's dialog frame: a header (logo, title, close icon), a body or a message, and a row of buttons.
 */
public class BankPickerDialog extends Dialog {
    private final LinearLayout header, buttonBar;
    private final ImageView logoView, closeView;
    private final TextView titleView, messageView;
    private final FrameLayout body;
    private final List<Button> buttons = new ArrayList<Button>();

    public BankPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = ViewUtils.dip2px(context, 12);
        root.setPadding(pad, pad, pad, pad);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        logoView.setVisibility(View.GONE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.parseColor("#333333"));
        closeView = new ImageView(context);
        closeView.setVisibility(View.GONE);
        header.addView(logoView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        header.addView(closeView);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        body = new FrameLayout(context);
        buttonBar = new LinearLayout(context);
        root.addView(header);
        root.addView(messageView);
        root.addView(body);
        root.addView(buttonBar);
        setContentView(root);
    }

    public void addButton(View.OnClickListener listener, String label, Drawable background) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundDrawable(background);
        button.setOnClickListener(listener);
        buttons.add(button);
    }

    /** Puts the added buttons side by side, sharing the width. */
    public void layoutButtons() {
        buttonBar.removeAllViews();
        for (Button button : buttons) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewUtils.dip2px(getContext(), 44), 1);
            lp.setMargins(ViewUtils.dip2px(getContext(), 4), ViewUtils.dip2px(getContext(), 8), ViewUtils.dip2px(getContext(), 4), 0);
            buttonBar.addView(button, lp);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setLogo(Drawable logo) {
        logoView.setImageDrawable(logo);
        logoView.setVisibility(logo == null ? View.GONE : View.VISIBLE);
    }

    public void setCloseButton(Drawable icon, View.OnClickListener listener) {
        closeView.setImageDrawable(icon);
        closeView.setOnClickListener(listener);
        closeView.setVisibility(View.VISIBLE);
        closeView.setMinimumWidth(ViewUtils.dip2px(getContext(), 24));
        closeView.setMinimumHeight(ViewUtils.dip2px(getContext(), 24));
    }

    public void setBodyView(View view) {
        body.removeAllViews();
        body.addView(view);
    }

    public void setMessage(String message, Drawable icon) {
        messageView.setText(message);
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        messageView.setVisibility(View.VISIBLE);
    }

    /** 0 shows the dialog at the bottom of the screen, anything else in the middle. */
    public void setPosition(int position) {
        getWindow().setGravity(position == 0 ? Gravity.BOTTOM : Gravity.CENTER);
    }

    /** 0 shows the body alone, without the header. */
    public void setDisplayMode(int mode) {
        header.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    /** Relabels the last added button, the one that carries the dialog's action. */
    public void setPositiveText(String text) {
        if (!buttons.isEmpty()) {
            buttons.get(buttons.size() - 1).setText(text);
        }
    }
}
