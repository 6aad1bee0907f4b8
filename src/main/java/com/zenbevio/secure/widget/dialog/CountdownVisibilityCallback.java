/*
 * When the panel's clearable text field is cleared, resets the CardInputPanel in normal mode, or
 * only re-enables its next button in forced mode.
 */
package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.widget.ClearEditText;

class CountdownVisibilityCallback implements ClearEditText.ClearCallback {

    final CardInputPanel owner;

    CountdownVisibilityCallback(CardInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClear() {
        if (!owner.forced) {
            owner.reset();
        } else {
            owner.nextButton.setEnabled(true);
        }
    }

}
