/*
 * Read-only view of one in-flight request; BaseListener uses its id and callback to route each
 * result event.
 */
package lib.http.listener;

import lib.http.request.Request;
import lib.http.request.RequestCallback;

/**
 * 一个请求任务包含的相关信息
 */
public interface RequestTask {

    int getId();

    <T> T getTag();

    Object getData();

    int getStatus();

    Request getRequest();

    RequestCallback getCallback();

}
