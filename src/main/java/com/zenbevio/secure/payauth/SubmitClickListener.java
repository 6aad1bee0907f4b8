package com.zenbevio.secure.payauth;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BindCardPage owner;

    SubmitClickListener(BindCardPage page) {
        this.owner = page;
    }

    @Override
    public void onClick(View view) {
        // Without a selected card the click does nothing.
        if(this.owner.selectedCard != null) {
            String agreementNo = this.owner.selectedCard.agreementNo;
            // A non-empty no_agree value from the bind request takes precedence over the card's
            // own agreement number.
            if(!TextUtils.isEmpty(this.owner.noAgreeCode)) {
                agreementNo = this.owner.noAgreeCode;
            }

            String code = this.owner.codeInput.getText().toString().replace(" ", "");
            (new SubmitTask(this, this.owner.activity, this.owner.payOrder)).execute(new String[]{agreementNo, code});
        }

    }
}
