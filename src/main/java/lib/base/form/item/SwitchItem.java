/*
 * Form item base with view type 4 that always passes validation; it does not override JSON output.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;

import lib.base.form.ValidatedForm;

public abstract class SwitchItem extends ValidatedForm {
    
    @NonNull
    @Override
    public int getViewType() {
        return 4;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
}
