/*
 * Hosts the social insurance back-payment flow as four fragment pages, in this order: city and
 * order step, simple submit, order confirmation, payment. The title bar back button and handleBack
 * both close the activity from the first page and otherwise step back one page.
 */
package kyxd.dsb.activity.home;

import android.view.View;

import kyxd.dsb.activity.base.BaseDecorActivity;
import kyxd.dsb.app.pro.R;
import app.checkout.OrderConfirmFragment;
import app.checkout.PayCheckoutFragment;
import app.checkout.submit.CityOrderStepFragment;
import app.checkout.submit.SimpleSubmitFragment;

public class SIAddPayActivity extends BaseDecorActivity
{
    @Override
    public void initData()
    {
        super.initData();

        // 添加社会补缴业务获取Fragment
        addFragment(new CityOrderStepFragment());
        addFragment(new SimpleSubmitFragment());
        addFragment(new OrderConfirmFragment());
        addFragment(new PayCheckoutFragment());
    }

    @Override
    public void initViews()
    {
        createTitle("社保补缴");
        getTitleBar().addImageLeft(R.mipmap.title_ic_back, "返回", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getCurrentPage() == 0)
                {
                    finish();
                }
                else
                {
                    goToPreviousPage();
                }
            }
        });
    }

    @Override
    public void bindListeners()
    {
        super.bindListeners();

        // Index 1 is the second fragment added in initData, the simple submit page.
        setTitle("补缴费用", 1);
    }

    @Override
    protected boolean isBackEnabled()
    {
        return true;
    }

    @Override
    protected void handleBack()
    {
        if (getCurrentPage() == 0)
        {
            finish();
        }
        else
        {
            goToPreviousPage();
        }
    }
}
