/*
 * Wizard step fragment with a footer of three buttons: ask, call and option. Option validates the
 * form, queues the files from list fields on the uploader, and submits under request id 2. The
 * submit happens straight away when nothing needs uploading, or from onUploadSuccess once
 * uploading is done. Response id 1 is parsed as a plain result and starts the check_code item.
 * Response id 2 is parsed by the subclass's parseData and passed on to handleResult. The host
 * activity must be a BaseDecorActivity, which supplies the page list, the current index and
 * finishStep.
 */
package app.biz.page;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kyxd.dsb.activity.base.BaseDecorActivity;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.form.helper.CodeChecker;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.order.ContactInfo;
import kyxd.dsb.model.order.RequestParams;
import kyxd.dsb.net.upload.AvatarUploader;

import lib.base.activity.SimpleWebViewActivity;
import lib.base.api.model.result.SingleResult;
import lib.base.upload.ImageUploader;
import lib.base.form.FormConfig;
import lib.base.form.ValidatedForm;
import lib.base.form.item.ItemListField;
import lib.http.error.BaseException;
import lib.http.request.Request;
import lib.http.request.ResponseBody;
import lib.ys.util.SystemUtils;

import org.json.JSONException;

/**
 * 需要加入 fragment到 activity 当中
 */
public abstract class BizFooterPage extends BizBasePage implements ImageUploader.UploadCallback {

	private TextView optionView;

	private TextView callView;
	private TextView askView;

	/**
	 * Kept as set through setOrderId. shouldLoadOnStart checks it to decide whether this page
	 * loads at once.
	 */
	private String orderId;
	private AvatarUploader uploader;

	@Nullable
	@Override
	public int getContentFooterViewId() {
		return R.layout.layout_biz_footer;
	}

	@Override
	public void initData() {
		super.initData();
		// The uploader is created here, so onNextStep and onDestroy can only use it after initData
		// has run.
		uploader = new AvatarUploader(this);
	}

	@Override
	public void initNavBar() {

	}

	@Override
	public void findViews() {
		super.findViews();
		askView = (TextView) findView(R.id.biz_footer_tv_ask);
		callView = (TextView) findView(R.id.biz_footer_tv_call);
		optionView = (TextView) findView(R.id.biz_footer_tv_option);
	}

	@Override
	public void setViews() {
		super.setViews();
		setOnClickListener(askView);
		setOnClickListener(callView);
		setOnClickListener(optionView);
		optionView.setText(getOptionText());

		//check is start page
		BaseDecorActivity host = (BaseDecorActivity) getActivity();
		int size = host.getPageCount();
		if (size == 1) {
			hideExtraButtons(1);
		} else {
			for (int i = 0; i < size; i++) {
				Object fragment = host.getPage(i);
				if (fragment.equals(this)) {
					hideExtraButtons(i);
					break;
				}
			}
		}
	}

	protected TextView getOptionView(){
		return optionView;
	}

	/**
	 * Any position above zero hides ask and call. Position 0 leaves them visible.
	 */
	protected void hideExtraButtons(int pos) {
		if (pos > 0) {
			goneView(askView);
			goneView(callView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.biz_footer_tv_ask:
				String url = "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SYS_NUM";
				startActivity(new Intent(getContext(), SimpleWebViewActivity.class)
						.putExtra(IntentKeys.urlKey, url));
				break;
			case R.id.biz_footer_tv_call:
				// The phone number comes from the contact info stored under RequestKind.other in
				// the business model. Nothing is dialled before the page has loaded a model.
				RequestParams model = getBizModel();
				if (model != null) {
					ContactInfo info = (ContactInfo) model.getObject(RequestParams.RequestKind.other);
					SystemUtils.dialPhone(getContext(), info.getString(ContactInfo.ContactField.tel));
				}
				break;
			case R.id.biz_footer_tv_option:
				// While a request is running, a second tap only shows a toast, so no second upload
				// or submit is started.
				if (isRequesting()) {
					showToast("请稍后尝试...");
					return;
				}
				onNextStep();
				break;
		}
	}

	protected void onNextStep() {
		// Stops before showing the loading indicator when any item fails validation.
		if (!validateItems()) {
			return;
		}
		showLoading(0);
		//upload files
		List<ValidatedForm> forms = getItems();
		for (ValidatedForm form : forms) {
			// Only forms whose view type equals 10 are cast to ItemListField, and their items are
			// added to the uploader's queue.
			if (form.getViewType() == 10) {
				ItemListField field = (ItemListField) form;
				uploader.addItems(field.getItems());
			}
		}
		// 没有需要上传的文件时直接提交
		if (!uploader.startUpload()) {
			// Request id 2 is the submit path. parseResponse routes it to parseData, and onSuccess
			// routes it to handleResult.
			executeRequest(2, createSubmitRequest(toJson()));
		}
	}

	@Override
	public void onUploadSuccess(List<FormConfig> result) {
		// The uploaded result list is not read here. The submit body comes from toJson(), the same
		// as on the path with no upload.
		executeRequest(2, createSubmitRequest(toJson()));
	}

	@Override
	public void onUploadError(String error) {
		// On failure the loading indicator from onNextStep is hidden and nothing is submitted.
		showToast(error);
		hideLoading();
	}

	protected CharSequence getOptionText() {
		return "下一步";
	}

	protected abstract void handleResult(Object data);

	@Override
	public Object parseResponse(int requestId, ResponseBody response) throws Exception {
		// Ids 1 and 2 are parsed here. Any other id goes to the base class parser.
		switch (requestId) {
			case 1: {
				return ResponseParser.parseResult(response.getText());
			}
			case 2: {
				return parseData(response.getText());
			}
		}

		return super.parseResponse(requestId, response);
	}

	protected abstract Object parseData(String content) throws JSONException;

	@Override
	public void onSuccess(final int requestId, final Object data) {
		switch (requestId) {
			case 1: {
				SingleResult result = (SingleResult) data;
				if (result.isSuccess()) {
					// A successful id 1 result starts the item stored under the key check_code,
					// which must be a CodeChecker.
					CodeChecker codeChecker = (CodeChecker) getItemByKey("check_code");
					codeChecker.start();
					hideLoading();
				} else {
					// A failed result is passed to onError with the server's error text, for both
					// id 1 and id 2.
					onError(requestId, new BaseException(result.getError()));
				}
			}
			break;
			case 2: {
				SingleResult result = (SingleResult) data;
				if (result.isSuccess()) {
					hideLoading();
					// The loading indicator is hidden first. handleResult then runs 300 ms later
					// with the same parsed data object.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							handleResult(data);
						}
					}, 300);
				} else {
					onError(requestId, new BaseException(result.getError()));
				}
			}
			break;
			default: {
				super.onSuccess(requestId, data);
			}
			break;
		}
	}

	// 表单项的值变化(如开关)
	@Override
	protected void handleItemEvent(View view, int position, Object related) {
		// Every item event reaches onReserveChanged with kind 0. That method is empty here, so
		// subclasses override it to react.
		onReserveChanged(0, related);
	}

	public void onReserveChanged(int kind, Object params) {
	}

	// 向导中后面的页面拿到订单号后才加载
	@Override
	public boolean shouldLoadOnStart() {
		// The first page of the host loads even without an order id. Any other page loads only
		// after setOrderId has been given a non-null value.
		return getOrderId() != null || ((BaseDecorActivity) getActivity()).getPage(0) == this;
	}

	protected void finishStep() {
		BaseDecorActivity host = (BaseDecorActivity) getActivity();
		host.finishStep();
	}


	/**
	 * Returns the page one past the host's current index. The caller must make sure such a page
	 * exists and is a BizFooterPage.
	 */
	protected BizFooterPage getNextPage(){
		BaseDecorActivity host = (BaseDecorActivity) getActivity();
		int index = host.getCurrentIndex();
		Object item = host.getPage(index + 1);
		return (BizFooterPage) item;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any upload still running when the fragment is destroyed.
		uploader.cancel();
	}

	protected abstract Request createSubmitRequest(String json);

	protected String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	protected boolean useCustomFooter() {
		return true;
	}
}
