package com.zenbevio.secure.widget.dialog;

import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.ui2.ConfirmButtonIcon;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;

/**
 * 服务协议: the order asks the user to accept the quick-pay agreement; accepting verifies the ID number
 * (page "PayAuthIdCard", request 1), cancelling ends the payment (ret_code 1006).
 */
public class AgreementDialog {
    final BaseActivity activity;
    public PayResultListener listener;
    private final BankPickerDialog dialog;

    public AgreementDialog(BaseActivity activity, PayOrder order) {
        this.activity = activity;
        dialog = new BankPickerDialog(activity);
        dialog.setTitleText(ViewUtils.getString(activity, "ll_title"));
        dialog.setMessage(Res.Strings.PROTOCOL_PRESET, null);
        dialog.addButton(new OpenIdCardAuthListener(this), Res.Strings.confirm, new ConfirmButtonIcon(activity));
        dialog.layoutButtons();
        dialog.setCloseButton(ViewUtils.getDrawable(activity, 300114), new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new CancelIdCardListener(this));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        ViewUtils.dismissDialog(dialog);
    }
}
