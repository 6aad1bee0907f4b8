package lib.http.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link RequestBuilder#get()}
 * {@link RequestBuilder#post()}
 * {@link RequestBuilder#put()}
 * {@link RequestBuilder#setData(String, String)}
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RequestType {
    int NONE = 0;
    int GET = 1;
    int POST = 2;
    int PUT = 3;
    int CUSTOM = 4;
}
