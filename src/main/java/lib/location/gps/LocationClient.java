package lib.location.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import lib.base.BaseApplication;

/**
 * GPS 定位 (android.location.LocationManager): start() 取一次位置, 结果经 LocationNotifier 分发
 */
public class LocationClient implements LocationListener {

    private static LocationClient instance;

    private LocationManager manager;
    private boolean started;

    public static synchronized LocationClient getInstance() {
        if (instance == null) {
            instance = new LocationClient();
        }
        return instance;
    }

    public void start() {
        manager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        started = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    started = true;
                }
            } catch (SecurityException e) {
                // 此 provider 未获授权, 试下一个
            }
        }
        if (!started) {
            LocationNotifier.getInstance().notify(false, null);
        }
    }

    public void stop() {
        if (manager != null) {
            manager.removeUpdates(this);
        }
        started = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!started) {
            return;
        }
        stop();
        LocationInfo info = new LocationInfo();
        info.put(LocationInfo.Key.latitude, String.valueOf(location.getLatitude()));
        info.put(LocationInfo.Key.longitude, String.valueOf(location.getLongitude()));
        LocationNotifier.getInstance().notify(true, info);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
