package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.payauth.BankCardInputPage;
import com.zenbevio.secure.payauth.BankCardManagePage;
import com.zenbevio.secure.payauth.BankSupportPage;
import com.zenbevio.secure.payauth.BasePage;
import com.zenbevio.secure.payauth.BindCardPage;
import com.zenbevio.secure.payauth.IdCardActivity;
import com.zenbevio.secure.payauth.PatternActivity;
import com.zenbevio.secure.payauth.PayFailurePage;
import com.zenbevio.secure.payauth.PaymentActivity;
import com.zenbevio.secure.payauth.SdkEnvironment;
import com.zenbevio.secure.payauth.SmsActivity;
import com.zenbevio.secure.payauth.WebPage;
import com.zenbevio.secure.util.SessionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The one activity of the SDK: hosts the page named by the String extra "activity_proxy" (none = PaymentActivity,
 * the first page of an order) and forwards its lifecycle to it. The order is the one SessionFactory holds as current.
 * Entry: SessionFactory.put(new PayOrder(json, listener)), then start this activity with no extra.
 */
public class BaseActivity extends Activity {
    static final List<BaseActivity> OPEN = new ArrayList<BaseActivity>();
    public String session = SessionFactory.current;
    BasePage page;
    private Bundle savedState;
    private final SparseArray<ResultListener> resultListeners = new SparseArray<ResultListener>();

    public interface ResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public void addResultListener(int requestCode, ResultListener listener) {
        resultListeners.put(requestCode, listener);
    }

    static BasePage createPage(String name) {
        if ("PayMain".equals(name)) return new BankCardInputPage();
        if ("PatternLock".equals(name)) return new PatternActivity();
        if ("PayAuthIdCard".equals(name)) return new IdCardActivity();
        if ("PayAuthSms".equals(name)) return new SmsActivity();
        if ("ModifyPhoneNum".equals(name)) return new BindCardPage();
        if ("PayFailure".equals(name)) return new PayFailurePage();
        if ("PayIntro".equals(name) || "Agreement".equals(name)) return new WebPage();
        if ("BankSupport".equals(name)) return new BankSupportPage();
        if ("BankCardManage".equals(name)) return new BankCardManagePage();
        return new PaymentActivity();
    }

    /** Ends every SDK page (after the order's outcome went to the caller). */
    public static void finishAll() {
        for (BaseActivity a : new ArrayList<BaseActivity>(OPEN)) a.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
        SdkEnvironment.getInstance().appContext = getApplicationContext();
        savedState = savedInstanceState;
        page = createPage(getIntent().getStringExtra("activity_proxy"));
        page.activity = this;
        page.listener = new PayResultListener() {
            public void onResult(PayResult result) {
                PayOrder order = SessionFactory.get(session);
                if (order != null) order.notifyResult(result);
            }
        };
        page.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        page.onStart(savedState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        page.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        page.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        page.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
        ResultListener listener = resultListeners.get(requestCode);
        if (listener != null) listener.onResult(requestCode, resultCode, data);
    }
}
