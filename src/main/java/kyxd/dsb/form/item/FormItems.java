package kyxd.dsb.form.item;

import android.view.View;
import android.widget.CompoundButton;

import org.json.JSONException;
import org.json.JSONObject;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.form.helper.CodeChecker;

import lib.base.form.FormConfig;
import lib.base.form.FormConfig.FieldKey;
import lib.base.form.ValidatedForm;
import lib.base.form.item.AspectImageItem;
import lib.base.form.item.BasicItem;
import lib.base.form.item.CheckBoxItem;
import lib.base.form.item.CheckItem;
import lib.base.form.item.EditTextItem;
import lib.base.form.item.ImageItem;
import lib.base.form.item.InfoItem;
import lib.base.form.item.ItemListField;
import lib.base.form.item.NumberInputItem;
import lib.base.form.item.SimpleItem;
import lib.base.form.item.SwitchItem;
import lib.base.form.item.TipClickItem;
import lib.base.form.item.WheelItem;
import lib.base.holder.FormItemHolder;
import lib.ys.form.FormItem.FormItemKey;

/**
 * 服务端表单项: 按 view_type 建具体表单项
 */
public class FormItems {

    public static ValidatedForm create(FormConfig c) {
        ValidatedForm item;
        switch (c.getInt(FieldKey.view_type)) {
            case 1: item = new Basic(); break;
            case 3: item = new Wheel(); break;
            case 4: item = new Switch(); break;
            case 5: item = new CheckBox(); break;
            case 6: item = new AspectImage(); break;
            case 7: item = new EditText(); break;
            case 8: item = new CodeChecker(); break;
            case 9: item = new TipClick(); break;
            case 10: item = new ImageList(); break;
            case 11: item = new Simple(); break;
            case 12: item = new Info(); break;
            case 13: item = new Check(); break;
            case 14: item = new NumberInput(); break;
            case 15: item = new Image(); break;
            default: item = new SectionItem(); break;
        }
        String key = c.getString(FieldKey.key);
        if (!key.isEmpty()) {
            item.put(FormItemKey.related, key);
        }
        item.put(FormItemKey.key, key).put(FormItemKey.id, c.getInt(FieldKey.id))
                .put(FormItemKey.name, c.getString(FieldKey.title)).put(FormItemKey.hint, c.getString(FieldKey.placeholder))
                .put(FormItemKey.text, c.getString(FieldKey.text)).put(FormItemKey.val, c.getString(FieldKey.value))
                .put(FormItemKey.tips, c.getString(FieldKey.tips)).put(FormItemKey.data, c.getString(FieldKey.data))
                .put(FormItemKey.check, c.getInt(FieldKey.is_check) == 1).put(FormItemKey.drawable, c.getString(FieldKey.img_url))
                .put(FormItemKey.width, c.getFloat(FieldKey.img_width)).put(FormItemKey.height, c.getFloat(FieldKey.img_height))
                .put(FormItemKey.option, c.getList(FieldKey.option)).put(FormItemKey.children, c.getList(FieldKey.list))
                .put(FormItemKey.enable, true).put(FormItemKey.visible, c.getInt(FieldKey.show_type) != 1);
        return item;
    }

    /** 只显示, 有 key 时(如城市)随表单提交 */
    public static class Basic extends BasicItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_text;
        }

        @Override
        public void putJson(JSONObject json) throws JSONException {
            if (!getString(FormItemKey.key).isEmpty()) {
                json.put(getString(FormItemKey.key), getString(FormItemKey.val));
            }
        }
    }

    public static class Wheel extends WheelItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_text;
        }
    }

    public static class TipClick extends TipClickItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_text;
        }
    }

    public static class Simple extends SimpleItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_text;
        }
    }

    public static class Info extends InfoItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_text;
        }
    }

    /** 开关: 值为 Boolean, 切换时通知表单(onItemEvent) */
    public static class Switch extends SwitchItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_switch;
        }

        @Override
        protected void onHolderReady(FormItemHolder holder) {
            put(FormItemKey.val, getBoolean(FormItemKey.val) || getString(FormItemKey.val).equals("1"));
            holder.getToggleButton().setChecked(getBoolean(FormItemKey.val));
            attachClickListener(holder.getToggleButton());
        }

        @Override
        protected boolean interceptClick(View v) {
            put(FormItemKey.val, ((CompoundButton) v).isChecked());
            return false;
        }

        @Override
        public void putJson(JSONObject json) throws JSONException {
            json.put(getString(FormItemKey.key), getBoolean(FormItemKey.val) ? "1" : "0");
        }
    }

    public static class CheckBox extends CheckBoxItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_check;
        }
    }

    public static class Check extends CheckItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_check;
        }
    }

    public static class AspectImage extends AspectImageItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_image;
        }
    }

    public static class Image extends ImageItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_image;
        }
    }

    /** 输入框: 显示服务端给的初值 */
    public static class EditText extends EditTextItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_edit;
        }

        @Override
        protected void initView(FormItemHolder holder) {
            super.initView(holder);
            holder.getEditText().setText(getString(FormItemKey.val));
        }
    }

    public static class NumberInput extends NumberInputItem {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_edit;
        }
    }

    public static class ImageList extends ItemListField {
        @Override
        public int getLayoutRes() {
            return R.layout.dsb_form_item_images;
        }

        @Override
        protected int getItemLimit() {
            return getList(FormItemKey.children).size();
        }
    }
}
