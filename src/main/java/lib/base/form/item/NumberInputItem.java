/*
 * Text-input item with its own view type that keeps edit tracking but skips all validation.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;

public abstract class NumberInputItem extends EditTextItem {
    @NonNull
    @Override
    public int getViewType() {
        return 14;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
}
