/*
 * Form item base with view type 12 that always passes validation.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;

import lib.base.form.ValidatedForm;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InfoItem extends ValidatedForm {
    
    
    @NonNull
    @Override
    public int getViewType() {
        return 12;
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
