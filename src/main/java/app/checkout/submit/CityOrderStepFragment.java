/*
 * Runs the add-order step. Refresh loads info for cityId, taken from the intent or else from the
 * cached city. Submit creates an order with order_type "1". The reply updates UserSession from the
 * order's user, and add_shebao_type picks the route: 0 passes the order id on and finishes the
 * step. Any other value opens the completed screen and closes the current activity. Choosing a new
 * city through a form item reloads the page.
 */
package app.checkout.submit;

import android.app.Activity;
import android.content.Intent;

import kyxd.dsb.App;
import kyxd.dsb.activity.home.SubmitCompletedActivity;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.order.OrderInfo;
import app.biz.page.BizFooterPage;

import lib.base.api.model.result.SingleResult;
import lib.http.request.Request;
import lib.ys.form.FormItem.FormItemKey;
import lib.ys.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CityOrderStepFragment extends BizFooterPage {

    /**
     * Replaced in onResult when the city_id item returns a value.
     */
    private String cityId;

    @Override
    public void initArguments() {
        super.initArguments();
        cityId = getIntent().getStringExtra(IntentKeys.cityIdKey);
        if (StringUtils.isEmpty(cityId)) {
            cityId = App.getCityCache().getString(CityDetail.CityDetailField.city_id);
        }
    }

    @Override
    public void onRefresh() {
        executeRequest(0, ApiRequests.getAddShebaoInfo(cityId));
    }

    @Override
    protected void fillJson(JSONObject j) throws JSONException {
        super.fillJson(j);
        j.put("order_type", "1");
    }

    @Override
    protected CharSequence getOptionText() {
        return "\u4e0b\u4e00\u6b65";
    }

    @Override
    protected Request createSubmitRequest(String info) {
        return ApiRequests.createOrder(info);
    }

    @Override
    protected Object parseData(String json) throws JSONException {
        return ResponseParser.parseOrder(json);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(Object data) {
        SingleResult<OrderInfo> result = (SingleResult<OrderInfo>) data;
        OrderInfo order = result.getData();
        UserSession.getInstance().update(order.getObject(OrderInfo.OrderField.user));
        int type = order.getInt(OrderInfo.OrderField.add_shebao_type);
        // Only this path cancels event 1, and it does so after finishStep.
        if (type == 0) {
            getNextPage().setOrderId(result.getData().getString(OrderInfo.OrderField.order_id));
            finishStep();
            cancelEvent(1);
        } else {
            startActivity(SubmitCompletedActivity.class);
            getActivity().finish();
        }
    }

    @Override
    protected boolean isShowBottomBar() {
        return false;
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the item related to city_id triggers a reload. Request 0 is cancelled first, so
            // the reply for the previous city is not left running next to the new one.
            if (getItem(requestCode).getString(FormItemKey.related).equals("city_id")) {
                cityId = getItem(requestCode).getString(FormItemKey.val);
                cancelRequest(0);
                onRefresh();
            }
        }
    }
}
