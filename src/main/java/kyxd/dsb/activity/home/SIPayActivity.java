/*
 * Hosts the social insurance payment flow as four fragment pages, added in this order: city
 * selection, mobile verification, order confirmation and payment. The title bar back button and
 * handleBack share one rule: finish on page 0, otherwise go back one page.
 */
package kyxd.dsb.activity.home;

import android.view.View;

import kyxd.dsb.activity.base.BaseDecorActivity;
import kyxd.dsb.app.pro.R;
import app.checkout.OrderConfirmFragment;
import app.checkout.PayCheckoutFragment;
import app.checkout.reserve.MobileVerifyFragment;
import app.checkout.reserve.ReserveCityFragment;

public class SIPayActivity extends BaseDecorActivity
{
    @Override
    public void initData()
    {
        super.initData();

        // Page 0 is the city page, where back closes the activity.
        addFragment(new ReserveCityFragment());
        addFragment(new MobileVerifyFragment());
        addFragment(new OrderConfirmFragment());
        addFragment(new PayCheckoutFragment());
    }

    @Override
    public void initViews()
    {
        createTitle("缴社保详情");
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
