/*
 * Text-input form item that copies every edit into its stored value. It validates that value
 * according to the key in its related entry: mobile numbers with PhoneUtils, identity cards with
 * IdCardUtils, and anything else only for being non-empty.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import lib.base.holder.FormItemHolder;
import lib.base.form.FormKeys;
import lib.base.form.ValidatedForm;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;
import lib.ys.util.IdCardUtils;
import lib.ys.util.PhoneUtils;
import lib.ys.util.StringUtils;

public abstract class EditTextItem extends ValidatedForm {
    
    @Override
    protected void onHolderReady(FormItemHolder holder) {
        initView(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 7;
    }
    
    @Override
    public boolean isValid() {
        String related = getString(FormItem.FormItemKey.related);
        if (related.equals(FormKeys.MOBILE)) {
            // Emptiness is checked first, so an empty field shows the toast or hint message rather
            // than a format error.
            if (!validateInput()) {
                return false;
            }
            if (!PhoneUtils.isMobile(getString(FormItem.FormItemKey.val))) {
                // A number that is present but not a valid mobile shows the hint, not the toast
                // text.
                showToast(getString(FormItem.FormItemKey.hint));
                return false;
            }
            return true;
        }
        if (related.equals(FormKeys.IDEN_CARD)) {
            if (!validateInput()) {
                return false;
            }
            // The code treats an empty result as a pass and any other result as the message to
            // show.
            String errorTip = IdCardUtils.validate(getString(FormItem.FormItemKey.val));
            if (StringUtils.isEmpty(errorTip)) {
                return true;
            } else {
                showToast(errorTip);
                return false;
            }
        }
        return validateInput();
    }
    
    /**
     * Subclasses run this through super.initView before adding their own setup.
     */
    protected void initView(FormItemHolder holder) {
        holder.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Each change overwrites the stored value with the whole current text, which
                // isValid then reads.
                put(FormItem.FormItemKey.val, s.toString());
            }
        });
        // The hint is also the fallback error message in validateInput.
        holder.getEditText().setHint(getString(FormItem.FormItemKey.hint));
    }
}
