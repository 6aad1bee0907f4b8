/*
 * Form row base that renders its fields into a FormItemHolder and checks its value with one of
 * three validators. On failure a validator shows either the row's own toast text or a resource
 * prefix followed by the row name. The row also writes its key and value into a JSON object.
 * Subclasses decide which validator isValid uses.
 */
package lib.base.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.base.R;
import lib.base.holder.FormItemHolder;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;
import lib.ys.form.FormItem.FormItemKey;
import lib.ys.resource.ResourceFacade;
import lib.ys.util.DisplayUtils;
import lib.ys.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项
 */
public abstract class FormItemView extends FormItem<FormItemHolder> {

    @Override
    protected void onRender(FormItemHolder vh) {
        bindItem(vh);
    }

    // 绑定项
    protected void bindItem(FormItemHolder vh) {
        // 是否启用
        boolean enable = getBoolean(FormItemKey.enable);

        // 内容
        if (vh.getTextView() != null) {
            // The hint is set only when it is non-empty, so a hint already on the view is kept
            // otherwise. getString must not return null here, since isEmpty is called on it
            // directly.
            if (!getString(FormItemKey.hint).isEmpty()) {
                vh.getTextView().setHint(getString(FormItemKey.hint));
            }
            // The text is always set, even when it is empty, which clears any earlier content.
            vh.getTextView().setText(getString(FormItemKey.text));
        }

        // 启用
        setViewEnabled(vh.getConvertView(), enable);

        // 名称
        setText(vh.getNameView(), getString(FormItemKey.name));
    }

    // 设置启用
    private void setViewEnabled(View view, boolean enable) {
        // A holder without a convert view is skipped, not treated as an error.
        if (view != null) {
            view.setEnabled(enable);
        }
    }

    // 设置字段
    protected void setText(TextView textView, CharSequence text) {
        // Goes through DisplayUtils.setTextSafe, so a missing name view is handled there.
        DisplayUtils.setTextSafe(textView, text);
    }

    // 设置图标显隐
    protected void setImageVisible(ImageView imageView, boolean visible) {
        if (imageView != null) {
            // GONE removes the icon from the layout; it does not just hide it.
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // 输入校验
    protected boolean validateInput() {
        // An empty val fails. With an empty toast and the name Phone, the message is the
        // hint_input string followed by Phone.
        if (StringUtils.isEmpty(getString(FormItemKey.val))) {
            // Custom toast text takes priority over the generated prompt.
            if (getString(FormItemKey.toast).isEmpty()) {
                showToast(ResourceFacade.getString(R.string.hint_input) + getString(FormItemKey.name));
            } else {
                showToast(getString(FormItemKey.toast));
            }
            return false;
        }
        return true;
    }

    // 上传校验
    protected boolean validateUpload() {
        // This checks the object for null, not for an empty string, so an uploaded value of any
        // type passes.
        if (getObject(FormItemKey.val) == null) {
            if (getString(FormItemKey.toast).isEmpty()) {
                showToast(ResourceFacade.getString(R.string.hint_upload) + getString(FormItemKey.name));
            } else {
                showToast(getString(FormItemKey.toast));
            }
            return false;
        }
        return true;
    }

    // 选择校验
    protected boolean validateSelection() {
        // This fails only when both val and key are empty, so a selection that only set key still
        // passes.
        if (StringUtils.isEmpty(getString(FormItemKey.val)) && StringUtils.isEmpty(getString(FormItemKey.key))) {
            if (getString(FormItemKey.toast).isEmpty()) {
                showToast(ResourceFacade.getString(R.string.hint_select) + getString(FormItemKey.name));
            } else {
                showToast(getString(FormItemKey.toast));
            }
            return false;
        }
        return true;
    }

    // 转Json
    public void putJson(JSONObject json) throws JSONException {
        // Writes the val string under the row's key, replacing any earlier value stored under that
        // key.
        json.put(getString(FormItemKey.key), getString(FormItemKey.val));
    }

    // 子类实现
    @Override
    public abstract boolean isValid();

}
