package lib.pay;

/**
 * 支付结果回调
 */
public interface PayListener {

    void onPaySuccess();

    void showMessage(String message);
}
