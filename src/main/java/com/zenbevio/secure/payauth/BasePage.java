package com.zenbevio.secure.payauth;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayResultListener;

/** A page of the SDK, hosted by the proxy BaseActivity, which sets activity and listener before onCreate. */
public abstract class BasePage {
    public BaseActivity activity;
    /** Hands an outcome (failure, cancel 1006) to the caller of the SDK. */
    public PayResultListener listener;

    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    public void setTitleLogo(Drawable logo) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setLogo(logo);
    }

    public void setTitleLogoResource(int resId) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setLogo(resId);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void finish() {
        activity.finish();
    }

    public abstract void onCreate(Bundle savedInstanceState);

    /** The lifecycle calls the host forwards; a page overrides those it needs. */
    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onStop() {
    }

    public void onStart(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
