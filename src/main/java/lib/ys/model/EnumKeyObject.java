package lib.ys.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.base.Logger;

/**
 * 以枚举为键的值容器, 值可转成JSON保存.
 */
public abstract class EnumKeyObject<E extends Enum<E>> extends Model implements Serializable {
    protected static final String TAG = EnumKeyObject.class.getSimpleName();
    private LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public EnumKeyObject<E> put(E key, Object value) {
        values.put(key.name(), value);
        return this;
    }

    public EnumKeyObject<E> set(E key, Object value) {
        return put(key, value);
    }

    public <T> T getObject(E key) {
        return (T) values.get(key.name());
    }

    public String getString(E key) {
        Object v = values.get(key.name());
        return v == null ? "" : v.toString();
    }

    public int getInt(E key) {
        Object v = values.get(key.name());
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public float getFloat(E key) {
        Object v = values.get(key.name());
        if (v instanceof Number) {
            return ((Number) v).floatValue();
        }
        try {
            return v == null ? 0 : Float.parseFloat(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(E key) {
        Object v = values.get(key.name());
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(v.toString());
    }

    public <T> List<T> getList(E key) {
        Object v = values.get(key.name());
        if (v instanceof JSONArray) {
            JSONArray array = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
            return (List<T>) list;
        }
        return (List<T>) v;
    }

    public void clear() {
        values.clear();
    }

    protected void putAll(EnumKeyObject<E> another) {
        values.putAll(another.values);
    }

    @Override
    public String serialize() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                json.put(e.getKey(), toJson(e.getValue()));
            }
        } catch (Exception e) {
            Logger.errorException(TAG, e);
        }
        return json.toString();
    }

    private static Object toJson(Object v) throws Exception {
        if (v instanceof Model) {
            return new JSONObject(((Model) v).serialize());
        } else if (v instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object o : (Collection) v) {
                array.put(toJson(o));
            }
            return array;
        }
        return v == null ? JSONObject.NULL : v;
    }

    @Override
    public void parse(JSONObject json) {
        if (json != null) {
            JSONArray names = json.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.optString(i);
                Object v = json.opt(name);
                values.put(name, v == JSONObject.NULL ? null : v);
            }
        }
    }
}
