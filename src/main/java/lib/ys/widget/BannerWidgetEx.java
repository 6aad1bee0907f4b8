package lib.ys.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lib.base.adapter.ViewHolder;
import lib.ys.adapter.AdapterEx;
import lib.ys.util.DisplayUtils;

/**
 * 自动轮播的Banner: ViewPager循环显示adapter的各项, 底部圆点指示当前项; 拖动时暂停轮播
 */
public abstract class BannerWidgetEx<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private static final int LOOP = 200;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> recycledViews = new ArrayList<>();
    private AdapterEx<T, ? extends ViewHolder> adapter;
    private boolean autoScrolling;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling) {
                return;
            }
            int count = pagerAdapter.getCount();
            if (getRealCount() > 1 && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                int next = pager.getCurrentItem() + 1;
                if (next >= count) {
                    pager.setCurrentItem(getStartPosition(), false);
                } else {
                    pager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int n = getRealCount();
            return n > 1 ? n * LOOP : n;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            View view = getAdapter().getView(position % getRealCount(), convertView, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            recycledViews.add((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public BannerWidgetEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DisplayUtils.dpToPx(8f);
        addView(indicator, lp);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getRealCount() > 0) {
                    selectDot(position % getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    protected abstract AdapterEx<T, ? extends ViewHolder> createAdapter();

    /**
     * 指示点之间的间距(px)
     */
    protected int getIndicatorSpace() {
        return DisplayUtils.dpToPx(4f);
    }

    private AdapterEx<T, ? extends ViewHolder> getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getStartPosition() {
        return getRealCount() > 1 ? getRealCount() * LOOP / 2 : 0;
    }

    public void setData(List<T> data) {
        getAdapter().setItems(data == null ? new ArrayList<T>() : new ArrayList<>(data));
        getAdapter().notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        indicator.removeAllViews();
        int size = DisplayUtils.dpToPx(6f);
        for (int i = 0, n = getRealCount(); n > 1 && i < n; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View dotView = new View(getContext());
            dotView.setBackgroundDrawable(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = i == 0 ? 0 : getIndicatorSpace();
            indicator.addView(dotView, lp);
        }
        pager.setCurrentItem(getStartPosition(), false);
        if (getRealCount() > 0) {
            selectDot(0);
        }
    }

    private void selectDot(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    public void startAutoScroll() {
        if (!autoScrolling) {
            autoScrolling = true;
            handler.postDelayed(autoScroll, INTERVAL_MS);
        }
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScroll);
    }
}
