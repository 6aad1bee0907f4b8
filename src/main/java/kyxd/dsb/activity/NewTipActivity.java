package kyxd.dsb.activity;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.ui.NewTipFragment;

import lib.ys.ex.TitleBarEx;
import lib.ys.ex.activity.ViewPagerActivity;

/**
 * 首次启动的新功能引导页: 点击最后一页进入intent中serializableKey指定的页面
 */
public class NewTipActivity extends ViewPagerActivity {

    private static final int[] tipImages = {R.mipmap.new_tip_1, R.mipmap.new_tip_2, R.mipmap.new_tip_3};

    @Override
    protected TitleBarEx createTitleBar() {
        return null;
    }

    @Override
    public void initData() {
        for (int i = 0; i < tipImages.length; i++) {
            NewTipFragment tip = new NewTipFragment();
            tip.setTipImageRes(tipImages[i]);
            if (i == tipImages.length - 1) {
                tip.enableClick();
            }
            addFragment(tip);
        }
    }
}
