package lib.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenbevio.app.ipc.PayService;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.util.SessionFactory;

/**
 * 支付: 连连支付(银行卡, 支付SDK) 与 支付服务(余额)
 */
public class PayHelper {

    private static final String PAY_SERVICE = "com.zenbevio.android.app.IPayService";

    /**
     * 连连支付: 由charge建订单, 交给SDK的支付页, SDK的结果回给listener
     */
    public static void lianlianPay(String charge, Activity activity, final PayListener listener) {
        SessionFactory.put(new PayOrder(charge, new PayResultListener() {
            @Override
            public void onResult(PayResult result) {
                report(result, listener);
            }
        }));
        activity.startActivity(new Intent(activity, BaseActivity.class));
    }

    /**
     * 通过支付服务支付: 绑定服务, pay(charge), 读结果
     */
    public static void defaultPay(final String charge, final Activity activity, final PayListener listener) {
        Intent intent = new Intent(PAY_SERVICE);
        ResolveInfo info = activity.getPackageManager().resolveService(intent, 0);
        final Handler main = new Handler(Looper.getMainLooper());
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                final ServiceConnection self = this;
                if (binder == null) {
                    activity.unbindService(self);
                    listener.showMessage("未找到支付服务");
                    return;
                }
                final PayService service = PayService.PayServiceStub.asInterface(binder);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result;
                        try {
                            result = service.pay(charge);
                        } catch (Exception e) {
                            result = "{'ret_code':'9999','ret_msg':'支付服务异常'}";
                        }
                        final PayResult payResult = new PayResult(result);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.unbindService(self);
                                report(payResult, listener);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (info != null) {
            intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
        if (info == null || !activity.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            listener.showMessage("未找到支付服务");
        }
    }

    private static void report(PayResult result, PayListener listener) {
        if (result.isPaid()) {
            listener.onPaySuccess();
        } else {
            listener.showMessage(result.getMessage());
        }
    }
}
