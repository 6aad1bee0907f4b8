package lib.ys.ex.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import lib.base.BaseApplication;
import lib.http.error.BaseException;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.http.request.ResponseBody;
import lib.network.HttpRequester;
import lib.ys.ex.TitleBarEx;
import lib.ys.ex.decor.DecorViewEx;
import lib.ys.util.DisplayUtils;
import lib.ys.util.fit.AutoFitUtils;
import lib.ys.view.ViewUtils;

/**
 * Fragment基类: 导航栏 + 状态布局包裹内容, 承载网络请求.
 * 顺序: initData, initNavBar, findViews, setViews, afterCreate; onActivityResult 转到 onResult.
 */
public abstract class FragmentEx extends Fragment implements View.OnClickListener, RequestCallback {
    protected final String TAG = getClass().getSimpleName();
    private TitleBarEx navBar;
    private DecorViewEx decorView;
    private HttpRequester requester;
    private int refreshWay;
    private int requestCount;
    private ProgressDialog loadingDialog;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            navBar = new TitleBarEx(getContext());
            decorView = new DecorViewEx(getContext(), navBar, getNavBarState() == DecorViewEx.NavBarState.above, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick();
                }
            });
            decorView.setContentView(getContentViewId());
            initArguments();
            initData();
            initNavBar();
            findViews();
            setViews();
            initBackground();
            afterCreate();
        } else if (decorView.getParent() != null) {
            ((ViewGroup) decorView.getParent()).removeView(decorView);
        }
        return decorView;
    }

    public abstract int getContentViewId();

    /**
     * 读取启动参数, 在 initData 之前
     */
    public void initArguments() {
    }

    public void initData() {
    }

    public void initNavBar() {
    }

    public void findViews() {
    }

    public void setViews() {
    }

    /**
     * 设置背景, 在 setViews 之后
     */
    public void initBackground() {
    }

    protected void afterCreate() {
    }

    protected DecorViewEx.NavBarState getNavBarState() {
        return DecorViewEx.NavBarState.linear;
    }

    public TitleBarEx getNavBar() {
        return navBar;
    }

    public TitleBarEx getTitleBar() {
        return navBar;
    }

    public View getLayoutView() {
        return decorView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onResult(requestCode, resultCode, data);
    }

    protected void onResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        hideLoading();
        if (requester != null) {
            requester.close();
        }
    }

    public <T extends View> T findView(int id) {
        return (T) decorView.findViewById(id);
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    public View inflateView(int layoutId) {
        return getInflater().inflate(layoutId, null);
    }

    public void setOnClickListener(int id) {
        findView(id).setOnClickListener(this);
    }

    public void setOnClickListener(View v) {
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    public void showView(View v) {
        ViewUtils.show(v);
    }

    public void hideView(View v) {
        ViewUtils.invisible(v);
    }

    public void goneView(View v) {
        ViewUtils.hide(v);
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp, BaseApplication.getAppContext());
    }

    public void autoFit(View v) {
        AutoFitUtils.autoFit(v);
    }

    public void showToast(String text) {
        BaseApplication.showToast(text);
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void runOnUIThread(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void addOnPreDrawListener(ViewTreeObserver.OnPreDrawListener l) {
        decorView.getViewTreeObserver().addOnPreDrawListener(l);
    }

    public void removeOnPreDrawListener(ViewTreeObserver.OnPreDrawListener l) {
        decorView.getViewTreeObserver().removeOnPreDrawListener(l);
    }

    /**
     * @param state 0 内容, 1 加载中, 2 加载失败(点击重试 onRetryClick)
     */
    public void setViewState(int state) {
        decorView.setViewState(state);
    }

    public boolean onRetryClick() {
        return false;
    }

    /**
     * @param type 1 整页加载中, 其他 加载对话框
     */
    public void showLoading(int type) {
        if (type == 1) {
            setViewState(1);
        } else if (loadingDialog == null && getActivity() != null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, null, true, false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (decorView != null && decorView.getViewState() == 1) {
            setViewState(0);
        }
    }

    /**
     * @param way 0 后台, 1 首次加载(显示加载中), 2 下拉刷新
     */
    public void setRefreshWay(int way) {
        refreshWay = way;
    }

    public void executeRequest(int id, Request request) {
        if (requester == null) {
            requester = new HttpRequester(this, new RequestCallback() {
                @Override
                public Object parseResponse(int id, ResponseBody body) throws Exception {
                    return FragmentEx.this.parseResponse(id, body);
                }

                @Override
                public void onProgress(int id, float progress, long contentLength) {
                    FragmentEx.this.onProgress(id, progress, contentLength);
                }

                @Override
                public void onSuccess(int id, Object result) {
                    requestCount--;
                    FragmentEx.this.onSuccess(id, result);
                }

                @Override
                public void onError(int id, BaseException exception) {
                    requestCount--;
                    FragmentEx.this.onError(id, exception);
                }
            });
        }
        if (refreshWay == 1) {
            setViewState(1);
        }
        requestCount++;
        requester.execute(id, request);
    }

    public void cancelRequest(int id) {
        if (requester != null) {
            requester.cancel(id);
        }
    }

    public boolean isRequesting() {
        return requestCount > 0;
    }

    /**
     * 请求结束: 下拉刷新时收起刷新头
     */
    public void stopRefresh() {
        if (refreshWay == 2) {
            stopSwipeRefresh();
        }
        hideLoading();
        refreshWay = 0;
    }

    public void stopSwipeRefresh() {
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return body.getText();
    }

    @Override
    public void onProgress(int id, float progress, long contentLength) {
    }

    @Override
    public void onSuccess(int id, Object result) {
        stopRefresh();
    }

    @Override
    public void onError(int id, BaseException exception) {
        stopRefresh();
        showToast(exception.getMessage());
    }
}
