package com.zenbevio.secure.payauth;

import android.view.View;

/**
 * Forwards clicks to the owning page's submitBind. It holds no state of its own.
 */
class ActionClickListener implements View.OnClickListener {
    final BindCardPage owner;

    ActionClickListener(BindCardPage page) {
        this.owner = page;
    }

    @Override
    public void onClick(View view) {
        this.owner.submitBind();
    }
}
