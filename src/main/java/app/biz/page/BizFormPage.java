/*
 * Form fragment whose setViews runs initItems after the base setup. Subclasses create rows with
 * createBuilder, then build them and add them through addItem.
 */
package app.biz.page;

import app.biz.item.FormItemAdapter;

import lib.base.upload.FormItemView;
import lib.base.ui.base.BaseFragment;
import lib.ys.form.FormItemBuilder;

public abstract class BizFormPage extends BaseFragment {


	protected FormItemView addItem(FormItemBuilder builder) {
		return addItem((FormItemView) builder.build());
	}


	protected FormItemAdapter createBuilder(int itemType) {
		return new FormItemAdapter(itemType);
	}

	@Override
	public void setViews() {
		super.setViews();
		initItems();
	}

	protected abstract void initItems();
}
