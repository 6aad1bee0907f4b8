/*
 * Builder that turns an ItemType constant into its form row class: me, divider, large divider or
 * text-intent. createItem routes every build through createItemView. The builder's inherited
 * applyTo is run on the new view before it is returned.
 */
package app.biz.item;

import lib.base.upload.FormItemView;
import lib.ys.form.FormItem;
import lib.ys.form.FormItemBuilder;

/**
 * 表单项
 */
public class FormItemAdapter extends FormItemBuilder {

	@Override
	protected FormItem createItem(int type) {
		return createItemView(type);
	}

	public FormItemAdapter(int entryType) {
		super(entryType);
	}

	protected FormItemView createItemView(int itemType) {
		FormItemView item = null;
		switch (itemType) {
			case ItemType.TYPE_ME: //me
			{
				item = new MeFormItem();
			}
			break;
			case ItemType.TYPE_DIVIDER:
			{
				item = new DividerFormItem();
			}
			break;
			case ItemType.TYPE_DIVIDER_LARGE:
			{
				item = new LargeDividerFormItem();
			}
			break;
			case ItemType.TYPE_TEXT_INTENT:
			{
				item = new TextIntentFormItem();
			}
			break;
		}
		applyTo(item);
		return item;
	}

	@Override
	protected boolean isEnabledByDefault() {
		// New items built here start enabled.
		return true;
	}
}
