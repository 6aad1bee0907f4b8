package kyxd.dsb.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.form.FormParser;

import lib.base.activity.base.BaseJsonActivity;
import lib.base.api.model.result.ListResult;
import lib.base.api.model.result.SingleResult;
import lib.base.form.ValidatedForm;
import lib.http.request.Request;
import lib.http.request.ResponseBody;

/**
 * 表单页面: 请求0加载服务端表单, 校验后以请求2提交表单Json
 */
public abstract class AsyncBaseActivity extends BaseJsonActivity {

    private TextView optionView;

    @Override
    public void findViews() {
        super.findViews();
        View footer = inflateView(R.layout.layout_biz_footer);
        ((ViewGroup) findView(R.id.base_form_layout_footer)).addView(footer);
        goneView(footer.findViewById(R.id.biz_footer_tv_ask));
        goneView(footer.findViewById(R.id.biz_footer_tv_call));
        optionView = (TextView) footer.findViewById(R.id.biz_footer_tv_option);
        optionView.setText("提交");
        optionView.setOnClickListener(this);
    }

    protected void startLoading() {
        setRefreshWay(1);
    }

    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public ListResult<ValidatedForm> loadPage(int id, String data) throws Exception {
        return FormParser.toFormList(FormParser.parseForm(data));
    }

    @Override
    public void onClick(View v) {
        if (v == optionView) {
            for (ValidatedForm item : getItems()) {
                if (!item.isValid()) {
                    return;
                }
            }
            executeRequest(2, createRequest(toJson()));
        }
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return id == 2 ? parseResponse(body.getText()) : super.parseResponse(id, body);
    }

    @Override
    public void onSuccess(int id, Object data) {
        if (id != 2) {
            super.onSuccess(id, data);
        } else if (((SingleResult) data).isSuccess()) {
            stopRefresh();
            handleResult(data);
        } else {
            stopRefresh();
            showToast(((SingleResult) data).getError());
        }
    }

    protected abstract Request createRequest(String json);

    protected abstract Object parseResponse(String response) throws JSONException;

    protected abstract void handleResult(Object data);
}
