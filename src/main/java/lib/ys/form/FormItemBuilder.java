/*
 * Collects a form item's settings through chained setters and copies them into a new FormItem on
 * build. Subclasses choose the item class in createItem and set the initial enabled state. Each
 * setter returns the builder cast to whatever builder type the caller expects, so a chain keeps a
 * subclass's own setters available. applyTo writes each field under its FormItemKey and skips null
 * fields, so unset values leave the item's existing entries alone.
 */
package lib.ys.form;

import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import java.util.List;

import lib.ys.resource.ResourceFacade;

/**
 * 表单数据容器
 */
public abstract class FormItemBuilder<Item extends FormItem> {
    /**
     * Passed unchanged to createItem.
     */
    private int viewType;
    private String name;
    private CharSequence text;
    private CharSequence[] textMulti;
    private String hint;
    private String tips;
    private boolean enabled;
    private Object related;
    private Object data;
    private Object option;
    private Object host;
    /**
     * Boxed so that an unset value stays null and applyTo does not write it; the same holds for
     * the other Integer fields.
     */
    private Integer width;
    private Integer height;
    private Integer column;
    /**
     * This is a primitive, so it is always written: 0 is stored under background when no color was
     * set.
     */
    @ColorInt
    private int backgroundColor;
    private Integer mode;
    private Integer limit;
    @DrawableRes
    private Integer drawableRes;
    private String drawableName;
    @LayoutRes
    private Integer layoutRes;
    private String toastText;
    private Intent intent;
    private List children;
    private Object depend;
    private String regex;
    private boolean check;
    private Integer index;
    private Integer id;
    /**
     * Starts as true, so built items render unless setVisible(false) is called.
     */
    private boolean visible;
    private Object key;
    private Object value;

    public FormItemBuilder(int viewType) {
        this.viewType = viewType;
        // This is called from the constructor, so a subclass's answer cannot rely on its own
        // instance fields, which are not yet assigned.
        this.enabled = isEnabledByDefault();
        this.visible = true;
    }

    /**
     * Initial value of the enable key.
     *
     * @return
     */
    protected abstract boolean isEnabledByDefault();

    protected abstract Item createItem(int viewType);

    /**
     * The cast is unchecked: assigning the result to a different builder type compiles but fails
     * at run time with ClassCastException.
     */
    public <T extends FormItemBuilder<Item>> T setName(String name) {
        this.name = name;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setValue(Object value) {
        this.value = value;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setKey(Object key) {
        this.key = key;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setNameRes(@StringRes int resId) {
        // The string is resolved when this setter is called.
        this.name = ResourceFacade.getString(resId);
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setText(CharSequence text) {
        this.text = text;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setTextMulti(CharSequence... text) {
        this.textMulti = text;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setTextMultiRes(@StringRes int... textResId) {
        // An empty array leaves any earlier textMulti as it was; otherwise each id is resolved in
        // order into a new array.
        int len = textResId.length;
        if (len != 0) {
            textMulti = new CharSequence[len];
            for (int i = 0; i < len; i++) {
                textMulti[i] = ResourceFacade.getString(textResId[i]);
            }
        }
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setTextRes(@StringRes int resId) {
        this.text = ResourceFacade.getString(resId);
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setHint(String hint) {
        this.hint = hint;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setHintRes(@StringRes int resId) {
        this.hint = ResourceFacade.getString(resId);
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setTips(String tips) {
        this.tips = tips;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setTipsRes(@StringRes int resId) {
        this.tips = ResourceFacade.getString(resId);
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setRelated(Object related) {
        this.related = related;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setData(Object data) {
        this.data = data;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setOption(Object obj) {
        this.option = obj;
        return (T) this;
    }

    /**
     * BaseForm.addItem overwrites the host key with the form once the item is added.
     */
    public <T extends FormItemBuilder<Item>> T setHost(Object host) {
        this.host = host;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setWidth(int width) {
        this.width = width;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setHeight(int height) {
        this.height = height;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setColumn(int column) {
        this.column = column;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setLimit(int limit) {
        this.limit = limit;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setMode(int mode) {
        this.mode = mode;
        return (T) this;
    }

    /**
     * This shares the drawable key with setDrawableName; applyTo decides which value is kept.
     */
    public <T extends FormItemBuilder<Item>> T setDrawableRes(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setDrawableName(String drawableName) {
        this.drawableName = drawableName;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setToastText(String toastText) {
        this.toastText = toastText;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setIntent(Intent obj) {
        this.intent = obj;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setChildren(List obj) {
        this.children = obj;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setDepend(Object obj) {
        this.depend = obj;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setRegex(String obj) {
        this.regex = obj;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setCheck(boolean check) {
        this.check = check;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setIndex(int index) {
        this.index = index;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setId(int id) {
        this.id = id;
        return (T) this;
    }

    public <T extends FormItemBuilder<Item>> T setVisible(boolean visible) {
        this.visible = visible;
        return (T) this;
    }

    /**
     * Each call creates a new item, so one builder can produce several items with the same
     * settings.
     */
    public Item build() {
        Item item = createItem(viewType);
        applyTo(item);
        return item;
    }

    /**
     * Protected so that subclasses can write extra keys after calling super.
     */
    protected void applyTo(Item item) {
        setItemValue(item, FormItem.FormItemKey.name, name);
        setItemValue(item, FormItem.FormItemKey.text, text);
        setItemValue(item, FormItem.FormItemKey.text_multi, textMulti);
        setItemValue(item, FormItem.FormItemKey.hint, hint);
        setItemValue(item, FormItem.FormItemKey.tips, tips);
        setItemValue(item, FormItem.FormItemKey.enable, enabled);
        setItemValue(item, FormItem.FormItemKey.related, related);
        setItemValue(item, FormItem.FormItemKey.data, data);
        setItemValue(item, FormItem.FormItemKey.option, option);
        setItemValue(item, FormItem.FormItemKey.host, host);
        setItemValue(item, FormItem.FormItemKey.width, width);
        setItemValue(item, FormItem.FormItemKey.height, height);
        setItemValue(item, FormItem.FormItemKey.column, column);
        setItemValue(item, FormItem.FormItemKey.background, backgroundColor);
        setItemValue(item, FormItem.FormItemKey.mode, mode);
        setItemValue(item, FormItem.FormItemKey.limit, limit);
        // Both drawable fields use the same key, and the name is written second, so when both are
        // set the name replaces the resource id.
        setItemValue(item, FormItem.FormItemKey.drawable, drawableRes);
        setItemValue(item, FormItem.FormItemKey.drawable, drawableName);
        setItemValue(item, FormItem.FormItemKey.layout, layoutRes);
        setItemValue(item, FormItem.FormItemKey.toast, toastText);
        setItemValue(item, FormItem.FormItemKey.intent, intent);
        setItemValue(item, FormItem.FormItemKey.children, children);
        setItemValue(item, FormItem.FormItemKey.depend, depend);
        setItemValue(item, FormItem.FormItemKey.regex, regex);
        // check, enable and visible are primitives and are always written, false included.
        setItemValue(item, FormItem.FormItemKey.check, check);
        setItemValue(item, FormItem.FormItemKey.index, index);
        setItemValue(item, FormItem.FormItemKey.id, id);
        setItemValue(item, FormItem.FormItemKey.visible, visible);
        setItemValue(item, FormItem.FormItemKey.key, key);
        setItemValue(item, FormItem.FormItemKey.val, value);
    }

    private void setItemValue(Item item, FormItem.FormItemKey key, Object value) {
        // Null values are skipped, so a key never set on the builder keeps whatever the item
        // already held.
        if (value != null) {
            item.put(key, value);
        }
    }
}
