/*
 * Wraps org.json lookups so that a failing access is logged and gives a default value. It turns
 * JSON objects and arrays into BaseModel instances, creating each through
 * InstanceUtils.newInstance and passing the JSON to its parse method. The callback methods parse
 * first and then call onParsed, and toMap copies the top-level entries of a JSON string into a
 * HashMap.
 */
package lib.ys.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.base.Logger;
import lib.ys.model.BaseModel;
import lib.ys.ex.callback.ArrayCallback;
import lib.ys.ex.callback.ObjectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();
    private static final String EMPTY = StringUtils.EMPTY;

    /**
     * opt, 为null时返回空字符串
     */
    public static Object optObject(JSONObject json, String key) {
        Object obj = json.opt(key);
        // A missing key gives the empty string rather than null; a JSON null arrives as
        // JSONObject.NULL, which is not null and is returned unchanged.
        return obj == null ? EMPTY : obj;
    }

    public static String optString(JSONObject json, String key) {
        String str = null;
        try {
            str = json.optString(key);
        } catch (Exception e) {
            Logger.debug(TAG, key, e);
        }
        return str;
    }

    public static int optInt(JSONObject json, String key) {
        int i = 0;
        try {
            i = json.optInt(key);
        } catch (Exception e) {
            Logger.debug(TAG, key, e);
        }
        return i;
    }

    public static long optLong(JSONObject json, String key) {
        long l = 0;
        try {
            l = json.optLong(key);
        } catch (Exception e) {
            Logger.debug(TAG, key, e);
        }
        return l;
    }

    public static double optDouble(JSONObject json, String key) {
        double d = 0;
        try {
            // For a missing key, org.json's optDouble returns NaN, not 0; 0 comes back only when
            // the call itself throws.
            d = json.optDouble(key);
        } catch (Exception e) {
            Logger.debug(TAG, key, e);
        }
        return d;
    }

    public static <T extends BaseModel> void parseArrayCallback(Class<T> clazz, ArrayCallback<T> cb,
            JSONArray jsonArray) throws JSONException {
        // A null array means the callback is never called.
        if (jsonArray != null) {
            cb.onParsed(parseList(clazz, jsonArray));
        }
    }

    public static <T extends BaseModel> void parseObjectCallback(Class<T> clazz, ObjectCallback<T> cb,
            JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // The callback can receive null when no public constructor of clazz can be called
            // without arguments.
            cb.onParsed(parseObject(clazz, jsonObject));
        }
    }

    public static <T extends BaseModel> T parseObject(Class<T> clazz, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // Called with no arguments, so only a public constructor taking none can succeed;
        // otherwise null is returned.
        T t = InstanceUtils.newInstance(clazz);
        if (t == null) {
            return null;
        }

        t.parse(jsonObject);
        return t;

    }

    public static <T extends BaseModel> List<T> parseList(Class<T> clazz, JSONArray jsonArray) {
        List<T> ts = null;
        if (jsonArray == null) {
            return ts;
        }

        ts = new ArrayList<T>();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            // Elements that are not JSON objects are skipped, so [{..}, 5, {..}] gives two
            // entries; a model that cannot be instantiated still adds a null entry.
            jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                ts.add(parseObject(clazz, jsonObject));
            }
        }

        return ts;
    }

    public static Map<String, Object> toMap(String jsonStr) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Only the top level is converted, so nested objects and arrays stay as JSONObject
                // and JSONArray values. If the string is not a JSON object, the exception is
                // logged and the map comes back empty.
                result.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Logger.error(TAG, "toMap", e);
        }
        return result;
    }
}
