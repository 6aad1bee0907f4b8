package lib.ys.view.pageIndicator;

import android.support.v4.view.ViewPager;

/**
 * ViewPager的页面指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 绑定ViewPager, 跟随其翻页
     */
    void setViewPager(ViewPager viewPager);

    /**
     * 翻页事件经指示器转发给该监听
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
