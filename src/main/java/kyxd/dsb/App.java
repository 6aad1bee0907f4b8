package kyxd.dsb;

import kyxd.dsb.api.ApiEndpoints;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetail.CityDetailField;

import lib.base.BaseApplication;

public class App extends BaseApplication {

    private static CityDetail cityCache;

    @Override
    protected String getAppName() {
        return "DSB";
    }

    @Override
    protected void initialize() {
        ApiEndpoints.selectBaseUrl(true, ApiEndpoints.BASE_URL, ApiEndpoints.BASE_URL);
    }

    /**
     * 当前城市, 未选择时取保存的城市
     */
    public static CityDetail getCityCache() {
        if (cityCache == null) {
            CityDetail city = new CityDetail();
            city.put(CityDetailField.city_id, CityStore.getInstance().getString(CityStore.CityKey.city_id));
            city.put(CityDetailField.city_name, CityStore.getInstance().getString(CityStore.CityKey.city_name));
            return city;
        }
        return cityCache;
    }

    public static void setCityCache(CityDetail city) {
        cityCache = city;
    }
}
