package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.ui2.Res.FormColor;
import com.zenbevio.secure.ui2.Res.FormDimen;
import com.zenbevio.secure.ui2.Res.FormId;
import com.zenbevio.secure.ui2.Res.FormStrings;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CardNoEditText;

/**
 * Code entry page: title bar, a code field with a send button, a remaining-count text, and a
 * confirm button.
 */
public class SixDigitCodeForm extends LinearLayout {

	public SixDigitCodeForm(Context context) {
		super(context);
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));

		final View titBar = new TitleBar(context);
		this.addView(titBar);
		View codeInputRoot = createCodeInputRow(context);
		this.addView(codeInputRoot);

		TextView tvSurplus = new TextView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal), 0,
				ViewUtils.dip2px(context, FormDimen.marginHorizontal), 0);

		tvSurplus.setLayoutParams(lp);
		tvSurplus.setPadding(0, ViewUtils.dip2px(context, 8.0F),
				0, ViewUtils.dip2px(context, 8.0F));
		tvSurplus.setTextColor(Color.parseColor(FormColor.textColor));
		tvSurplus.setTextSize(14);
		// No text is set here, but the view still takes its 8dp top and bottom padding while
		// empty.
		tvSurplus.setId(FormId.surplusText);
		this.addView(tvSurplus);

		final Button btnSubmit = new Button(context); // 提交按钮
		lp = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lp.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, 26.0F),
				ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, 20.0F));
		btnSubmit.setLayoutParams(lp);
		btnSubmit.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300103));
		btnSubmit.setEnabled(false);
		btnSubmit.setTextColor(ViewUtils.getButtonTextColor(context));
		// Unlike the dp-in-pixels sizes elsewhere, this size is in sp and grows with the system
		// font scale.
		btnSubmit.setTextSize(25.3f);
		btnSubmit.setText(FormStrings.btnConfirm);
		btnSubmit.setId(FormId.btnSubmit);
		this.addView(btnSubmit);
	}

	private View createCodeInputRow(Context context) {
		LinearLayout root = new LinearLayout(context);
		LayoutParams lps = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lps.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, FormDimen.marginTop),
				ViewUtils.dip2px(context, FormDimen.marginHorizontal), 0);
		root.setLayoutParams(lps);
		root.setOrientation(LinearLayout.HORIZONTAL);
		final CardNoEditText codeInput = new CardNoEditText(context);
		LayoutParams lp = new LayoutParams(0, LayoutParams.FILL_PARENT);
		lp.weight = 1f;
		codeInput.setLayoutParams(lp);
		// The number class brings up a numeric keyboard. Together with the filter below, the field
		// holds at most six characters.
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				6) });
		// The frame is on the edit field itself, not on a wrapper row, so the send button sits
		// outside it.
		codeInput.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300102));
		codeInput.setHint(FormStrings.hintSixDigitCode);
		codeInput.setSingleLine(true);
		// Shares FormId.smsCodeInput and FormId.btnSendCode with the code row in CardInfoForm.
		codeInput.setId(FormId.smsCodeInput);
		Button sendButton = new Button(context); // 发送验证码
		lp = new LayoutParams(
				ViewUtils.dip2px(context, 88.0F), LayoutParams.FILL_PARENT);
		sendButton.setLayoutParams(lp);
		sendButton.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300103));
		sendButton.setEnabled(false);
		sendButton.setText(FormStrings.btnSendCode);
		sendButton.setTextColor(ViewUtils.getButtonTextColor(context));
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeSmall));
		sendButton.setId(FormId.btnSendCode);
		root.addView(codeInput);
		root.addView(sendButton);
		return root;
	}
}
