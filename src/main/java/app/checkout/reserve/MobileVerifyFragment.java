/*
 * Runs the mobile-number step of the reserve flow. Refresh fetches the current mobile, and submit
 * sends the form JSON with the order id added. handleResult merges the parsed user into the shared
 * UserSession, cancels event 1 and saves the session's mobile to AccountStore. It then passes the
 * order id on and finishes the step.
 */
package app.checkout.reserve;

import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.UserSession;
import app.biz.page.BizFooterPage;

import lib.account.AccountStore;
import lib.base.api.model.result.SingleResult;
import lib.http.request.Request;
import lib.ys.model.EnumModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class MobileVerifyFragment extends BizFooterPage {

    @Override
    public void onRefresh() {
        executeRequest(0, ApiRequests.getMobile());
    }

    @Override
    protected Request createSubmitRequest(String json) {
        return ApiRequests.submitMobile(json);
    }

    @Override
    protected void fillJson(JSONObject j) throws JSONException {
        super.fillJson(j);
        j.put("order_id", getOrderId());
    }

    @Override
    protected Object parseData(String json) throws JSONException {
        return ResponseParser.parseUser(json);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(Object data) {
        SingleResult result = (SingleResult) data;
        UserSession session = UserSession.getInstance();
        session.update((EnumModel) result.getData());
        cancelEvent(1);
        // The mobile is read back from the session after the update, so the merged value is saved
        // rather than the raw reply.
        AccountStore.getInstance().saveMobile(session.getString(UserSession.UserSessionKey.mobile));
        getNextPage().setOrderId(getOrderId());
        finishStep();
    }

}
