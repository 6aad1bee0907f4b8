package lib.ys.ex.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.ys.model.Model;

/**
 * JSON解析的工具方法, JSON对象为 null 时返回默认值
 */
public class BaseJsonParser {

    public static int getInt(JSONObject jo, String key) {
        return jo == null ? 0 : jo.optInt(key);
    }

    public static String getString(JSONObject jo, String key) {
        return jo == null || jo.isNull(key) ? "" : jo.optString(key);
    }

    public static String getString(JSONObject jo, Enum<?> key) {
        return getString(jo, key.name());
    }

    public static JSONArray getJSONArray(JSONObject jo, String key) {
        return jo == null ? null : jo.optJSONArray(key);
    }

    public static JSONArray getJSONArray(JSONObject jo, Enum<?> key) {
        return getJSONArray(jo, key.name());
    }

    public static Object getValue(JSONObject jo, Enum<?> key) {
        return jo == null || jo.isNull(key.name()) ? null : jo.opt(key.name());
    }

    /**
     * 把对象数组逐个解析成 cls 的实例
     */
    public static <T extends Model> List<T> toList(Class<T> cls, JSONArray array) {
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            T item = (T) Model.lookup(cls);
            if (item != null) {
                item.parse(array.optJSONObject(i));
                list.add(item);
            }
        }
        return list;
    }

    public static <T extends Model> void fillList(Class<T> cls, ListResultEx<T> result, JSONArray array) {
        if (array != null) {
            result.setList(toList(cls, array));
        }
    }
}
