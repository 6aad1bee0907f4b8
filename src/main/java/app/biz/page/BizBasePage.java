/*
 * List page whose loaded response is parsed into business parameters and then turned into a list
 * of validated forms. The parsed parameters are kept so subclasses can read them later through
 * getBizModel.
 */
package app.biz.page;

import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.form.FormParser;
import kyxd.dsb.model.order.RequestParams;

import lib.base.api.model.result.ListResult;
import lib.base.api.model.result.SingleResult;
import lib.base.form.ValidatedForm;
import lib.base.ui.base.BaseListFragment;

public abstract class BizBasePage extends BaseListFragment {

	private RequestParams bizModel;

	//解析业务数据, 返回其中的表单列表
	@Override
	public ListResult<ValidatedForm> loadPage(int requestId, String response) throws Exception {
		SingleResult<RequestParams> form = ResponseParser.parseForm(response);
		// A response without data keeps the model from the last load. getBizModel stays null until
		// a load returns data.
		if (form.getData() != null) {
			bizModel = form.getData();
		}
		return FormParser.toFormList(form);
	}

	// 页面是否用自己的底部(getContentFooterViewId)
	protected boolean useCustomFooter() {
		return false;
	}

	// 页面是否显示底栏
	protected boolean isShowBottomBar() {
		return false;
	}

	protected RequestParams getBizModel() {
		return bizModel;
	}
}
