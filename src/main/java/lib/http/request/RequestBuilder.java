/*
 * Fluent builder that collects the same parts as Request and copies them into a new Request in
 * build(). Each setter returns this cast to a caller-chosen subtype, letting subclasses chain
 * their own methods; the cast is unchecked, so the target type must match the real builder class.
 * The request type is whatever get, post, put or setData set last, or NONE if none ran.
 */
package lib.http.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lib.http.part.FilePart;
import lib.http.part.HeaderPair;
import lib.http.part.Param;

/**
 * 请求构造器，此构造器也可扩展成更高一层的构造器
 */
public class RequestBuilder {

    private String url;

    private List<Param> queryParams;

    private List<FilePart> files;

    private List<Param> formParams;

    private List<HeaderPair> headers;

    private int requestType = RequestType.NONE;

    private String dataKey;

    private String dataValue;

    public RequestBuilder(String url) {
        this.url = url;
        this.queryParams = new ArrayList<>();
    }

    public <T extends RequestBuilder> T get() {
        requestType = RequestType.GET;
        return (T) this;
    }

    public <T extends RequestBuilder> T post() {
        requestType = RequestType.POST;
        return (T) this;
    }

    public <T extends RequestBuilder> T put() {
        requestType = RequestType.PUT;
        return (T) this;
    }

    /**
     * Marks the request CUSTOM; build copies key and value only for this type.
     */
    public <T extends RequestBuilder> T setData(String key, String value) {
        requestType = RequestType.CUSTOM;
        dataKey = key;
        dataValue = value;
        return (T) this;
    }

    public <T extends RequestBuilder> T addQuery(String key, String value) {
        // Null or empty values are skipped, e.g. addQuery("q", "") adds nothing, while
        // Request.addQuery would add it.
        if (!TextUtils.isEmpty(value)) {
            queryParams.add(new Param(key, String.valueOf(value)));
        }
        return (T) this;
    }

    public <T extends RequestBuilder> T addQuery(String key, int value) {
        // Numeric values always become non-empty text, so they are never skipped.
        addQuery(key, String.valueOf(value));
        return (T) this;
    }

    public <T extends RequestBuilder> T addQuery(String key, long value) {
        addQuery(key, String.valueOf(value));
        return (T) this;
    }

    public <T extends RequestBuilder> T addQueries(List<Param> params) {
        // Appends entries directly, without the empty-value check of addQuery.
        queryParams.addAll(params);
        return (T) this;
    }

    /**
     * add form param key use a empty suffix
     */
    public <T extends RequestBuilder> T addFile(String key, byte[] value) {
        return addFile(key, value, "");
    }

    /**
     * add form param
     *
     * @param key    form param key
     * @param value  form param value
     * @param suffix if the same key exist, set key suffix to distinguish each other
     */
    public <T extends RequestBuilder> T addFile(String key, byte[] value, String suffix) {
        if (files == null) {
            files = new ArrayList<>();
        }
        files.add(new FilePart(key + suffix, value));
        return (T) this;
    }

    public <T extends RequestBuilder> T addHeader(String name, String value) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(new HeaderPair(name, value));
        return (T) this;
    }

    public <T extends RequestBuilder> T addFormParam(String key, String value) {
        if (formParams == null) {
            formParams = new ArrayList<>();
        }
        formParams.add(new Param(key, value));
        return (T) this;
    }

    public <T extends RequestBuilder> T addFormParam(String key, int value) {
        addFormParam(key, String.valueOf(value));
        return (T) this;
    }

    public Request build() {
        // The constructor gives the Request a fresh query list, and each add method below copies
        // into lists of its own, so later changes to this builder do not alter an already built
        // request; the Param, FilePart and HeaderPair objects themselves are shared.
        Request request = new Request(requestType, url);
        if (requestType == RequestType.CUSTOM) {
            request.setDataKey(dataKey);
            request.setDataValue(dataValue);
        }
        // Unused builder lists are null, which the Request add methods ignore, leaving the
        // matching Request getters null.
        request.addFormParams(formParams);
        request.addQueries(queryParams);
        request.addFiles(files);
        request.addHeaders(headers);
        return request;
    }
}
