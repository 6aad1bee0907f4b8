package lib.location.gps;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位结果分发
 */
public class LocationNotifier {

    private static LocationNotifier instance;

    private final List<OnLocationListener> listeners = new ArrayList<>();

    public static synchronized LocationNotifier getInstance() {
        if (instance == null) {
            instance = new LocationNotifier();
        }
        return instance;
    }

    public synchronized void add(OnLocationListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public synchronized void remove(OnLocationListener l) {
        listeners.remove(l);
    }

    public void notify(boolean success, LocationInfo info) {
        List<OnLocationListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (OnLocationListener l : copy) {
            l.onLocationResult(success, info);
        }
    }
}
