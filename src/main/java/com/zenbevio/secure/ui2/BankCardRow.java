package com.zenbevio.secure.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.ui2.Res.FormId;
import com.zenbevio.secure.util.ViewUtils;

/**
 * List row showing a bank name, the card's tail number to its right, and a status pinned to the
 * row's right edge.
 */
public class BankCardRow extends RelativeLayout {

	public BankCardRow(Context context) {
		super(context);
		// The row is built to sit inside an AbsListView, so it carries that list's LayoutParams
		// type. Its height is fixed at 60dp.
		this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dip2px(context, 60.0F)));
		this.setBackgroundColor(Color.parseColor("#eff1f3"));
		this.setGravity(Gravity.CENTER_VERTICAL);

		TextView tvName = new TextView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(ViewUtils.dip2px(context, 22.0F), 0, 0, 0);
		tvName.setLayoutParams(lp);
		// Only the last of the six colours differs. Which view state each argument maps to is set
		// by the argument order of ViewUtils.createColorStateList.
		ColorStateList c = ViewUtils.createColorStateList(Color.parseColor("#999999"),
				Color.parseColor("#999999"), Color.parseColor("#999999"),
				Color.parseColor("#999999"), Color.parseColor("#999999"),
				Color.parseColor("#333333"));
		tvName.setTextColor(c);
		tvName.setTextSize(18);
		tvName.setText("人民银行");
		// The tail-number view anchors to this id with RIGHT_OF, so the id has to stay unique
		// within this row.
		tvName.setId(FormId.bankName);
		this.addView(tvName);

		TextView ivBgName = new TextView(context);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(ViewUtils.dip2px(context, 10.0F), 0, 0, 0);
		lp.addRule(RelativeLayout.RIGHT_OF, FormId.bankName);
		ivBgName.setLayoutParams(lp);
		ivBgName.setTextColor(Color.parseColor("#999999"));
		ivBgName.setTextSize(16);
		ivBgName.setText("尾号1234");
		ivBgName.setId(FormId.cardTailNumber);
		this.addView(ivBgName);

		TextView tvStatus = new TextView(context);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0, 0, ViewUtils.dip2px(context, 8.0F), 0);
		tvStatus.setLayoutParams(lp);
		tvStatus.setTextColor(Color.parseColor("#ff0000"));
		tvStatus.setTextSize(16);
		tvStatus.setId(FormId.bankStatus);
		tvStatus.setText("维护中");
		this.addView(tvStatus);
	}

}
