package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenbevio.secure.ui2.CancelButtonIcon;
import com.zenbevio.secure.ui2.ConfirmButtonIcon;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.YearMonthView;

import java.util.Locale;

public class YearMonthPicker {
	static private void setYearText(Context context, TextView yearView, int year) {
		yearView.setText(year + "");
		yearView.setTag(Integer.valueOf(year));
	}
	static private void setMonthText(Context context, TextView monthView, int month) {
		monthView.setText(String.format(Locale.getDefault(), Res.Strings.monthFormat, month));
		monthView.setTag(Integer.valueOf(month));
	}

	static void nextMonth(Context context, TextView monthView) {
		Integer month = (Integer) monthView.getTag();
		month = (month == 12) ? 1 : month + 1;
		setMonthText(context, monthView, month);
	}

	static void prevMonth(Context context, TextView monthView) {
		Integer month = (Integer) monthView.getTag();
		month = (month == 1) ? 12 : month - 1;
		setMonthText(context, monthView, month);
	}

	static void nextYear(Context context, TextView yearView) {
		Integer year = (Integer) yearView.getTag();
		year = (year == 2099) ? 2013 : year + 1;
		setYearText(context, yearView, year);
	}

	static void prevYear(Context context, TextView yearView) {
		Integer year = (Integer) yearView.getTag();
		year = (year == 2013) ? 2099 : year - 1;
		setYearText(context, yearView, year);
	}
	public static interface DateSetListener {
		void onDateSet(int year, int month);
	}
	public static Dialog createDialog(final Context context, int defaultYear, int defaultMonth, final DateSetListener listener) {
		final BankPickerDialog datePicker = new BankPickerDialog(context);

		View dialogView = new YearMonthView(context);

		final TextView monthView = (TextView) dialogView.findViewById(Res.Id.monthText);
		final TextView yearView = (TextView) dialogView.findViewById(Res.Id.yearText);

		setYearText(context, yearView, defaultYear);
		setMonthText(context, monthView, defaultMonth);

		OnClickListener clickListener = new OnClickListener() {

			public void onClick(View v) {
				int id = v.getId();
				if (id == Res.Id.monthPrev) {
					prevMonth(context, monthView);
				} else if (id == Res.Id.monthNext) {
					nextMonth(context, monthView);
				} else if (id == Res.Id.yearPrev) {
					prevYear(context, yearView);
				} else if (id == Res.Id.yearNext) {
					nextYear(context, yearView);
				}
			}
		};
		dialogView.findViewById(Res.Id.monthPrev).setOnClickListener(clickListener);
		dialogView.findViewById(Res.Id.monthNext).setOnClickListener(clickListener);
		dialogView.findViewById(Res.Id.yearPrev).setOnClickListener(clickListener);
		dialogView.findViewById(Res.Id.yearNext).setOnClickListener(clickListener);

		datePicker.addButton(new OnClickListener() {

			public void onClick(View v) {
				datePicker.cancel();
			}
		}, Res.Strings.cancel, (new CancelButtonIcon(context)));


		datePicker.addButton(new OnClickListener() {
			public void onClick(View v) {
				datePicker.dismiss();
				if (listener != null) {
					listener.onDateSet((Integer) yearView.getTag(), (Integer) monthView.getTag());
				}
			}
		}, Res.Strings.confirm, (new ConfirmButtonIcon(context)));
		datePicker.layoutButtons();
		datePicker.setTitleText(Res.Strings.datePickerTitle);

		datePicker.setBodyView(dialogView);

		datePicker.show();
		return datePicker;

	}
}
