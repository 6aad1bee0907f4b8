package lib.location.gps;

import lib.ys.model.EnumModel;

/**
 * 定位信息
 */
public class LocationInfo extends EnumModel<LocationInfo.Key> {

    public enum Key {
        latitude,
        longitude,
    }
}
