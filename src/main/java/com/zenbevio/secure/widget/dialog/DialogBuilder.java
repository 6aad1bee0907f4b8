package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.ui2.CancelButtonIcon;
import com.zenbevio.secure.ui2.ConfirmButtonIcon;
import com.zenbevio.secure.ui2.Res;

public class DialogBuilder {

    public static BankPickerDialog showAlert(Context context, String message,
            OnClickListener confirmListener, OnClickListener cancelListener) {
        return showAlertWithLabels(context, message, confirmListener, Res.Strings.confirm, cancelListener,
                Res.Strings.cancel);
    }
    public static BankPickerDialog showAlertWithIcon(Context context, String message,
            OnClickListener confirmListener, OnClickListener cancelListener, Drawable msgIcon) {
        return showAlertWithLabelsAndIcon(context, message, confirmListener, Res.Strings.confirm, cancelListener,
                Res.Strings.cancel, msgIcon);
    }

    public static BankPickerDialog showAlertWithLabels(Context context, String message,
            OnClickListener confirmListener, String confirmLabel, OnClickListener cancelListener,
            String cancelLabel) {
        return showAlertWithLabelsAndIcon(context, message, confirmListener, confirmLabel, cancelListener,
                cancelLabel, null);
    }

    public static BankPickerDialog showAlertWithLabelsAndIcon(Context context, String message,
            final OnClickListener confirmListener, String confirmLabel, final OnClickListener cancelListener,
            String cancelLabel, Drawable icon) {
        BankPickerDialog dialog = new BankPickerDialog(context);
        if (confirmListener != null) {
            dialog.addButton(new OnClickListener() {
                public void onClick(View v) {
                    confirmListener.onClick(v);
                }
            }, confirmLabel, new ConfirmButtonIcon(context));
        }
        if (cancelListener != null) {
            dialog.addButton(new OnClickListener() {
                public void onClick(View v) {
                    cancelListener.onClick(v);
                }
            }, cancelLabel, new CancelButtonIcon(context));
        }
        if (cancelListener != null || confirmListener != null) {
            dialog.layoutButtons();
        }

        dialog.setMessage(message, icon);
        dialog.setTitleText(Res.Strings.alertTitle);
        dialog.show();
        return dialog;
    }

}
