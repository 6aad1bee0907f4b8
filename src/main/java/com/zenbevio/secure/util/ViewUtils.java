package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;

/** View and text helpers of the SDK. Host resources are looked up by name ("ll_*") and fall back to plain values. */
public final class ViewUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static int hostId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getColor(Context context, String name) {
        int id = hostId(context, name, "color");
        return id == 0 ? 0 : context.getResources().getColor(id);
    }

    public static String getString(Context context, String name) {
        int id = hostId(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public static Drawable getDrawable(Context context, String name) {
        int id = hostId(context, name, "drawable");
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /** The SDK's own drawables by code: 300103 button, 300100/300102/300117 framed white areas, others plain. */
    public static Drawable getDrawable(Context context, int code) {
        if (code != 300100 && code != 300102 && code != 300103 && code != 300117) return new ColorDrawable(Color.TRANSPARENT);
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(dip2px(context, 4));
        d.setColor(code == 300103 ? Color.parseColor("#3f8ef2") : Color.WHITE);
        if (code != 300103) d.setStroke(1, Color.parseColor("#dddddd"));
        return d;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ColorStateList getButtonTextColor(Context context) {
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{Color.parseColor("#cccccc"), Color.WHITE});
    }

    /** Colours for the pressed, focused, selected, checked and disabled states, then the default. */
    public static ColorStateList createColorStateList(int pressed, int focused, int selected, int checked, int disabled, int normal) {
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {android.R.attr.state_selected},
                {android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {}};
        return new ColorStateList(states, new int[]{pressed, focused, selected, checked, disabled, normal});
    }

    public static String maskName(String name) {
        if (isEmpty(name)) return "";
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < name.length(); i++) b.append('*');
        return b.append(name.charAt(name.length() - 1)).toString();
    }

    public static String maskIdNo(String idNo) {
        if (isEmpty(idNo) || idNo.length() < 8) return idNo == null ? "" : idNo;
        return idNo.substring(0, 3) + "***********".substring(0, idNo.length() - 7) + idNo.substring(idNo.length() - 4);
    }

    public static String maskCardNo(String cardNo) {
        if (isEmpty(cardNo) || cardNo.length() < 8) return cardNo == null ? "" : cardNo;
        return cardNo.substring(0, 4) + " **** **** " + cardTail(cardNo);
    }

    public static String formatCardNo(String cardNo) {
        return cardNo == null ? "" : cardNo.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    public static String cardTail(String cardNo) {
        if (cardNo == null) return "";
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    /** A copy of the card for this order's request, so edits do not touch the stored card. */
    public static BankCard copyForOrder(BankCard card, PayOrder order) {
        return card == null ? null : BankCard.fromJson(card.toJson());
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
