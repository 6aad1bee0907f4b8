/*
 * Groups shared header names, header values and a MIME type as constants inside annotation types,
 * whose fields are implicitly public static final strings usable as compile-time constants.
 */
package lib.http.request;

/**
 * 数据请求常用字段
 */
public class HttpConstants {

    public @interface HttpHeader {
        String USER_AGENT = "User-Agent";
        String CONTENT_LENGTH = "Content-Length";
        String CONTENT_TYPE = "Content-Type";
        String CONTENT_ENCODING = "Content-Encoding";
        String ACCEPT_ENCODING = "Accept-Encoding";
        String GZIP = "gzip";
        String IDENTITY = "identity";
        String ACCEPT_RANGES = "Accept-Ranges";
        String BYTES = "bytes";
        String CONTENT_RANGE = "Content-Range";
    }

    public @interface MimeType {
        String OCTET_STREAM = "application/octet-stream";
    }


}
