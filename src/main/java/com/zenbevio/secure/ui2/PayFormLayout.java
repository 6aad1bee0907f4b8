/*
 * Builds a payment form as a view tree in code: a white frame holding one vertical column of
 * title, amount row, input row, hidden extra text, tip row, hidden submit button and a two-button
 * action bar. No listeners, data or fields are kept here, so a caller reaches the children it must
 * fill in, show or enable through their Res.Id values with findViewById. Each build method returns
 * a fresh view, and buildContentView decides the vertical order by the order of its addView calls.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.ClearEditText;

public class PayFormLayout extends FrameLayout {
	public PayFormLayout(Context context) {
		super(context);

		// These params are only a default; a parent that adds this view with params of its own
		// replaces them.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setBackgroundColor(Color.WHITE);

		addView(buildContentView(context));
	}

	private View buildContentView(Context context) {
		LinearLayout view = new LinearLayout(context);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		view.setOrientation(LinearLayout.VERTICAL);
		// Top padding is zero because the title brings its own 8 dp top margin; the bottom uses
		// itemSpacing so the last row does not touch the frame's edge.
		view.setPadding(ViewUtils.dip2px(context, Res.Dimen.contentPaddingHorizontal), 0,
				ViewUtils.dip2px(context, Res.Dimen.contentPaddingHorizontal), ViewUtils.dip2px(context, Res.Dimen.itemSpacing));

		TextView title = new TextView(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.setMargins(0, ViewUtils.dip2px(context, 8), 0, 0);
        // In a vertical LinearLayout the child's gravity sets only its horizontal place, so a
        // short title sits centred and a long one fills the width.
        param.gravity = Gravity.CENTER_HORIZONTAL;
		title.setLayoutParams(param);
		// A single line ending in an ellipsis keeps the column's height fixed, however long the
		// text a caller sets.
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setSingleLine();
		title.setTextColor(Color.parseColor("#333333"));
		title.setTextSize(18);
		title.setId(Res.Id.titleText);
        view.addView(title);

        // The order of these addView calls is the on-screen order from top to bottom.
        view.addView(buildAmountRow(context));
        view.addView(buildInputRow(context));

        TextView test = new TextView(context);
        test.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        test.setPadding(0, ViewUtils.dip2px(context, 8), 0, ViewUtils.dip2px(context, 18));
        test.setTextColor(Color.parseColor("#333333"));
        test.setTextSize(14);
        test.setId(Res.Id.extraText);
        // GONE takes no space at all, so its 8 dp and 18 dp paddings count only once a caller
        // makes the view visible.
        test.setVisibility(GONE);
        view.addView(test);

        view.addView(buildTipRow(context));
        view.addView(buildSubmitButton(context));
        view.addView(buildActionButtons(context));
        return view;
	}

    /**
     * One fixed-height row of rowHeight: the text gets width 0 with weight 1, so it takes all the
     * width the icon leaves. For example, in a 300 px row with a 40 px icon, the text gets 260 px
     * and the icon is pushed to the right edge.
     */
    private View buildAmountRow(Context context) {
        LinearLayout layoutIcon = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dip2px(context, Res.Dimen.rowHeight));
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
        // The 8 dp left padding of the text and the 8 dp right padding of the icon give the row
        // equal insets on both sides.
        tvValue.setPadding(ViewUtils.dip2px(context, 8), 0, 0, 0);
        tvValue.setTextColor(ViewUtils.getColor(context, "ll_stand_blue_color"));
        tvValue.setTextSize(16);
        tvValue.setId(Res.Id.infoRowText);

        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtils.dip2px(context, 20));
        imgParam.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(imgParam);
        icon.setPadding(0, 0, ViewUtils.dip2px(context, 8), 0);
        icon.setImageDrawable(ViewUtils.getDrawable(context, 300105));

        layoutIcon.addView(tvValue);
        layoutIcon.addView(icon);
        return layoutIcon;
    }

    /**
     * The row is focusable in touch mode as well as focusable, so the row itself can hold focus
     * instead of its edit field. The edit field is as tall as the row and, with weight 1, as wide
     * as the row.
     */
    private View buildInputRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dip2px(context, Res.Dimen.rowHeight));
        param.setMargins(0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0, 0);
        layout.setLayoutParams(param);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        ClearEditText edit = new ClearEditText(context);
        LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(0, ViewUtils.dip2px(context, Res.Dimen.rowHeight));
        editParam.weight = 1;
        edit.setLayoutParams(editParam);
        edit.setBackgroundDrawable(ViewUtils.getDrawable(context, 300117));
        // Single line keeps the field at its fixed row height and stops Enter from adding a new
        // line.
        edit.setHint(Res.Strings.inputHint);
        edit.setSingleLine();
        edit.setId(Res.Id.inputEdit);

        layout.addView(edit);
        return layout;
    }

    /**
     * Its margins repeat the column's horizontal padding, so the tip sits further in than the rows
     * above it.
     */
    private View buildTipRow(Context context) {
        LinearLayout tipsRow = new LinearLayout(context);
        LayoutParams tipsRowParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipsRowParam.setMargins(ViewUtils.dip2px(context, Res.Dimen.contentPaddingHorizontal), ViewUtils.dip2px(context, Res.Dimen.tipMarginTop),
                ViewUtils.dip2px(context, Res.Dimen.contentPaddingHorizontal), 0);
        tipsRow.setLayoutParams(tipsRowParam);
        tipsRow.setOrientation(LinearLayout.HORIZONTAL);
        tipsRow.setVisibility(VISIBLE);

        TextView tvtips = new TextView(context);
        tvtips.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvtips.setBackgroundDrawable(null);
        tvtips.setTextColor(Color.parseColor("#666666"));
        // The size is given in pixels from ViewUtils.dip2px, so unlike the sp sizes used elsewhere
        // it is not scaled again by the user's font size setting.
        tvtips.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.tipTextSize));
        tvtips.setId(Res.Id.tipText);
        tipsRow.addView(tvtips);
        return tipsRow;
    }

    /**
     * A fixed-size button centred in the column; it starts GONE, so it is shown only when a caller
     * changes its visibility.
     */
    private View buildSubmitButton(Context context) {
        Button submit = new Button(context);
        LinearLayout.LayoutParams submitParam = new LinearLayout.LayoutParams(ViewUtils.dip2px(context, Res.Dimen.buttonWidth),
                ViewUtils.dip2px(context, Res.Dimen.buttonHeight));
        submitParam.gravity = Gravity.CENTER_HORIZONTAL;
        submitParam.setMargins(0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0, 0);

        submit.setLayoutParams(submitParam);
        submit.setBackgroundDrawable(ViewUtils.getDrawable(context, 300103));
        submit.setEnabled(true);
        submit.setText(Res.Strings.submitText);
        submit.setTextColor(ViewUtils.getButtonTextColor(context));
        submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.normalTextSize));
        submit.setId(Res.Id.submitButton);
        // Zero padding clears whatever padding the background drawable brought, so the label has
        // the full fixed width and height.
        submit.setPadding(0, 0, 0, 0);
        submit.setVisibility(View.GONE);

        return submit;
    }

    /**
     * A horizontal bar with the same itemSpacing inset on the left, top and right, and none at the
     * bottom.
     */
    private View buildActionButtons(Context context) {
        LinearLayout btnLayout = new LinearLayout(context);
        LayoutParams layoutParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnLayout.setPadding(ViewUtils.dip2px(context, Res.Dimen.itemSpacing),
                ViewUtils.dip2px(context, Res.Dimen.itemSpacing),
                ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0);
        btnLayout.setLayoutParams(layoutParam);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setId(Res.Id.actionButtonBar);

        Button nextBtn = new Button(context);
        LinearLayout.LayoutParams nextBtnParam = new LinearLayout.LayoutParams(ViewUtils.dip2px(
                context, Res.Dimen.actionButtonWidth), ViewUtils.dip2px(context, Res.Dimen.actionButtonHeight));
        nextBtnParam.gravity = Gravity.CENTER_HORIZONTAL;
        // Both buttons have the same base width and weight 1, so they end up equal. For example,
        // with 300 px of room, 100 px widths and a 10 px gap, the 90 px left over is split 45
        // each, giving 145 px per button.
        nextBtnParam.weight = 1;
        nextBtnParam.setMargins(0, 0, ViewUtils.dip2px(context, Res.Dimen.itemSpacing), 0);
        nextBtn.setLayoutParams(nextBtnParam);
        nextBtn.setBackgroundDrawable(ViewUtils.getDrawable(context, 300103));
        // Next starts disabled, so a caller must enable it before it reacts to taps.
        nextBtn.setEnabled(false);
        nextBtn.setText(Res.Strings.nextText);
        nextBtn.setTextColor(ViewUtils.getButtonTextColor(context));
        nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.normalTextSize));
        nextBtn.setId(Res.Id.nextButton);

        Button backBtn = new Button(context);
        LinearLayout.LayoutParams backBtnParam = new LinearLayout.LayoutParams(ViewUtils.dip2px(
                context, Res.Dimen.actionButtonWidth), ViewUtils.dip2px(context, Res.Dimen.actionButtonHeight));
        backBtnParam.gravity = Gravity.CENTER_HORIZONTAL;
        backBtnParam.weight = 1;
        backBtn.setLayoutParams(backBtnParam);
        backBtn.setBackgroundDrawable(ViewUtils.getDrawable(context, 300103));
        backBtn.setText(Res.Strings.submitText);
        backBtn.setTextColor(ViewUtils.getButtonTextColor(context));
        backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.normalTextSize));
        backBtn.setId(Res.Id.backButton);

        btnLayout.addView(nextBtn);
        btnLayout.addView(backBtn);

        return btnLayout;
    }
}
