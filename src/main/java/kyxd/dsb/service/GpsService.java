/*
 * Finds the user's city from a GPS fix. handleIntent registers this service as a location listener
 * and starts the client. A successful fix is sent to the location-city endpoint as command 0. The
 * parsed CityDetail then has its id and name saved in CityStore, its name posted on the EventBus
 * as event 0, and the whole object cached in App. A failed fix or a failed reply posts event 0
 * with no payload instead, so subscribers hear about both outcomes. The service stops itself in
 * either case, and onDestroy removes the listener and stops the client started in handleIntent.
 */
package kyxd.dsb.service;

import android.content.Intent;

import kyxd.dsb.App;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetail.CityDetailField;

import lib.base.EventBus;
import lib.base.api.model.result.SingleResult;
import lib.http.request.Request;
import lib.http.request.ResponseBody;
import lib.location.gps.LocationClient;
import lib.location.gps.LocationInfo;
import lib.location.gps.LocationNotifier;
import lib.location.gps.OnLocationListener;
import lib.base.Logger;
import lib.ys.ex.service.ServiceEx;

import org.json.JSONException;

/**
 * GPS 服务
 *
 */
public class GpsService extends ServiceEx implements OnLocationListener {

    @Override
    protected void handleIntent(Intent i) {
        LocationNotifier.getInstance().add(this);
        LocationClient.getInstance().start();
    }

    @Override
    public void onLocationResult(boolean result, LocationInfo location) {
        Logger.debug(TAG, "onLocationResult: success = " + result);
        if (result) {
            Request request = ApiRequests.getLocationCity(location.getString(LocationInfo.Key.latitude),
                    location.getString(LocationInfo.Key.longitude));
            execute(0, request);
        } else {
            // Subscribers tell this failure apart from success by the missing city name.
            EventBus.getInstance().post(0);
            stopSelf();
        }
    }

    @Override
    public Object parseResponse(int commandId, ResponseBody body) throws JSONException {
        // commandId is ignored because this service only ever sends command 0.
        return ResponseParser.parseLocationCity(body.getText());
    }

    @Override
    public void onSuccess(int commandId, Object result) {
        SingleResult r = (SingleResult) result;
        if (r.isSuccess()) {
            CityDetail city = (CityDetail) r.getData();
            CityStore.getInstance().put(CityStore.CityKey.city_id, city.getObject(CityDetailField.city_id));
            CityStore.getInstance().put(CityStore.CityKey.city_name, city.getObject(CityDetailField.city_name));
            // Runs after both puts, so the id and name are saved together.
            CityStore.getInstance().save();

            EventBus.getInstance().post(0, city.getString(CityDetailField.city_name));
            App.setCityCache(city);
        } else {
            EventBus.getInstance().post(0);
        }
        // Called on both branches, so every reply, good or bad, ends the service and runs the
        // clean-up in onDestroy.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationNotifier.getInstance().remove(this);
        LocationClient.getInstance().stop();
    }
}
