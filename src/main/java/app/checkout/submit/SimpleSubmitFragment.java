/*
 * Shows the add amount for the current order. Next sends no submit request: it only passes the
 * order id to the next page and finishes the step.
 */
package app.checkout.submit;

import kyxd.dsb.api.ApiRequests;
import app.biz.page.BizFooterPage;

import lib.http.request.Request;

import org.json.JSONException;

public class SimpleSubmitFragment extends BizFooterPage {

    @Override
    public void onRefresh() {
        executeRequest(0, ApiRequests.getAddShebaoAmount(getOrderId()));
    }

    @Override
    protected Request createSubmitRequest(String info) {
        return null;
    }

    @Override
    protected Object parseData(String json) throws JSONException {
        return null;
    }

    @Override
    protected void handleResult(Object data) {
        // nothing is submitted from this page
    }

    /**
     * Replaces the usual submit on Next, so createSubmitRequest and parseData are not reached
     * here.
     */
    @Override
    protected void onNextStep() {
        getNextPage().setOrderId(getOrderId());
        finishStep();
    }
}
