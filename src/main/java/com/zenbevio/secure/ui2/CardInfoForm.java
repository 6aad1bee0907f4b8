package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.ui2.Res.FormColor;
import com.zenbevio.secure.ui2.Res.FormDimen;
import com.zenbevio.secure.ui2.Res.FormId;
import com.zenbevio.secure.ui2.Res.FormStrings;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CardNoEditText;
import com.zenbevio.secure.widget.InputEditText;

/**
 * Card info page: a title bar over a scroll view. The scroll view holds a header row, the phone
 * row, and a section with the SMS code row and the next button.
 */
public class CardInfoForm extends LinearLayout {

	public CardInfoForm(Context context) {
		super(context);
		this.setId(FormId.cardInfoForm);
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(ViewUtils.getColor(context, "ll_bg_activity"));
		View titleBar = new TitleBar(context, FormStrings.titleCardInfo);
		this.addView(titleBar);
		ScrollView root = new ScrollView(context);
		LayoutParams lps = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(lps);
		root.setScrollBarStyle(8);
		this.addView(root);

		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		ll.setOrientation(VERTICAL);
		root.addView(ll);

		View headTips = createHeaderRow(context);
		ll.addView(headTips);

		View inputPhone = createPhoneRow(context);
		ll.addView(inputPhone);

		View btnRoot = createSubmitSection(context);
		ll.addView(btnRoot);
	}

	private View createHeaderRow(Context context) {
		LinearLayout root = new LinearLayout(context);
		LayoutParams lps = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		lps.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, FormDimen.headerMarginTop), 0, 0);
		root.setLayoutParams(lps);
		root.setOrientation(LinearLayout.HORIZONTAL);
		TextView tvSubscribe = new TextView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		tvSubscribe.setLayoutParams(lp);
		tvSubscribe.setTextColor(Color.parseColor(FormColor.textColor));
		// The size is given in pixels converted from dp, so unlike an sp size it does not follow
		// the system font scale. The other texts in this form use the same pattern.
		tvSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		tvSubscribe.setId(FormId.subscribeInfo);
		TextView tvSurplusQuota = new TextView(context); // 剩余额度详情
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(ViewUtils.dip2px(context, FormDimen.paddingSmall), 0, 0, 0);
		lp.gravity = Gravity.CENTER_VERTICAL;
		tvSurplusQuota.setLayoutParams(lp);
		tvSurplusQuota.setTextColor(Color.parseColor(FormColor.textColor));
		tvSurplusQuota.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		tvSurplusQuota.setId(FormId.surplusQuota);
		root.addView(tvSubscribe);
		root.addView(tvSurplusQuota);
		return root;
	}

	private View createPhoneRow(Context context) {
		LinearLayout root = new LinearLayout(context);
		LayoutParams lps = new LayoutParams(
				LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lps.setMargins(
				ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, FormDimen.marginTop),
				ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				0);
		root.setLayoutParams(lps);
		// The row draws the frame, and its background picks up the focused or pressed state of the
		// edit text inside. The edit's own background is removed below so only one frame shows.
		root.setAddStatesFromChildren(true);
		root.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300102));
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setId(FormId.phoneLayout);
		TextView tvLabel = new TextView(context); // 手机号
		tvLabel.setLayoutParams(new LayoutParams(
				ViewUtils.dip2px(context, FormDimen.labelWidth),
				LayoutParams.FILL_PARENT));
		tvLabel.setGravity(Gravity.CENTER_VERTICAL);
		tvLabel.setPadding(ViewUtils.dip2px(context, FormDimen.paddingSmall), 0, 0, 0);
		tvLabel.setTextColor(Color.parseColor(FormColor.textColor));
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		tvLabel.setText(FormStrings.labelPhone);
		InputEditText phoneEdit = new InputEditText(context); // 手机号输入框
		// Zero width with weight 1 gives the edit field whatever width the fixed-width label
		// leaves.
		LayoutParams lp = new LayoutParams(0, LayoutParams.FILL_PARENT);
		lp.weight = 1f;
		phoneEdit.setLayoutParams(lp);
		phoneEdit.setBackgroundDrawable(null);
		phoneEdit.setHint(FormStrings.hintPhone);
		phoneEdit.setKeyListener(new CardNumberKeyListener(this));
		// setFilters replaces any earlier filters, so the 13-character cap is the only filter left
		// on this field.
		phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				13) });
		phoneEdit.setSingleLine(true);
		phoneEdit.setId(FormId.phoneInput);

		root.addView(tvLabel);
		root.addView(phoneEdit);
		return root;
	}

	private View createSubmitSection(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setId(FormId.submitLayout);

		// The code row sits inside the submit section, so the submitLayout id covers both the code
		// row and the next button.
		View inputVcRoot = createSmsCodeRow(context);
		root.addView(inputVcRoot);

		Button btnNext = new Button(context); // 下一步
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lp.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, 26.0F), ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, 20.0F));
		btnNext.setLayoutParams(lp);
		btnNext.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300103));
		// Starts disabled; nothing in this class enables it.
		btnNext.setEnabled(false);
		btnNext.setTextColor(ViewUtils.getButtonTextColor(context));
		btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeButton));
		btnNext.setText(FormStrings.btnNext);
		btnNext.setId(FormId.btnSubmit);
		root.addView(btnNext);
		return root;
	}

	private View createSmsCodeRow(Context context) {
		LinearLayout root = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		lp.setMargins(ViewUtils.dip2px(context, FormDimen.marginHorizontal),
				ViewUtils.dip2px(context, FormDimen.marginTop),
				ViewUtils.dip2px(context, FormDimen.marginHorizontal), 0);
		root.setLayoutParams(lp);
		root.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout ll = new LinearLayout(context);
		lp = new LayoutParams(0, ViewUtils.dip2px(context, FormDimen.itemHeight));
		lp.weight = 1f;
		ll.setLayoutParams(lp);
		ll.setAddStatesFromChildren(true);
		ll.setBackgroundDrawable(ViewUtils.getDrawable(
				context,
				300102));
		ll.setOrientation(LinearLayout.HORIZONTAL);
		TextView tvRight = new TextView(context); // 验证码
		tvRight.setLayoutParams(new LayoutParams(
				ViewUtils.dip2px(context, FormDimen.labelWidth),
				LayoutParams.FILL_PARENT));
		tvRight.setGravity(Gravity.CENTER_VERTICAL);
		tvRight.setPadding(ViewUtils.dip2px(context, FormDimen.paddingSmall), 0, 0, 0);
		tvRight.setTextColor(Color.parseColor(FormColor.textColor));
		tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		tvRight.setText(FormStrings.labelSmsCode);
		CardNoEditText etVcInput = new CardNoEditText(context); // 验证码输入框
		lp = new LayoutParams(0, LayoutParams.FILL_PARENT);
		lp.weight = 1f;
		etVcInput.setLayoutParams(lp);
		etVcInput.setPadding(0, 0, ViewUtils.dip2px(context, 8.0F), 0);
		etVcInput.setBackgroundDrawable(null);
		etVcInput.setHint(FormStrings.hintSmsCode);
		etVcInput.setSingleLine(true);
		etVcInput.setId(FormId.smsCodeInput);
		ll.addView(tvRight);
		ll.addView(etVcInput);
		Button btnSendVc = new Button(context);
		// Fixed at 88dp wide; the weighted frame to its left takes the rest of the row.
		lp = new LayoutParams(ViewUtils.dip2px(context, 88.0F),
				ViewUtils.dip2px(context, FormDimen.itemHeight));
		btnSendVc.setLayoutParams(lp);
		btnSendVc.setBackgroundDrawable(ViewUtils.getDrawable(context,
				300103));
		btnSendVc.setEnabled(false);
		btnSendVc.setTextColor(ViewUtils.getButtonTextColor(context));
		btnSendVc.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, FormDimen.textSizeNormal));
		btnSendVc.setText(FormStrings.btnSendCode);
		btnSendVc.setId(FormId.btnSendCode);
		// This runs after setBackgroundDrawable, which can replace the padding with the drawable's
		// own. Zeroing it here gives the label the full 88dp, but only if it stays after the
		// background call.
		btnSendVc.setPadding(0, 0, 0, 0);
		root.addView(ll);
		root.addView(btnSendVc);
		return root;
	}

}
