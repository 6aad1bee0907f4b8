package app.biz.page;

import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.order.RequestParams;

import lib.base.api.model.result.ListResult;
import lib.base.form.ValidatedForm;
import lib.base.ui.base.BaseListFragment;
import lib.ys.ex.model.Result;

public abstract class BizBasePage extends BaseListFragment {

	private RequestParams bizModel;

	//解析业务数据, 返回其中的表单列表
	@Override
	public Result<ValidatedForm> parseFormResponse(int requestId, String response) throws Exception {
		bizModel = (RequestParams) ResponseParser.parseForm(response).getData();
		ListResult result = new ListResult<>();
		result.setList(bizModel.getList(RequestParams.RequestKind.list));
		return result;
	}

	protected RequestParams getBizModel() {
		return bizModel;
	}
}
