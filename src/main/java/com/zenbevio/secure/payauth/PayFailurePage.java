package com.zenbevio.secure.payauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.ui2.PayResultLayout;
import com.zenbevio.secure.ui2.Res;

/** Page "PayFailure": the gateway's message; "pay again" returns to the payment, "back" hands the failure to the caller. */
public class PayFailurePage extends BasePage implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(new PayResultLayout(this.activity));
        ((TextView) this.findViewById(Res.Id.resultHint)).setText(this.activity.getIntent().getStringExtra("PAY_RESULT_RETMSG"));
        this.findViewById(Res.Id.payAgainButton).setVisibility(View.VISIBLE);
        this.findViewById(Res.Id.payBackButton).setVisibility(View.VISIBLE);
        this.findViewById(Res.Id.payAgainButton).setOnClickListener(this);
        this.findViewById(Res.Id.payBackButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == Res.Id.payBackButton) {
            this.listener.onResult((PayResult) this.activity.getIntent().getParcelableExtra("PAY_RESULT_FAILURE"));
        }
        this.finish();
    }
}
