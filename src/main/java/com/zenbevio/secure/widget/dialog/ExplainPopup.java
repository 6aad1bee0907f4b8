package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.OrderDetail;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** 还款说明: the order's repayment plan, one line a period. */
public class ExplainPopup {
    private final BankPickerDialog dialog;

    public ExplainPopup(BaseActivity activity, OrderDetail detail) {
        dialog = new BankPickerDialog(activity);
        StringBuilder text = new StringBuilder();
        JSONArray plan = null;
        try {
            plan = new JSONObject(detail.repaymentPlan).optJSONArray("repaymentPlan");
        } catch (Exception e) {
            // no plan: the popup stays empty
        }
        for (int i = 0; plan != null && i < plan.length(); i++) {
            text.append(i + 1).append(". ").append(plan.optJSONObject(i).optString("amount", ""))
                    .append(Res.Strings.AMOUNT_SUFFIX).append('\n');
        }
        dialog.setTitleText(Res.Strings.REPAY_EXPLAIN);
        dialog.setMessage(text.toString().trim(), null);
        dialog.setCloseButton(ViewUtils.getDrawable(activity, 300114), new CloseClickListener(this));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        ViewUtils.dismissDialog(dialog);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
