package com.zenbevio.secure.util;

import com.zenbevio.secure.model.PayOrder;

import java.util.HashMap;
import java.util.Map;

/** Keeps the running orders; the proxy activity holds the key of the current one (BaseActivity.session). */
public final class SessionFactory {
    private static final Map<String, PayOrder> ORDERS = new HashMap<String, PayOrder>();
    private static int count;
    /** The key of the order the SDK pages work on. */
    public static String current;

    public static synchronized String put(PayOrder order) {
        current = "order" + (++count);
        ORDERS.put(current, order);
        return current;
    }

    public static synchronized PayOrder get(String key) {
        return key == null ? null : ORDERS.get(key);
    }
}
