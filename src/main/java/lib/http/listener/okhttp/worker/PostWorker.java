package lib.http.listener.okhttp.worker;

import lib.http.part.FilePart;
import lib.http.part.Param;
import lib.http.request.HttpConstants.MimeType;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.network.UrlUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: form 参数, 有文件时用 multipart
 */
public class PostWorker extends RequestWorker {

    public PostWorker(Request request, Object target, int dataId, RequestCallback callback) {
        super(request, target, dataId, callback);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        return builder.url(UrlUtils.appendQuery(getRequest().getUrl(), getRequest().getQueryParams())).post(body());
    }

    protected RequestBody body() {
        if (getRequest().getFiles() == null) {
            return formBody();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (getRequest().getFormParams() != null) {
            for (Param param : getRequest().getFormParams()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (FilePart file : getRequest().getFiles()) {
            builder.addFormDataPart(file.getName(), file.getName(),
                    RequestBody.create(MediaType.parse(MimeType.OCTET_STREAM), file.getData()));
        }
        return builder.build();
    }
}
