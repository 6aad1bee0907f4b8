/*
 * Activity base that hosts one WebView with a progress bar, configures it through overridable
 * hooks and routes page file-upload requests to a system content picker. initViews finds both
 * views. onLayoutReady applies the settings, installs the client from createWebViewClient and a
 * fixed chrome client, then calls onWebViewInit, so content should be loaded there or later. The
 * chrome client drives the progress bar, passes titles to onTitleReceived and sends file requests
 * to updateFile or updateFileForLollipop. Those store the callback and start a picker with request
 * code 1 or 2, and onActivityResult answers and clears the matching callback.
 */
package lib.ys.ex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.File;

import lib.base.BaseApplication;
import lib.base.R;
import lib.ys.util.StringUtils;
import lib.ys.view.ViewUtils;

/**
 * 支持重写createWebViewClient设置自己的webViewClient;
 * 支持通过getWebView()获取内置的webView，对其进行操作.
 * <p>但是无法重写WebChromeClient.</P>
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class WebViewActivity extends BaseActivity {

	private WebView webView;
	private ProgressBar progressBar;

	/**
	 * 上传文件回调函数
	 */
	protected ValueCallback<Uri> filePathCallback;

	/**
	 * Lollipop上传文件回调函数
	 */
	protected ValueCallback<Uri[]> filePathCallbackLollipop;


	@Override
	public int getContentViewId() {
		return R.layout.activity_web_view_ex;
	}

	@Override
	public void initViews() {
		webView = findView(R.id.web_view_ex_wv);
		progressBar = findView(R.id.web_view_ex_progress_bar);
	}

	@Override
	public void onLayoutReady() {
		// 设置ProgressBar样式
		Drawable drawable = getProgressDrawable();
		if (drawable != null) {
			// Clipping from the left means the drawable is revealed in proportion to the progress
			// level.
			ClipDrawable d = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			progressBar.setProgressDrawable(d);
		}

		/*
		 * 开启并设置WebView属性
		 */
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(getCacheMode());
		// 支持 js 调用 WebView 的方法
		webSettings.setJavaScriptEnabled(isJavaScriptEnabled());
		// 允许网页使用不同的分辨率浏览, 例如: 希望 viewport 的 meta 属性生效的话, 将该属性设置为 true
		webSettings.setUseWideViewPort(isWideViewPortEnabled());
		// 设置是否支持缩放
		webSettings.setBuiltInZoomControls(isBuiltInZoomEnabled());
		// 支持 DOM storage
		webSettings.setDomStorageEnabled(isDomStorageEnabled());
		// 允许文件流
		webSettings.setAllowFileAccess(true);
		// With wide viewport on, the page is zoomed out to fit the screen width when loaded.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setScrollBarStyle(getScrollBarStyle());

		webView.setWebViewClient(createWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {

			// 网页加载进度回调
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// At 100 the bar is hidden; any other value shows it, e.g. 40 fills 40 percent
				// with the default maximum of 100.
				if (progress == 100) {
					ViewUtils.hide(progressBar);
				} else {
					ViewUtils.show(progressBar);
					progressBar.setProgress(progress);
				}

				super.onProgressChanged(view, progress);
			}

			// 获取网页的title回调
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				onTitleReceived(title);
			}

			// These three overloads carry no @Override; each ignores the accept type and capture
			// arguments and hands the single-Uri callback to updateFile.
			@JavascriptInterface
			public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
				updateFile(uploadFile);
			}

			@JavascriptInterface
			public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
				updateFile(uploadFile);
			}

			@JavascriptInterface
			public void openFileChooser(ValueCallback<Uri> uploadFile) {
				updateFile(uploadFile);
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> uploadFiles, FileChooserParams params) {
				updateFileForLollipop(uploadFiles);
				// Returning true tells the WebView this code will invoke the callback, which
				// onActivityResult does when the picker returns.
				return true;
			}
		});

		onWebViewInit();
	}


	/**
	 * 用户选择文件
	 */
	@JavascriptInterface
	protected void updateFile(ValueCallback<Uri> uploadFile) {
		// Overwrites any earlier callback still waiting, so only the latest request is answered.
		filePathCallback = uploadFile;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// Request code 1 routes the result to the single-Uri branch of onActivityResult; the
		// picker is limited to images.
		startActivityForResult(Intent.createChooser(i, "选择要使用的应用"), 1);
	}

	/**
	 * Lollipop用户选择文件
	 */
	@JavascriptInterface
	protected void updateFileForLollipop(ValueCallback<Uri[]> uploadFile) {
		filePathCallbackLollipop = uploadFile;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// Request code 2 routes the result to the Uri-array branch.
		startActivityForResult(Intent.createChooser(i, "选择要使用的应用"), 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (filePathCallback != null) {
				// A cancelled pick or missing data gives a null result, so the callback is still
				// answered, with null.
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				String path = result == null ? null : getPathFromUri(result);
				// 没有文件路径时交给网页选中的Uri本身
				filePathCallback.onReceiveValue(path == null ? result : Uri.fromFile(new File(path)));
				// Cleared so a later result cannot reach a callback that was already answered.
				filePathCallback = null;
			}
		} else if (requestCode == 2) {
			if (filePathCallbackLollipop != null) {
				// 取消选择时data为null
				String dataStr = data != null ? data.getDataString() : null;
				// A null or empty data string, as on cancel, yields null; otherwise exactly one
				// Uri is returned, e.g. a single picked image.
				Uri[] datas = StringUtils.isEmpty(dataStr) ? null : new Uri[]{Uri.parse(dataStr)};
				filePathCallbackLollipop.onReceiveValue(datas);
				filePathCallbackLollipop = null;
			}

		}
	}

	/**
	 * Queries the resolver for the media DATA column and returns the first row's value. It returns
	 * null when the column is missing or there are no rows, and falls back to the Uri's own path
	 * only when the query yields no cursor.
	 */
	public static String getPathFromUri(final Uri uri) {
		String path = null;
		String[] projection = new String[]{MediaColumns.DATA};
		Cursor cursor = BaseApplication.getResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(projection[0]);
			if (columnIndex >= 0 && cursor.moveToFirst()) {
				path = cursor.getString(columnIndex);
			}
			cursor.close();
		} else {
			if (uri != null) {
				System.gc();

				path = uri.getPath();
			}
		}

		return path;
	}

	protected abstract void onWebViewInit();

	public void onTitleReceived(String title) {
	}


	/**
	 * 创建WebViewClient, 默认的WebViewClient在当前WebView中加载链接
	 *
	 * @return 默认的WebViewClient对象
	 */
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// Every link loads in this same WebView, and returning true stops the system from
				// handing the link to another app.
				webView.loadUrl(url);
				return true;
			}
		};
	}

	/**
	 * 是否支持 js 调用 WebView 的方法, 默认支持
	 */
	protected boolean isJavaScriptEnabled() {
		return true;
	}

	/**
	 * 是否允许网页使用不同的分辨率浏览, 例如: 希望 viewport 的 meta 属性生效的话, 将该属性设置为 true, 默认支持
	 */
	protected boolean isWideViewPortEnabled() {
		return true;
	}

	/**
	 * 是否设置显示缩放, 默认支持
	 */
	protected boolean isBuiltInZoomEnabled() {
		return true;
	}

	/**
	 * 是否支持 DOM storage, 默认支持
	 */
	protected boolean isDomStorageEnabled() {
		return true;
	}

	/**
	 * webView内部滚动条的样式, 默认{@link View#SCROLLBARS_INSIDE_OVERLAY}
	 */
	protected int getScrollBarStyle() {
		return View.SCROLLBARS_INSIDE_OVERLAY;
	}

	/**
	 * 设置缓存样式
	 */
	protected int getCacheMode() {
		// LOAD_DEFAULT lets the WebView use its cache according to the responses' cache headers.
		return WebSettings.LOAD_DEFAULT;
	}


	/**
	 * 加载URL
	 */
	protected void loadUrl(String url) {
		this.webView.loadUrl(url);
	}


	/**
	 * 是否可以后退访问
	 */
	protected boolean hasBackHistory() {
		return this.webView.canGoBack();
	}


	/**
	 * 是否可以前进访问
	 */
	protected boolean hasForwardHistory() {
		return this.webView.canGoForward();
	}


	/**
	 * 后退
	 */
	protected void goBackPage() {
		this.webView.goBack();
	}


	/**
	 * 前进
	 */
	protected void goForwardPage() {
		this.webView.goForward();
	}


	/**
	 * webView的进度样式, 若 不为 {@code null} , 则取代默认的ProgressBar样式
	 */
	protected Drawable getProgressDrawable() {
		// Null keeps the layout's own progress style; a non-null drawable is wrapped in a
		// ClipDrawable in onLayoutReady.
		return null;
	}


	/**
	 * 获取WebView
	 */
	protected WebView getWebView() {
		return this.webView;
	}


}
