package lib.ys.view.wheel;

/**
 * 滚轮滚动开始/结束的监听
 */
public interface OnWheelScrollListener {
    void onScrollStart(WheelView wheel);

    void onScrollEnd(WheelView wheel);
}
