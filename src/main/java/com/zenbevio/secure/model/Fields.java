package com.zenbevio.secure.model;

import org.json.JSONObject;

import java.lang.reflect.Field;

/** Copies the public String fields of a model to and from JSON (same names). */
final class Fields {
    static <T> T fill(T target, JSONObject json) {
        if (json == null) return target;
        try {
            for (Field f : target.getClass().getFields()) {
                if (f.getType() == String.class && json.has(f.getName())) f.set(target, json.optString(f.getName()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }

    static JSONObject toJson(Object source) {
        JSONObject json = new JSONObject();
        try {
            for (Field f : source.getClass().getFields()) {
                if (f.getType() == String.class) json.put(f.getName(), f.get(source));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
