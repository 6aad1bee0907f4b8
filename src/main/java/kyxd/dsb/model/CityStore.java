/*
 * Holds the selected open city as a process-wide singleton. On first use getInstance loads it from
 * CacheManager, or else starts with default values and id 0. Changes reach the cache only when
 * save is called.
 */
package kyxd.dsb.model;

import kyxd.dsb.storage.CacheManager;

import lib.ys.model.EnumModel;

public class CityStore extends EnumModel<CityStore.CityKey> {

    public enum CityKey {
        city_id, //开启城市ID
        city_name, //开启城市名称
    }

    private static CityStore instance;

    private CityStore() {
        put(CityKey.city_id, 0);
        put(CityKey.city_name, "");
    }

    public static CityStore getInstance() {
        if (instance == null) {
            CityStore cached = CacheManager.getInstance().getModel(CityStore.class);
            if (cached != null) {
                instance = cached;
            } else {
                instance = new CityStore();
            }
        }
        return instance;
    }

    public void save(){
        CacheManager.getInstance().putModel(this);
    }
}
