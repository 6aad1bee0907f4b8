package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.ui2.CardFieldsView;
import com.zenbevio.secure.ui2.ConfirmButtonIcon;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;

import java.util.Calendar;
import java.util.Locale;

public class CardInputDialog implements View.OnClickListener {
    Context context = null;
    PayOrder order;

    CardDialogListener listener;
    private TextView cardLabel;
    private EditText acctNameInput;
    private EditText idInput;
    private EditText cvnInput;
    TextView expiryView;
    private LinearLayout acctNameRow;
    private LinearLayout idRow;
    private LinearLayout expiryRow;
    private LinearLayout cvnRow;
    private BankPickerDialog dialog = null;
    final Calendar calendar = Calendar.getInstance();
    boolean forced = false;
    private BankCard bankCard;
    private BankCard editedCard;
    private String sessionId;
    private String clientId;
    private String cardFlags;
    private Dialog pickerDialog;

    public CardInputDialog(Context context, PayOrder payOrder,
            BankCard bankCard, String limitPay, String uuid, String flags) {
        super();
        this.context = context;
        this.order = payOrder;
        this.bankCard = bankCard;
        this.editedCard = ViewUtils.copyForOrder(this.bankCard, payOrder);
        if (!TextUtils.isEmpty(limitPay))
        {
            this.sessionId = limitPay;
        } else
        {
            this.sessionId = payOrder.getCardConfig().bizType;
        }
        this.clientId = uuid;
        this.cardFlags = flags;
    }

    private void bindViews(View tplView) {
        cardLabel = (TextView) tplView.findViewById(Res.Id.cardTipText);
        String html = String.format(Locale.getDefault(), Res.Strings.cardTipFormat,
                "<font color='#fe5000'> 尾号" + ViewUtils.cardTail(this.bankCard.cardNo) + " "
                        + this.bankCard.bankName
                        + (this.bankCard.cardType.equals("0") ? "借记卡  " : "信用卡  ")
                        + "</font>");
        cardLabel.setText(Html.fromHtml(html));

        acctNameInput = (EditText) tplView.findViewById(Res.Id.acctNameEdit);
        idInput = (EditText) tplView.findViewById(Res.Id.idEdit);
        cvnInput = (EditText) tplView.findViewById(Res.Id.cvnEdit);
        expiryView = (TextView) tplView.findViewById(Res.Id.expiryText);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? ("0" + month) : (month + "");
        String yearStr = year + "";
        expiryView.setText(String.format(Locale.getDefault(),
                Res.Strings.expiryFormat, monthStr, yearStr));
        acctNameRow = (LinearLayout) tplView.findViewById(Res.Id.acctNameRow);
        idRow = (LinearLayout) tplView.findViewById(Res.Id.idRow);
        expiryRow = (LinearLayout) tplView.findViewById(Res.Id.expiryRow);
        expiryRow.setOnClickListener(this);
        cvnRow = (LinearLayout) tplView.findViewById(Res.Id.cvnRow);

        // flag positions 1, 3, 5 and 6 switch on the holder name, id, cvn and expiry rows
        if (this.cardFlags.length() >= 7) {
            int rows = 0;
            if (this.cardFlags.charAt(1) == '1') {
                this.acctNameRow.setVisibility(View.VISIBLE);
                rows++;
            }
            if (this.cardFlags.charAt(3) == '1') {
                this.idRow.setVisibility(View.VISIBLE);
                rows++;
            }
            if (this.cardFlags.charAt(5) == '1') {
                this.cvnRow.setVisibility(View.VISIBLE);
                rows++;
            }
            if (this.cardFlags.charAt(6) == '1') {
                rows++;
                this.expiryRow.setVisibility(View.VISIBLE);
            }
            if (rows >= 3) {
                ViewGroup.LayoutParams lp = tplView.getLayoutParams();
                lp.height = ViewUtils.dip2px(this.context, 220);
                tplView.setLayoutParams(lp);
            }
        }
    }

    void buildDialog() {
        dialog = new BankPickerDialog(context);

        final CardFieldsView dialogView = new CardFieldsView(context);
        bindViews(dialogView);
        bindListeners();

        final ConfirmButtonIcon confirmIcon = new ConfirmButtonIcon(context);
        dialog.addButton(new OnClickListener() {

            public void onClick(View v) {

                if (forced) {
                    dialog.dismiss();
                }


                if (validateInputs() && listener != null) {
                    submit();
                    dialog.dismiss();
                }
            }

        }, Res.Strings.confirm, confirmIcon);

        dialog.layoutButtons();

        if (order.getDetail().payMode.equals("2"))
        {
            dialog.setTitleText(Res.Strings.prepaySupplementTitle);
        } else
        {
            dialog.setTitleText(Res.Strings.supplementTitle);
        }
        dialog.setLogo(ViewUtils.getDrawable(context, "ll_dialog_logo"));

        dialog.setCloseButton(ViewUtils.getDrawable(context, 300114), new OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setBodyView(dialogView);
        dialog.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (forced) {
                    dialog.cancel();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void bindListeners() {
        cvnInput.addTextChangedListener(new TextWatcher() {
            boolean backSpace = false;

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                if (after == 0) {
                    backSpace = true;
                } else {
                    backSpace = false;
                }
            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 3 && !backSpace) {
                    ViewUtils.hideSoftInput(cvnInput, context);
                }

            }
        });

        expiryView.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker();
                }
            }
        });
    }

    final boolean validateInputs() {
        boolean canSubmit = true;
        boolean fieldsValid;
        boolean missing = false;
        if (acctNameRow.getVisibility() == View.VISIBLE) {
            if (!ViewUtils.isEmpty(acctNameInput.getText().toString().trim())) {
                bankCard.acctName = acctNameInput.getText().toString().trim();
                editedCard.acctName = acctNameInput.getText().toString().trim();
                fieldsValid = true;
            } else {
                ViewUtils.showToast(context, Res.Strings.emptyAcctNameTip,
                        Toast.LENGTH_SHORT);
                fieldsValid = false;
                missing = true;
            }
        } else {
            fieldsValid = false;
        }

        if (idRow.getVisibility() == View.VISIBLE) {
            if (!ViewUtils.isEmpty(idInput.getText().toString().trim())) {
                bankCard.idNo = idInput.getText().toString().trim();
                editedCard.idNo = idInput.getText().toString().trim();
                fieldsValid = true;
            } else {
                ViewUtils.showToast(context, Res.Strings.emptyIdTip,
                        Toast.LENGTH_SHORT);
                fieldsValid = false;
                missing = true;
            }
        }

        if (cvnRow.getVisibility() == View.VISIBLE) {
            if (!ViewUtils.isEmpty(cvnInput.getText().toString().trim())) {
                bankCard.cvv2 = cvnInput.getText().toString().trim();
                editedCard.cvv2 = cvnInput.getText().toString().trim();
                fieldsValid = true;
            } else {
                ViewUtils.showToast(context, Res.Strings.emptyCvnTip,
                        Toast.LENGTH_SHORT);
                fieldsValid = false;
                missing = true;
            }
        }

        if (expiryRow.getVisibility() == View.VISIBLE) {
            if (!ViewUtils.isEmpty(expiryView.getText().toString().trim())) {
                // stored as year digits followed by month digits
                String expString = expiryView.getText().toString().replace(" ", "");
                bankCard.validDate = expString.substring(expString.length() - 3,
                        expString.length() - 1)
                        + expString.substring(0, 2);
                editedCard.validDate = bankCard.validDate;
            } else {
                ViewUtils.showToast(context, "请输入有效期",
                        Toast.LENGTH_SHORT);
                canSubmit = false;
            }
        } else {
            canSubmit = fieldsValid;
        }
        return canSubmit && !missing;
    }

    final void submit() {
        new PayRequest(context, order, editedCard,
                Res.Strings.cardInfoRequest) {
            public void onRequestSucceed(PayResult response) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }.start(new String[]{sessionId, clientId, "", "1"});
    }

    public void show() {
        if (dialog == null) {
            buildDialog();
        }
        dialog.show();
    }

    public void setListener(CardDialogListener listener) {
        this.listener = listener;
    }

    public interface CardDialogListener {
        void onConfirm();

        void onCancel();
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void dismiss() {
        ViewUtils.dismissDialog(dialog);
    }

    public void showDatePicker() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        if (pickerDialog == null || pickerDialog.isShowing()==false)
        {
        pickerDialog = YearMonthPicker.createDialog(context,year, month,
                new YearMonthPicker.DateSetListener() {
                public void onDateSet(int year, int monthOfYear) {
                        String monthStr = monthOfYear < 10 ? ("0" + monthOfYear) : (monthOfYear + "");
                        expiryView.setText(String.format(Locale.getDefault(),
                                Res.Strings.expiryFormat, monthStr, year + ""));

                        expiryRow.requestFocus();
                    }
                });
        }
    }

    @Override
    public void onClick(View view) {
        if (view == expiryRow)
        {
            showDatePicker();
        }
    }
}
