package lib.um.share;

/**
 * 分享管理: 保存分享结果的回调, 分享平台返回时通知
 */
public class ShareManager {

    private static ShareListener listener;

    public static void setListener(ShareListener l) {
        listener = l;
    }
}
