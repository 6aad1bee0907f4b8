package lib.location.gps;

/**
 * 定位结果回调
 */
public interface OnLocationListener {

    void onLocationResult(boolean success, LocationInfo location);
}
