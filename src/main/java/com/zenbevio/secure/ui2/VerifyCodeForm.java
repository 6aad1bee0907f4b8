package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.ui2.Res.FormDimen;
import com.zenbevio.secure.ui2.Res.FormId;
import com.zenbevio.secure.ui2.Res.FormStrings;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.InputEditText;

/**
 * Verification page: title bar, a hint message line, a labelled code field, and a confirm button.
 */
public class VerifyCodeForm extends LinearLayout {

	public VerifyCodeForm(Context context) {
		super(context);
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));
		/* TitleBar */
		View tb = new TitleBar(context);
		this.addView(tb);

		// No text is set here; the width fills the row between the horizontal margins.
		TextView tvHintMsg = new TextView(context);
		LayoutParams lps = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		lps.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, FormDimen.marginTop),
				ViewUtils.dip2px(context, FormDimen.marginHorizontal), 0);
		tvHintMsg.setLayoutParams(lps);
		tvHintMsg.setGravity(Gravity.CENTER_VERTICAL);
		tvHintMsg.setTextColor(Color.parseColor("#333333"));
		tvHintMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		tvHintMsg.setId(FormId.verifyHintMessage);
		this.addView(tvHintMsg);
		View inputView = createVerifyCodeRow(context);
		this.addView(inputView);

		Button btnCommit = new Button(context);
		lps = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lps.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, 26.0F), ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, 20.0F));
		btnCommit.setLayoutParams(lps);
		btnCommit.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300103));
		// Starts disabled; nothing in this class enables it.
		btnCommit.setEnabled(false);
		btnCommit.setTextColor(ViewUtils.getButtonTextColor(context));
		btnCommit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeButton));
		btnCommit.setText(FormStrings.btnConfirm);
		btnCommit.setId(FormId.btnSubmit);
		this.addView(btnCommit);
	}

	private View createVerifyCodeRow(Context context) {
		LinearLayout root = new LinearLayout(context);
		LayoutParams lps = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lps.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, FormDimen.marginTop),
				ViewUtils.dip2px(context, FormDimen.marginHorizontal), 0);
		root.setLayoutParams(lps);
		// The row carries the frame and mirrors the code field's focus and press state. The
		// field's own background is cleared below.
		root.setAddStatesFromChildren(true);
		root.setBackgroundDrawable(ViewUtils.getDrawable(context,
				300102));
		root.setOrientation(LinearLayout.HORIZONTAL);
		TextView tvLabel = new TextView(context);
		tvLabel.setLayoutParams(new LayoutParams(
				ViewUtils.dip2px(context, FormDimen.labelWidth),
				LayoutParams.FILL_PARENT));
		tvLabel.setPadding(ViewUtils.dip2px(context, FormDimen.paddingSmall), 0, 0, 0);
		tvLabel.setTextColor(Color.parseColor("#333333"));
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		tvLabel.setText(FormStrings.labelVerifyCode);
		tvLabel.setGravity(Gravity.CENTER_VERTICAL);
		root.addView(tvLabel);
		InputEditText codeEdit = new InputEditText(context);
		// FILL_PARENT without weight takes only the width left after the label, because this is
		// the last child of the horizontal row. A view added after it would get no width.
		lps = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		codeEdit.setLayoutParams(lps);
		codeEdit.setHint(FormStrings.hintVerifyCode);
		codeEdit.setBackgroundDrawable(null);
		// `this` is the form instance, since this builder is an instance method.
		codeEdit.setKeyListener(new VerifyCodeKeyListener(this));
		// Caps the code at four characters, where SixDigitCodeForm allows six.
		codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				4) });
		codeEdit.setId(FormId.verifyCodeInput);
		root.addView(codeEdit);

		return root;
	}
}
