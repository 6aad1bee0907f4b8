package lib.ys.ex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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
 * Activity基类: 标题栏 + 状态布局包裹内容, 按固定顺序回调初始化方法, 承载网络请求.
 * 顺序: onPrepare, initViews, initData, initTitleBar, findViews, setViews, bindListeners, initListeners, loadData;
 * 首次布局完成后 onLayoutReady; onDestroy 时 onRelease.
 */
public abstract class ActivityEx extends FragmentActivity implements View.OnClickListener, RequestCallback {
    protected final String TAG = getClass().getSimpleName();
    private TitleBarEx titleBar;
    private DecorViewEx decorView;
    private HttpRequester requester;
    private int refreshWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyEnterAnimation();
        onPrepare();
        titleBar = createTitleBar();
        decorView = new DecorViewEx(this, titleBar, getContentViewType() == DecorViewEx.ViewType.frame, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
        decorView.setContentView(getContentViewId());
        setContentView(decorView);
        initViews();
        initData();
        initTitleBar();
        findViews();
        setViews();
        bindListeners();
        initListeners();
        loadData();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
        onActivityCreate();
    }

    public abstract int getContentViewId();

    protected void onPrepare() {
    }

    protected TitleBarEx createTitleBar() {
        return new TitleBarEx(this);
    }

    protected DecorViewEx.ViewType getContentViewType() {
        return DecorViewEx.ViewType.linear;
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initTitleBar() {
    }

    public void findViews() {
    }

    public void setViews() {
    }

    public void bindListeners() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    /**
     * View树首次布局完成后, 第一次绘制之前
     */
    public void onLayoutReady() {
    }

    protected void onRelease() {
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onActivityDestroy();
        if (requester != null) {
            requester.close();
        }
        onRelease();
    }

    @Override
    public void finish() {
        super.finish();
        applyExitAnimation();
    }

    protected void applyEnterAnimation() {
    }

    protected void applyExitAnimation() {
    }

    protected void setTransitionAnim(int enterAnim, int exitAnim) {
        overridePendingTransition(enterAnim, exitAnim);
    }

    public TitleBarEx getTitleBar() {
        return titleBar;
    }

    public View getRootView() {
        return decorView;
    }

    public DecorViewEx getStateLayout() {
        return decorView;
    }

    public void setViewState(int state) {
        decorView.setViewState(state);
    }

    /**
     * @return 0 内容, 1 加载中, 2 加载失败
     */
    public int getPageStatus() {
        return decorView.getViewState();
    }

    public boolean isRefreshOnEmpty() {
        return false;
    }

    public boolean onRetryClick() {
        return false;
    }

    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public View inflateView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null);
    }

    public void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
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
        return DisplayUtils.dpToPx(dp, this);
    }

    public void autoFit(View v) {
        AutoFitUtils.autoFit(v);
    }

    public void showToast(String text) {
        BaseApplication.showToast(text);
    }

    public void showToast(int textRes) {
        BaseApplication.showToastRes(textRes);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * @param way 0 后台, 1 首次加载(显示加载中), 2 下拉刷新
     */
    public void setRefreshWay(int way) {
        refreshWay = way;
    }

    public void executeRequest(int id, Request request) {
        if (requester == null) {
            requester = new HttpRequester(this, this);
        }
        if (refreshWay == 1) {
            setViewState(1);
        }
        requester.execute(id, request);
    }

    public void cancelRequest(int id) {
        if (requester != null) {
            requester.cancel(id);
        }
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return body.getText();
    }

    @Override
    public void onProgress(int id, float progress, long contentLength) {
    }

    /**
     * 请求结束: 下拉刷新时收起刷新头, 加载中回到内容
     */
    public void stopRefresh() {
        if (refreshWay == 2) {
            stopSwipeRefresh();
        }
        if (getPageStatus() == 1) {
            setViewState(0);
        }
        refreshWay = 0;
    }

    public void stopSwipeRefresh() {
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
