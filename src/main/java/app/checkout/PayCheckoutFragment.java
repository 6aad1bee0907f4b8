/*
 * Runs the payment step of checkout. Refresh fetches the order's charge. setItems wires the
 * checkbox form items so that only one stays ticked. onNextStep takes the data string of the
 * ticked item as the channel, cancels the pending refresh and sends the pay request. handleResult
 * reads the charge and channel from the reply and passes the charge to Pingpp, the lianlianpay
 * helper or the default helper. Pingpp outcomes come back through onResult, and the helpers report
 * through this page as PayListener. onPaySuccess opens the orders screen and closes the current
 * activity.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.pingplusplus.android.Pingpp;

import java.util.List;

import kyxd.dsb.activity.order.OrdersActivity;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.RechargeInfo;
import kyxd.dsb.model.pay.PayChannel;
import app.biz.page.BizFooterPage;

import lib.base.api.model.result.SingleResult;
import lib.base.form.ValidatedForm;
import lib.http.request.Request;
import lib.pay.PayHelper;
import lib.pay.PayListener;
import lib.base.Logger;
import lib.ys.form.FormItem;
import lib.ys.resource.ResourceFacade;

import org.json.JSONException;

@SuppressWarnings("unchecked")
public class PayCheckoutFragment extends BizFooterPage implements PayListener {

    /**
     * Built on the first setItems call and reused by later calls, so every checkbox item shares
     * this one listener.
     */
    private CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * The box toggled last, or the box pre-checked when the items were set. It may have been
     * unticked since then, which is why onNextStep also checks its state.
     */
    private CompoundButton selectedCheckBox;
    /**
     * Stays null until onNextStep sets it just before createSubmitRequest reads it.
     */
    private String selectedChannelData;

    @Override
    public void initBackground() {
        super.initBackground();
        getLayoutView().setBackgroundColor(ResourceFacade.getColor(R.color.orange_light));
    }

    @Override
    public void onRefresh() {
        executeRequest(0, ApiRequests.getOrderCharge(getOrderId()));
    }

    @Override
    protected Request createSubmitRequest(String info) {
        return ApiRequests.payCharge(getOrderId(), selectedChannelData);
    }

    @Override
    protected Object parseData(String json) throws JSONException {
        return ResponseParser.parseSingle(json, RechargeInfo.class);
    }

    @Override
    protected void handleResult(Object data) {
        SingleResult<RechargeInfo> result = (SingleResult<RechargeInfo>) data;
        String charge = result.getData().getString(RechargeInfo.RechargeField.charge);
        String channel = result.getData().getString(RechargeInfo.RechargeField.channel);
        // Pingpp is tested first and lianlianpay second. Any other channel value falls through to
        // the default helper.
        if (channel.equals(PayChannel.pingpp)) {
            // The outcome of this call is handled in onResult under Pingpp.REQUEST_CODE_PAYMENT.
            Pingpp.createPayment(this, charge);
        } else if (channel.equals(PayChannel.lianlianpay)){
            // Passing this page as the PayListener lets the helper report back through
            // onPaySuccess and showMessage.
            PayHelper.lianlianPay(charge, getActivity(), this);
        } else {
            PayHelper.defaultPay(charge, getActivity(), this);
        }
    }

    @Override
    protected CharSequence getOptionText() {
        return "\u7acb\u5373\u8d2d\u4e70";
    }

    @Override
    public void setItems(List<ValidatedForm> items) {
        super.setItems(items);

        if (checkListener == null) {
            // keeps only one payment channel checked at a time
            checkListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Unticking the old box calls this listener again with button equal to the old
                    // box, and that inner call only reassigns it. The outer call then stores the
                    // newly toggled box, so that box ends up selected.
                    if (selectedCheckBox != null && selectedCheckBox != button) {
                        selectedCheckBox.setChecked(false);
                    }
                    selectedCheckBox = button;
                }
            };
        }
        for (ValidatedForm form : items) {
            // 13: checkbox form items
            if (form.getViewType() == 13) {
                form.getHolder().getCheckBox()
                        .setOnCheckedChangeListener(checkListener);
                // A pre-checked item becomes the starting selection. If several items are
                // pre-checked, the last one in the list wins.
                if (form.getBoolean(FormItem.FormItemKey.check)) {
                    selectedCheckBox = form.getHolder().getCheckBox()
                            .getRealCheckBox();
                }
            }
        }
    }

    @Override
    protected void onNextStep() {
        // Two conditions must hold: a box has been selected at some point, and that box is still
        // ticked.
        if (selectedCheckBox != null) {
            if (selectedCheckBox.isChecked()) {
                // The channel data comes from the first checked checkbox item in the list, not
                // from selectedCheckBox itself.
                for (ValidatedForm form : getItems()) {
                    if (form.getViewType() == 13
                            && form.getHolder().getCheckBox().isChecked()) {
                        selectedChannelData = form.getString(FormItem.FormItemKey.data);
                        break;
                    }
                }
                // Request 0 is the refresh started by onRefresh. It is cancelled before the pay
                // request goes out under code 2.
                cancelRequest(0);
                executeRequest(2, createSubmitRequest(toJson()));
                return;
            }
        }
        // Reached when no box was ever selected or when the last toggled box is unticked.
        showToast("\u8bf7\u9009\u62e9\u4e00\u79cd\u652f\u4ed8\u65b9\u5f0f");
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Result codes other than RESULT_OK are ignored. A result string other than the four
            // checked below shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                Logger.debug(TAG, "onResultData: err msg = " + errorMsg);
                Logger.debug(TAG, "onResultData: extra msg = " + extraMsg);
                if (result.equals("success")) {
                    onPaySuccess();
                } else if (result.equals("fail")) {
                    showMessage("\u652f\u4ed8\u5931\u8d25");
                } else if (result.equals("cancel")) {
                    showMessage("\u53d6\u6d88\u652f\u4ed8");
                } else if (result.equals("invalid")) {
                    showMessage("\u652f\u4ed8\u63d2\u4ef6\u672a\u5b89\u88c5");
                }
            }
        }
    }

    @Override
    public void onPaySuccess() {
        showToast("\u652f\u4ed8\u6210\u529f");
        startActivity(OrdersActivity.class);
        getActivity().finish();
        cancelEvent(3);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected boolean isShowBottomBar() {
        return true;
    }

}
