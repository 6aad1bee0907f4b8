package com.zenbevio.secure.payauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.WebViewLayout;

/** Pages "Agreement" (loads extra "server_api_url") and "PayIntro" (the gateway's help, for the bank in EXTRA_SUPPORT_BANKITEM). */
public class WebPage extends BasePage {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(new WebViewLayout(this.activity));
        Intent intent = this.activity.getIntent();
        String url = intent.getStringExtra("server_api_url");
        if (url == null) {
            BankItem bank = (BankItem) intent.getParcelableExtra("EXTRA_SUPPORT_BANKITEM");
            url = BaseTask.GATEWAY + "intro?bank=" + (bank == null ? "" : bank.bankCode);
        }
        ((WebView) this.findViewById(Res.Id.webView)).loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView web = (WebView) this.findViewById(Res.Id.webView);
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return false;
    }
}
