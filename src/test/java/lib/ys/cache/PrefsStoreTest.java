package lib.ys.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Observable;

import lib.base.TestApp;
import lib.ys.model.EnumModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PrefsStoreTest {

    public static class City extends EnumModel<City.Key> {
        public enum Key {id, name}

        private City() {
        }
    }

    static class Store extends PrefsStore {
        Store(Context ctx) {
            super(ctx, "store");
        }

        @Override
        public void update(Observable o, Object arg) {
        }
    }

    @Test
    public void savesEnumModelAndLoadsItBack() {
        City city = new City();
        city.put(City.Key.id, 12).put(City.Key.name, "北京");
        new Store(RuntimeEnvironment.getApplication()).putModel(city);

        City loaded = new Store(RuntimeEnvironment.getApplication()).getModel(City.class);
        assertEquals(12, loaded.getInt(City.Key.id));
        assertEquals("北京", loaded.get(City.Key.name));
    }
}
