/*
 * Mutable description of one HTTP call that RequestBuilder fills through the add methods and that
 * is handed to the OkHttp workers. The query list exists from construction, but the file, form and
 * header lists are created only on first add, so their getters return null until then. initClient
 * separately configures the shared OkHttp client held by HttpClientHolder.
 */
package lib.http.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import httpclient.HttpClientHolder;
import lib.http.part.FilePart;
import lib.http.part.HeaderPair;
import lib.http.part.Param;
import okhttp3.OkHttpClient;

/**
 * An Http Request class.
 *
 * @see RequestBuilder
 */
public class Request {

    private String url;

    private List<Param> queryParams;

    private List<FilePart> files;

    private List<Param> formParams;

    private List<HeaderPair> headers;

    /**
     * Defaults to NONE but the constructor overwrites it; OkHttpListener.execute creates a worker
     * only for GET, POST, PUT and CUSTOM.
     */
    @RequestType
    private int type = RequestType.NONE;

    /**
     * RequestBuilder.build copies this and dataValue only for CUSTOM requests; otherwise they stay
     * null unless set directly.
     */
    private String dataKey;

    private String dataValue;

    /**
     * Null unless setRetryPolicy is called; that setter returns this for chaining.
     */
    private RetryPolicy retryPolicy;

    public Request(@RequestType int type, String url) {
        this.type = type;
        this.url = url;
        this.queryParams = new ArrayList<>();
    }

    public Request setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getDataValue() {
        return this.dataValue;
    }

    public void addQuery(String key, Object value) {
        // Unlike RequestBuilder.addQuery there is no empty check, and String.valueOf turns a null
        // value into the text "null", e.g. addQuery("page", null) adds key "page" with value
        // "null".
        queryParams.add(new Param(key, String.valueOf(value)));
    }

    public void addQueries(List<Param> params) {
        if (params != null) {
            queryParams.addAll(params);
        }
    }

    /**
     * add form param key use a empty suffix
     */
    public void addFile(String key, byte[] value) {
        addFile(key, value, "");
    }

    public void addFiles(List<FilePart> files) {
        if (files != null) {
            if (this.files == null) {
                this.files = new ArrayList<>();
            }
            // Elements are appended to this request's own list, so later changes to the passed
            // list do not show up here.
            this.files.addAll(files);
        }
    }

    /**
     * add form param
     *
     * @param key    form param key
     * @param value  form param value
     * @param suffix if the same key exist, set key suffix to distinguish each other
     */
    public void addFile(String key, byte[] value, String suffix) {
        if (this.files == null) {
            this.files = new ArrayList<>();
        }
        // Key and suffix are concatenated to tell same-key parts apart, e.g. key "img" with suffix
        // "_2" becomes "img_2".
        this.files.add(new FilePart(key + suffix, value));
    }

    public List<FilePart> getFiles() {
        return files;
    }

    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        this.headers.add(new HeaderPair(name, value));
    }

    public void addHeaders(List<HeaderPair> headers) {
        if (headers != null) {
            if (this.headers == null) {
                this.headers = new ArrayList<>();
            }
            this.headers.addAll(headers);
        }
    }

    public List<HeaderPair> getHeaders() {
        return headers;
    }


    /**
     * add form param
     */
    public void addFormParam(String key, String value) {
        if (formParams == null) {
            formParams = new ArrayList<>();
        }
        formParams.add(new Param(key, value));
    }

    public void addFormParam(String key, int value) {
        addFormParam(key, String.valueOf(value));
    }

    public void addFormParams(List<Param> params) {
        if (params != null) {
            if (formParams == null) {
                formParams = new ArrayList<>();
            }
            formParams.addAll(params);
        }
    }

    public List<Param> getFormParams() {
        return formParams;
    }

    public List<Param> getQueryParams() {
        return queryParams;
    }

    @RequestType
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public static void initClient(Context context) {
        // Both timeouts are 30 * 1000 = 30000 ms; the client is handed to HttpClientHolder rather
        // than stored on any Request.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
        HttpClientHolder.initClient(httpClient);
    }


}
