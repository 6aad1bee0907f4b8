/*
 * Hosts the payment checkout: initData reads the order id from the dataKey extra and hands it to a
 * new PayCheckoutFragment, which is added as the content. The screen has a close icon instead of a
 * back icon, no header view and a linear content layout.
 */
package kyxd.dsb.activity.order;

import android.view.View;

import kyxd.dsb.activity.base.BaseDecorActivity;
import app.checkout.PayCheckoutFragment;
import kyxd.dsb.model.IntentKeys;

import lib.ys.ex.decor.DecorViewEx;

/**
 * 支付收银台
 */

public class PayActivity extends BaseDecorActivity {

    @Override
    public void initData() {
        super.initData();

        String orderId = getIntent().getStringExtra(IntentKeys.dataKey);
        PayCheckoutFragment fragment = new PayCheckoutFragment();
        fragment.setOrderId(orderId);
        addFragment(fragment);
    }

    @Override
    public void initTitleBar() {
        setTitleText("");

        addCloseIcon();
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    protected DecorViewEx.ViewType getContentViewType() {
        return DecorViewEx.ViewType.linear;
    }
}
