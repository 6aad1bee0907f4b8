/*
 * Confirms that the submitted documents were received. It sends event 1 while setting up its data
 * and closes when the back text is tapped.
 */
package kyxd.dsb.activity.home;

import android.support.annotation.NonNull;
import android.view.View;

import kyxd.dsb.app.pro.R;

import lib.base.activity.base.EventActivity;

public class SubmitCompletedActivity extends EventActivity
{
    @Override
    @NonNull
    public int getContentViewId()
    {
        return R.layout.activity_submit_completed;
    }

    @Override
    public void initData()
    {
        sendEvent(1);
    }

    @Override
    public void initViews()
    {
        createTitle("资料提交完成");
    }

    @Override
    public void findViews()
    {

    }

    @Override
    public void bindListeners()
    {
        // Only the back text view is wired, and every click this activity receives finishes it.
        setOnClickListener(R.id.submit_tv_back);
    }

    @Override
    public void onClick(View v)
    {
        finish();
    }
}
