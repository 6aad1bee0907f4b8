package lib.ys.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 行由Adapter.getView()提供, 中间一行为当前项; 拖动、快速滑动、点击其他行或setCurrentItem改变当前项,
 * 滚动停止时当前项对齐到中间并回调OnWheelScrollListener.onScrollEnd
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int FRAME_DELAY = 16;

    private Adapter adapter;
    private int currentItem;
    private int scrollingOffset; // >0: 内容下移(露出前面的项)
    private int itemHeight;
    private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<>();
    private final Scroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastTouchY;
    private boolean moved;
    private int lastScrollerY;
    private boolean scrolling;
    private boolean justifying;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemHeight = 0;
            setCurrentItem(currentItem);
            requestLayout();
        }
    };

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            animateStep();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = null;
        }
        dataObserver.onChanged();
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * @param animated true: 滚动到该项(回调滚动开始/结束); false: 直接跳到该项
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemCount();
        index = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        if (animated && count > 0) {
            startScrolling();
            justifying = true;
            lastScrollerY = 0;
            scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, (currentItem - index) * getItemHeight() - scrollingOffset, 400);
            handler.removeCallbacks(animation);
            handler.post(animation);
        } else {
            scroller.forceFinished(true);
            currentItem = index;
            scrollingOffset = 0;
            invalidate();
        }
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getItemHeight() {
        if (itemHeight == 0 && getItemCount() > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            View v = getItemView(0, 0);
            v.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = v.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View getItemView(int index, int slot) {
        View v = adapter.getView(index, itemViews[slot], null);
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemViews[slot] = v;
        return v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerTop = (getHeight() - h) / 2;
        int half = itemViews.length / 2;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (index < 0 || index >= count) {
                continue;
            }
            View v = getItemView(index, k + half);
            v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            v.layout(0, 0, width, h);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerTop + k * h + scrollingOffset);
            v.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastTouchY = event.getY();
                moved = false;
                scroller.forceFinished(true);
                handler.removeCallbacks(animation);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downY) < touchSlop) {
                    break;
                }
                moved = true;
                startScrolling();
                int dy = (int) (event.getY() - lastTouchY);
                if (dy != 0) {
                    doScroll(dy);
                    lastTouchY += dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!moved && !scrolling) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // 点击其他行: 滚到该行 (取消的触摸不算点击)
                        int k = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                        setCurrentItem(currentItem + k, true);
                    }
                } else {
                    startScrolling();
                    justifying = false;
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    handler.post(animation);
                }
                break;
        }
        return true;
    }

    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getItemCount();
        scrollingOffset += delta;
        int pos = currentItem - Math.round((float) scrollingOffset / h);
        pos = Math.max(0, Math.min(count - 1, pos));
        scrollingOffset -= (currentItem - pos) * h;
        currentItem = pos;
        if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    private void animateStep() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (!scroller.isFinished()) {
                handler.postDelayed(animation, FRAME_DELAY);
                return;
            }
        }
        if (!justifying && scrollingOffset != 0) {
            // 对齐到最近的项
            justifying = true;
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            handler.postDelayed(animation, FRAME_DELAY);
            return;
        }
        scrollingOffset = 0;
        justifying = false;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrollEnd(this);
            }
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrollStart(this);
            }
        }
    }
}
