package kyxd.dsb.activity;

import android.view.View;
import android.widget.EditText;

import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.UserSession;

import lib.base.activity.base.EventActivity;
import lib.base.api.model.result.SingleResult;
import lib.http.request.ResponseBody;

/**
 * 登录: 手机号 + 短信验证码
 */
public class LoginActivity extends EventActivity {

    private EditText mobileView;
    private EditText codeView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        createTitle("登录");
        applyFont();
    }

    @Override
    public void findViews() {
        mobileView = findView(R.id.login_et_mobile);
        codeView = findView(R.id.login_et_code);
    }

    @Override
    public void bindListeners() {
        setOnClickListener(R.id.login_tv_get_code);
        setOnClickListener(R.id.login_tv_login);
    }

    // 手机号不合格时提示并返回 null
    private String checkMobile() {
        String mobile = mobileView.getText().toString().trim();
        if (mobile.isEmpty()) {
            showToast("请输入手机号");
            return null;
        }
        if (!mobile.matches("1\\d{10}")) {
            showToast("手机号格式不正确");
            return null;
        }
        return mobile;
    }

    @Override
    public void onClick(View v) {
        String mobile = checkMobile();
        if (mobile == null) {
            return;
        }
        if (v.getId() == R.id.login_tv_get_code) {
            executeRequest(0, ApiRequests.getVerificationCode(mobile));
        } else {
            String code = codeView.getText().toString().trim();
            if (code.isEmpty()) {
                showToast("请输入验证码");
                return;
            }
            executeRequest(1, ApiRequests.login(mobile, code));
        }
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return id == 0 ? ResponseParser.parseResult(body.getText()) : ResponseParser.parseLogin(body.getText());
    }

    @Override
    public void onSuccess(int id, Object result) {
        SingleResult<?> r = (SingleResult<?>) result;
        if (!r.isSuccess()) {
            showToast(r.getError());
        } else if (id == 0) {
            showToast("验证码已发送");
        } else {
            UserSession.getInstance().update((UserSession) r.getData());
            sendEvent(1);
            finish();
        }
    }
}
