package com.zenbevio.app;

import android.os.RemoteException;

import com.zenbevio.app.ipc.PayService;
import com.zenbevio.app.ipc.RemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote pay service (the balance channel: another app's service that answers the action
 * com.zenbevio.android.app.IPayService with a PayService binder). pay(order JSON {order_id, amount, ...}) answers
 * {ret_code, ret_msg}: unpaid (9001) unless a test's own call approvePayments(true) lets it through; the registered
 * callbacks get onFinished. query(order_id) answers what that order was paid, or 9002 when it never was.
 * Runs and tests reach it as the host would: Robolectric's package manager resolves the action to it and
 * bindService hands out this binder (AppTestBase.installPayService).
 */
public class PayRemoteService extends PayService.PayServiceStub {
    private final Map<String, String> paid = new HashMap<String, String>();
    private final List<RemoteServiceCallback> callbacks = new ArrayList<RemoteServiceCallback>();
    private boolean approve;

    /** A test's own switch: let payments through (true) or keep them unpaid (false, the default). */
    public synchronized void approvePayments(boolean approved) {
        approve = approved;
    }

    public String getVersion() {
        return "1.0";
    }

    public synchronized String pay(String orderInfo) throws RemoteException {
        String orderNo;
        try {
            orderNo = new JSONObject(orderInfo).getString("order_id");
        } catch (JSONException e) {
            return result("9999", "订单信息无效");
        }
        String msg = approve ? "支付成功" : "余额支付未成功";
        String answer = result(approve ? "0000" : "9001", msg);
        paid.put(orderNo, answer);
        for (RemoteServiceCallback callback : callbacks) {
            callback.onFinished(approve, msg);
        }
        return answer;
    }

    public synchronized String query(String orderNo) {
        return paid.containsKey(orderNo) ? paid.get(orderNo) : result("9002", "未找到该订单的支付");
    }

    public synchronized void registerCallback(RemoteServiceCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void unregisterCallback(RemoteServiceCallback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).asBinder() == callback.asBinder()) {
                callbacks.remove(i);
            }
        }
    }

    private static String result(String code, String msg) {
        try {
            return new JSONObject().put("ret_code", code).put("ret_msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
