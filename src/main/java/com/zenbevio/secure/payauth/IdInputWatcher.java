package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;
import com.zenbevio.secure.util.ViewUtils;

/**
 * Normalizes the x character and enables the next button only at exactly four characters.
 */
class IdInputWatcher extends SimpleTextWatcher {
    final IdCardActivity owner;

    IdInputWatcher(IdCardActivity page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        String content = editable.toString();
        // An x among the first three characters is removed, so x is only accepted in the fourth
        // position.
        if(!ViewUtils.isEmpty(content) && content.contains("x") && content.length() < 4) {
            this.owner.idInput.setText(content.replaceAll("x", ""));
        }

        if(!ViewUtils.isEmpty(content) && content.contains("X") && content.length() < 4) {
            this.owner.idInput.setText(content.replaceAll("X", ""));
        }

        // At length four, an uppercase X is lowered to x.
        if(!ViewUtils.isEmpty(content) && content.contains("X") && content.length() == 4) {
            this.owner.idInput.setText(content.replace("X", "x"));
        }

        // This decision uses the content read before any setText above. setText fires this watcher
        // again with the rewritten text.
        if(!ViewUtils.isEmpty(content) && content.replaceAll(" ", "").length() == 4) {
            this.owner.nextButton.setEnabled(true);
        } else {
            this.owner.nextButton.setEnabled(false);
        }

    }
}
