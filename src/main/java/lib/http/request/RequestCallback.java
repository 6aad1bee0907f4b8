/*
 * Supplied with each execute call; it turns a ResponseBody into a result, which may throw, and
 * receives the request's progress, success and error events by id.
 */
package lib.http.request;

import lib.http.error.BaseException;

public interface RequestCallback {

    Object parseResponse(int id, ResponseBody body) throws Exception;

    /**
     * 进度回调
     *
     * @param contentLength 下载文件总长度
     */
    void onProgress(int id, float progress, long contentLength);

    /**
     * 请求成功
     */
    void onSuccess(int id, Object result);

    /**
     * 请求失败
     */
    void onError(int id, BaseException exception);

}
