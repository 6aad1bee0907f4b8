/*
 * Loads the person info for the current order on refresh and parses replies with the person-info
 * parser. It submits the form JSON with the order id added. On a successful result it hands the
 * same order id to the next page and then finishes the step.
 */
package app.checkout;

import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import app.biz.page.BizFooterPage;

import lib.http.request.Request;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class OrderConfirmFragment extends BizFooterPage {

    @Override
    public void onRefresh() {
        executeRequest(0, ApiRequests.getPersonInfo(getOrderId()));
    }

    @Override
    protected Request createSubmitRequest(String info) {
        return ApiRequests.submitPersonInfo(info);
    }

    @Override
    protected void fillJson(JSONObject j) throws JSONException {
        super.fillJson(j);
        // JSONObject.put replaces any existing key, so this order_id wins over a same-named field
        // set by the base class.
        j.put("order_id", getOrderId());
    }

    @Override
    protected Object parseData(String json) throws JSONException {
        return ResponseParser.parsePersonInfo(json);
    }

    @Override
    protected void handleResult(Object data) {
        getNextPage().setOrderId(getOrderId());
        finishStep();
    }


}
