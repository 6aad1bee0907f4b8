package com.zenbevio.secure;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.util.SessionFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import paygateway.GatewayServer;

/** Runs the SDK against the gateway stand-in (reached through the JVM proxy settings). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class SdkTestBase {
    static final String CARD = "{'cardNo':'6222020000000000123','bankName':'中国工商银行','bankCode':'ICBC','cardType':'0',"
            + "'agreementNo':'A1','bindMobile':'13800138000','status':'0','idNo':'11010519491231002X','acctName':'张三'}";
    protected PayResult result;
    protected String card = CARD;
    protected PayOrder order;

    @Before
    public void startGateway() throws Exception {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(GatewayServer.start()));
        GatewayServer.approvePayments(false);
    }

    /** The order of the tests, paid as bizType; the caller's listener keeps the outcome. */
    protected BaseActivity open(String bizType, String page, Intent extras) {
        order = new PayOrder("{'sessionId':'S" + System.nanoTime() + "','detail':{'payType':'0','idNo':'11010519491231002X',"
                + "'acctName':'张三','amount':'10.00','merchantName':'商户','goodsName':'会员'},'config':{'bizType':'" + bizType
                + "','token':'T1','cards':[" + card + "],'currentCard':" + card
                + ",'debitBanks':[{'bankCode':'ICBC','bankName':'中国工商银行','cardType':'0'}],"
                + "'creditBanks':[{'bankCode':'CMB','bankName':'招商银行','cardType':'1'}]}}", new PayResultListener() {
            public void onResult(PayResult r) {
                result = r;
            }
        });
        SessionFactory.put(order);
        GatewayServer.addOrder(order.sessionId, order.getDetail().idNo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
        if (extras != null) intent.putExtras(extras);
        return start(intent.putExtra("activity_proxy", page));
    }

    protected static BaseActivity start(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** Starts the page the activity opened last. */
    protected static BaseActivity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds (the gateway answers on a background thread). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Clicks the view on screen showing the text. */
    protected static boolean click(View root, String text) {
        View view = kyxd.dsb.AppTestBase.shown(root, text);
        return view != null && view.performClick();
    }
}
