package kyxd.dsb.form.item;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import kyxd.dsb.app.pro.R;

import lib.base.form.ValidatedForm;

/**
 * 表单分组标题
 */
public class SectionItem extends ValidatedForm {

    @NonNull
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dsb_form_item_section;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void putJson(JSONObject json) {
    }
}
