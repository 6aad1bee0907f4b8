package lib.um.share;

/**
 * 分享结果回调
 */
public interface ShareListener {

    void onSuccess();

    void onError();

    void onCancel();
}
