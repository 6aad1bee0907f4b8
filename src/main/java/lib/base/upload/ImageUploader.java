/*
 * Uploads a queue of image files one at a time. startUpload finds the first item whose value is
 * empty, downsamples and compresses that file, and sends the bytes in a request built by the
 * subclass. When an upload succeeds, the returned string becomes the item's value and the next
 * pending item follows. Once no item is pending, onUploadSuccess gets the whole list and the queue
 * is cleared. Any error stops the chain and reports through onUploadError.
 */
package lib.base.upload;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import lib.base.api.ResponseParser;
import lib.base.api.model.result.SingleResult;
import lib.base.form.FormConfig;
import lib.base.form.FormConfig.FieldKey;
import lib.network.HttpRequester;
import lib.http.error.BaseException;
import lib.http.error.ServerException;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.http.request.ResponseBody;
import lib.base.Constants;
import lib.base.Logger;
import lib.ys.bitmap.BitmapLoader;
import lib.ys.util.StringUtils;

/**
 * 图片上传
 */
public abstract class ImageUploader implements RequestCallback {

    private static final String TAG = ImageUploader.class.getSimpleName();

    /**
     * Sends each request and routes its results back to this object's callbacks.
     */
    private HttpRequester uploader; // 网络请求
    /**
     * Each entry holds a key, a file path under data, and the server result under value; an empty
     * value marks it pending.
     */
    private List<FormConfig> items; // 回传信息
    private UploadCallback callback; // 回调
    /**
     * Index of the item in flight, or INVALID_POSITION when nothing is pending.
     */
    private int currentIndex; // 当前

    /**
     * Bounds passed to loadSampledBitmapFromFile when the file is decoded.
     */
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;

    public ImageUploader(UploadCallback callback) {
        this.items = new ArrayList<>();
        this.uploader = new HttpRequester(getClass().getName(), this);
        this.callback = callback;
    }

    // 添加一个
    public void addItem(String key, String file, String value) {
        // Passing a non-empty value marks the entry as already uploaded, so it is skipped.
        FormConfig item = (FormConfig) new FormConfig().put(FieldKey.key, key).put(FieldKey.data, file).put(FieldKey.value, value);
        items.add(item);
    }

    // 添加一个
    public void addItem(FormConfig item) {
        items.add(item);
    }

    // 添加多个
    public void addItems(List<FormConfig> list) {
        items.addAll(list);
    }

    // 开始上传
    public boolean startUpload() {
        // An empty queue returns false without calling either callback.
        if (items.isEmpty()) {
            return false;
        }
        uploadNext();
        return true;
    }

    // 找下一个
    private int findPendingIndex() {
        for (int i = 0; i < items.size(); i++) {
            // Items that already have a value are skipped, which lets a later startUpload resume
            // after an error.
            if (StringUtils.isEmpty(items.get(i).getString(FieldKey.value))) {
                return i;
            }
        }
        return Constants.INVALID_POSITION;
    }

    // 上传下一张
    private void uploadNext() {
        // This always rescans from index 0, so the order of upload follows list order among
        // pending items.
        currentIndex = findPendingIndex();
        if (currentIndex != Constants.INVALID_POSITION) {
            uploadItem(items.get(currentIndex));
        } else {
            if (callback != null) {
                // Reached when every item already had a value, so success is reported without any
                // request.
                callback.onUploadSuccess(items);
            }
            // Cleared only after the callback runs, so the list must be used or copied inside
            // onUploadSuccess.
            items.clear();
        }
    }

    // 提交一个文件
    private void uploadItem(FormConfig item) {
        String filePath = item.getString(FieldKey.data);
        Bitmap bitmap = BitmapLoader.loadSampledBitmapFromFile(filePath, MAX_WIDTH, MAX_HEIGHT);
        // The request code is the path's hashCode, so two items with the same path share a code.
        // The value 80 is passed on to compressToBytes.
        uploadBytes(filePath.hashCode(), BitmapLoader.compressToBytes(bitmap, 80), item.getString(FieldKey.key));
    }

    // 提交字节流
    private void uploadBytes(int requestCode, byte[] fileData, String key) {
        if (fileData == null) {
            // An unreadable file goes through onError, which reports the error and ends the chain.
            onError(requestCode, new ServerException("图片读取错误"));
        } else {
            // 创建请求
            Request request = createUploadRequest(key, fileData);
            // 发送请求
            uploader.executeWith(requestCode, request, this);
        }
    }

    // 创建上传请求
    protected abstract Request createUploadRequest(String key, byte[] fileData);

    // 取消
    public void cancel() {
        if (uploader != null) {
            uploader.cancelAll();
        }
    }

    @Override
    public Object parseResponse(int requestCode, ResponseBody responseBody) throws Exception {
        // The parsed object is handed to onSuccess, which casts it to SingleResult<String>.
        return ResponseParser.parseStringData(responseBody.getText());
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        Logger.error(TAG, "onNetworkSuccess id: " + requestCode);
        // With null data nothing happens, and neither callback fires.
        if (data != null) {
            @SuppressWarnings("unchecked")
            SingleResult<String> single = (SingleResult<String>) data;
            if (single.isSuccess()) {
                String result = single.getData();
                // Success with an empty result still counts as an error.
                if (StringUtils.isNotEmpty(result)) { // 返回有值才判定成功
                    // Storing the result clears the item's pending state for the next scan.
                    items.get(currentIndex).put(FieldKey.value, result);
                    currentIndex++;
                    // For items A, B and C with only B and C pending, C's success sets
                    // currentIndex to 3, which is not below 3, so success is reported.
                    if (currentIndex >= items.size()) {
                        if (callback != null) {
                            callback.onUploadSuccess(items);
                        }
                        items.clear();
                    } else {
                        // uploadNext rescans from the start, so when earlier items are already
                        // done it may find nothing left and report success from there.
                        uploadNext(); // 上传下一个
                    }
                } else { // 返回无值判定错误
                    onError(requestCode, new BaseException(single.getError()));
                }
            } else {
                onError(requestCode, new BaseException(single.getError()));
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseException exception) {
        Logger.error(TAG, "onNetworkError id: " + requestCode);
        // Items are not cleared on error, so the values uploaded so far stay and a retry continues
        // from the first pending item.
        if (callback != null) {
            callback.onUploadError(exception.getMessage());
        }
    }

    @Override
    public void onProgress(int requestCode, float progress, long max) {
        // 不处理
    }

    // 回调
    public interface UploadCallback {
        void onUploadError(String msg);

        void onUploadSuccess(List<FormConfig> list);
    }

}
