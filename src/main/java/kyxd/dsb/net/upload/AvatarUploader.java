package kyxd.dsb.net.upload;

import kyxd.dsb.api.ApiRequests;

import lib.base.upload.ImageUploader;
import lib.http.request.Request;

/**
 * 图片上传 (v4/upload/uploadImg)
 */
public class AvatarUploader extends ImageUploader {

    public AvatarUploader(UploadCallback callback) {
        super(callback);
    }

    @Override
    protected Request createUploadRequest(String key, byte[] fileData) {
        return ApiRequests.uploadImage(key, fileData);
    }
}
