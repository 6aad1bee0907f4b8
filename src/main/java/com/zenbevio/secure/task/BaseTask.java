package com.zenbevio.secure.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.LoadingView;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request to the card-payment gateway: the positional parameters go as JSON
 * {"session": order id, "params": [...]} to GATEWAY + service on a background thread; the answer comes back on the
 * main thread: ret_code "0000" → onSuccess, "700315" → onServerError, else onFailure(code, ret_msg).
 */
public abstract class BaseTask {
    public static final String GATEWAY = "https://gateway.zenbevio.com/secure/";
    public final Context context;
    public final PayOrder payOrder;
    final String service;
    private final String message;
    boolean stopped;
    private Dialog progress;

    /** Changing a bound card's reserved phone: {agreementNo, smsCode}. */
    public BaseTask(Context context, PayOrder payOrder) {
        this(context, payOrder, "card/phone", null);
    }

    protected BaseTask(Context context, PayOrder payOrder, String service, String message) {
        this.context = context;
        this.payOrder = payOrder;
        this.service = service;
        this.message = message;
    }

    public void execute(String... params) {
        final JSONObject body = new JSONObject();
        try {
            body.put("session", payOrder == null ? "" : payOrder.sessionId);
            body.put("params", new JSONArray(java.util.Arrays.asList(params)));
            addToBody(body);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        onStart();
        if (message != null && context instanceof Activity) {
            LoadingView loading = new LoadingView(context);
            ((TextView) loading.findViewById(Res.Id.loadingText)).setText(message);
            progress = new Dialog(context);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(loading);
            progress.show();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                JSONObject answer = null;
                String error = null;
                try {
                    answer = post(body);
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final JSONObject a = answer;
                final String err = error;
                main.post(new Runnable() {
                    public void run() {
                        ViewUtils.dismissDialog(progress);
                        if (stopped) return;
                        if (err != null) onNoAnswer(err);
                        else onAnswer(a);
                    }
                });
            }
        }).start();
    }

    private JSONObject post(JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GATEWAY + service).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = c.getOutputStream();
            try {
                out.write(body.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            try {
                for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            } finally {
                if (in != null) in.close();
            }
            return new JSONObject(buf.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    /** Adds what a request sends besides its parameters. */
    protected void addToBody(JSONObject body) throws JSONException {
    }

    void onNoAnswer(String error) {
        onError(error);
    }

    void onAnswer(JSONObject json) {
        String code = json.optString("ret_code", "");
        String msg = json.optString("ret_msg", "");
        if ("0000".equals(code)) onSuccess(json);
        else if ("700315".equals(code)) onServerError(json, code, msg);
        else onFailure(json, code, msg);
    }

    public void onStart() {
    }

    public void onSuccess(JSONObject result) {
    }

    public void onFailure(JSONObject result, String code, String message) {
        ViewUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }

    public void onServerError(JSONObject result, String code, String message) {
        onFailure(result, code, message);
    }

    /** The gateway could not be reached or answered no JSON. */
    public void onError(String error) {
        ViewUtils.showToast(context, error, Toast.LENGTH_SHORT);
    }
}
