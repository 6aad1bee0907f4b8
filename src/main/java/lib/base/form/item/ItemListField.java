/*
 * Form item holding a grid of image slots, each backed by a FormConfig child. Tapping a slot opens
 * a photo picker, and the returned URL is stored back into that child. The adapter is created when
 * the holder is ready and refilled from the children list on each render, so initView must run
 * before isValid, getItems or putJson is called. Validation requires every slot to have data or a
 * value.
 */
package lib.base.form.item;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

import lib.base.Constants;
import lib.base.R;
import lib.base.activity.photo.PhotoSourcePickActivity;
import lib.base.holder.FormItemHolder;
import lib.base.holder.PicItemHolder;
import lib.base.model.ParamKeys;
import lib.base.form.FormConfig;
import lib.base.form.ValidatedForm;
import lib.base.adapter.SingleTypeAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;
import lib.ys.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ItemListField extends ValidatedForm {
    /**
     * Created in initView and shared by validation, rendering, getItems and JSON output; it is
     * null until the holder is ready.
     */
    private ImageAdapter adapter;
    
    @Override
    protected void onHolderReady(FormItemHolder holder) {
        initView(holder);
    }
    
    @Override
    protected void onRender(FormItemHolder holder) {
        bindItem(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 10;
    }
    
    @Override
    public boolean isValid() {
        for (FormConfig formConfig : adapter.getItems()) {
            // A slot counts as filled when either the picked data or the preset value is not
            // blank.
            if (isBlank(formConfig.getString(FormConfig.FieldKey.data)) && isBlank(formConfig.getString(FormConfig.FieldKey.value))) {
                // Without an item toast, the message is a fixed prefix joined to the slot's own
                // placeholder text.
                if (getString(FormItem.FormItemKey.toast).isEmpty()) showToast("请" + formConfig.getString(FormConfig.FieldKey.placeholder));
                else showToast(getString(FormItem.FormItemKey.toast));
                return false;
            }
        }
        return true;
    }
    
    protected void initView(FormItemHolder holder) {
        // Calls the parent's onHolderReady, not this class's override, which would loop back into
        // initView.
        super.onHolderReady(holder);
        adapter = new ImageAdapter();
        holder.getGridView().setAdapter(adapter);
    }
    
    @Override
    protected void bindItem(FormItemHolder holder) {
        setText(holder.getNameView(), getString(FormItem.FormItemKey.name));
        // Slots are reloaded from the children list on every render and then the grid is redrawn.
        adapter.setItems(this.<FormConfig>getList(FormItem.FormItemKey.children));
        adapter.notifyDataSetChanged();
    }
    
    public List<FormConfig> getItems() {
        return adapter.getItems();
    }
    
    protected abstract int getItemLimit();
    
    private class ImageAdapter extends SingleTypeAdapter<FormConfig, PicItemHolder> {
        
        /**
         * Slot images are requested at a fixed size of 141 by 104, converted to pixels.
         */
        private int imageWidth  = toPx(141.0F);
        private int imageHeight = toPx(104.0F);
        
        @Override
        public int getLayoutRes() {
            return R.layout.form_item_pic;
        }
        
        @Override
        protected void fillItem(int i, PicItemHolder holder) {
            FormConfig item = this.getItem(i);
            holder.getHint().setText(item.getString(FormConfig.FieldKey.placeholder));
            String url = item.getString(FormConfig.FieldKey.value);
            // A preset value takes priority; the picked data URL is shown only when value is
            // empty.
            if (StringUtils.isEmpty(url)) url = item.getString(FormConfig.FieldKey.data);
            holder.getUpload().load(url, imageWidth, imageHeight, 0);
            bindClickListener(i, holder.getUpload());
        }
        
        @Override
        protected void onItemClicked(int i, View view) {
            final Object host = ItemListField.this.getObject(FormItem.FormItemKey.host);
            Intent intent = new Intent(this.getContext(), PhotoSourcePickActivity.class);
            intent.putExtra(ParamKeys.picCountKey, Constants.SINGLE_COUNT);
            // The item's position is the request code that routes the result back to this item.
            // The tapped slot's index is kept so handleResult knows which child to update.
            ItemListField.this.startActivityForResult(host, intent, ItemListField.this.getPosition());
            clickedIndex = i;
        }
    }
    
    /**
     * Index of the last tapped slot; handleResult writes the picked URL into the child at this
     * index.
     */
    private int clickedIndex;
    
    @Override
    protected void handleResult(int requestCode, Intent data) {
        // Stores the URL as data and clears value. Because fillItem and isValid look at value
        // first, clearing it lets the newly picked picture show on the next render.
        String
                url =
                data.getStringExtra(ParamKeys.dataKey);
        ((FormConfig) getList(FormItem.FormItemKey.children).get(clickedIndex)).put(FormConfig.FieldKey.data, url).put(FormConfig.FieldKey.value, "");
    }
    
    @Override
    public void putJson(JSONObject jsonObject) throws JSONException {
        // An empty grid writes nothing.
        if (adapter.isEmpty()) return;
        for (FormConfig formConfig : adapter.getItems()) {
            // Each slot adds one entry named by its key and holding its value field.
            jsonObject.put(formConfig.getString(FormConfig.FieldKey.key), formConfig.getString(FormConfig.FieldKey.value));
        }
    }
}
