package lib.ys.ex.decor;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.ys.ex.TitleBarEx;

/**
 * 界面外壳: 标题栏 + 状态布局(内容/加载中/加载失败).
 */
public class DecorViewEx extends RelativeLayout {
    /** 内容与标题栏的排列: linear 上下排列, frame 标题栏浮在内容上 */
    public enum ViewType {
        linear, frame
    }

    /** 导航栏与内容的关系: linear 在内容上方排列, above 浮在内容之上 */
    public enum NavBarState {
        linear, above
    }

    private FrameLayout stateLayout;
    private View contentView, loadingView, errorView;
    private int viewState;

    public DecorViewEx(Context context, TitleBarEx titleBar, boolean overlay, OnClickListener retryListener) {
        super(context);
        stateLayout = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (titleBar != null) {
            titleBar.setId(View.generateViewId());
            if (!overlay) {
                lp.addRule(BELOW, titleBar.getId());
            }
        }
        addView(stateLayout, lp);
        if (titleBar != null) {
            addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView = new ProgressBar(context);
        stateLayout.addView(loadingView, center);
        TextView error = new TextView(context);
        error.setText("加载失败, 点击重试");
        error.setOnClickListener(retryListener);
        errorView = error;
        stateLayout.addView(errorView, new FrameLayout.LayoutParams(center));
        setViewState(0);
    }

    /**
     * 在状态布局里加载内容布局
     */
    public View setContentView(int layoutId) {
        if (layoutId != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, stateLayout, false);
            stateLayout.addView(contentView, 0);
        }
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * @param state 0 内容, 1 加载中, 2 加载失败
     */
    public void setViewState(int state) {
        viewState = state;
        loadingView.setVisibility(state == 1 ? VISIBLE : GONE);
        errorView.setVisibility(state == 2 ? VISIBLE : GONE);
        if (contentView != null && state != 1) {
            contentView.setVisibility(state == 0 ? VISIBLE : GONE);
        }
    }

    public int getViewState() {
        return viewState;
    }
}
