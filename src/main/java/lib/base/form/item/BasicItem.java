/*
 * Form item base with view type 1 that always passes validation.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;

import lib.base.form.ValidatedForm;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasicItem extends ValidatedForm {
    
    @NonNull
    @Override
    public int getViewType() {
        return 1;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
    
    /**
     * Left empty, so this item adds no fields to the JSON object it is given.
     */
    @Override
    public void putJson(JSONObject jsonObject) throws JSONException {
    }
}
