package kyxd.dsb.activity;

import android.content.Intent;
import android.view.View;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.service.GpsService;
import kyxd.dsb.ui.HomeFragment;
import kyxd.dsb.ui.InfoListFragment;
import kyxd.dsb.ui.MeFragment;
import kyxd.dsb.ui.ServiceFragment;

import lib.ys.ex.TitleBarEx;
import lib.ys.ex.activity.FragmentSwitchActivity;

/**
 * 主页: 首页 / 服务 / 资讯 / 我的
 */
public class MainActivity extends FragmentSwitchActivity {

    private static boolean running;

    private static final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_service, R.id.main_tab_info, R.id.main_tab_me};

    public static boolean isRunning() {
        return running;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_layout_container;
    }

    @Override
    protected TitleBarEx createTitleBar() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        running = true;
    }

    @Override
    public void setViews() {
        super.setViews();
        addFragment(new HomeFragment(), tabIds[0]);
        addFragment(new ServiceFragment(), tabIds[1]);
        addFragment(new InfoListFragment(), tabIds[2]);
        addFragment(new MeFragment(), tabIds[3]);
        showFragmentAt(0);
        startService(new Intent(this, GpsService.class));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        for (int id : tabIds) {
            setOnClickListener(id);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                showFragmentAt(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
    }
}
