/*
 * Runs the housing fund withdrawal flow on top of AsyncBaseActivity. It loads the form for the
 * cached city and builds the submit request from JSON. On a parsed result it refreshes the user
 * session and moves on to SubmitCompletedActivity.
 */
package kyxd.dsb.activity.home;

import kyxd.dsb.App;
import kyxd.dsb.activity.base.AsyncBaseActivity;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.model.city.CityDetail;

import lib.base.api.model.result.SingleResult;
import lib.http.request.Request;


import org.json.JSONException;

public class ExtractHFActivity extends AsyncBaseActivity
{
    @Override
    public void initViews()
    {
        createTitle("公积金提取");
        startLoading();
    }

    @Override
    public void loadData()
    {
        // The city id is read from App's city cache when the load runs, so it follows the last
        // city stored there.
        executeRequest(0, ApiRequests.getReserveExtract(App.getCityCache()
                .get(CityDetail.CityDetailField.city_id)));
    }

    @Override
    protected Request createRequest(String json)
    {
        return ApiRequests.submitReserveExtract(json);
    }

    @Override
    protected Object parseResponse(String response) throws JSONException
    {
        return ResponseParser.parseSingle(response);
    }

    @Override
    protected void handleResult(Object data)
    {
        // The session is updated before leaving, and finish() removes this screen so that back
        // from the completion page skips it.
        SingleResult<UserSession> result = (SingleResult<UserSession>) data;
        UserSession.getInstance().update(result.getData());
        startActivity(SubmitCompletedActivity.class);
        finish();
    }
}
