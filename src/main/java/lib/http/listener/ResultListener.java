package lib.http.listener;

import lib.http.error.BaseException;

/**
 * 自定义 Listener
 *
 * @see BaseListener
 */
public interface ResultListener {

    /**
     * 请求成功
     */
    void onSuccess(RequestTask task, Object response);

    /**
     * 请求失败
     */
    void onError(RequestTask task, BaseException exception);

    /**
     * 进度回调
     *
     * @param contentLength 下载文件总长度
     */
    void onProgress(RequestTask task, float process, long contentLength);

}
