package kyxd.dsb.form.helper;

import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.app.pro.R;

import lib.base.form.item.DependentItem;

/**
 * 短信验证码: 依赖手机号项, 点击发送(请求1), 发送成功后倒计时
 */
public class CodeChecker extends DependentItem {

    @Override
    public int getLayoutRes() {
        return R.layout.dsb_form_item_code;
    }

    @Override
    protected void onDependValueChanged(String mobile) {
        notifyHost(1, ApiRequests.getVerificationCode(mobile));
    }

    public void start() {
        refreshDependency();
    }
}
